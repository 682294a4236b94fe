/*
 * System app type that adds a JSON-mapped target URL to App and parcels it after App's own data,
 * so the Parcel constructor reads it only after super(in).
 */
package com.selnotro.atwork.infrastructure.model.app;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

/**
 * 系统应用
 */

public class SystemApp extends App {

    @SerializedName("target_url")
    public String targetUrl;

    public SystemApp() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.targetUrl);
    }

    protected SystemApp(Parcel in) {
        super(in);
        // targetUrl is the last value in this Parcel, so any field added later must be written and
        // read after it on both sides.
        this.targetUrl = in.readString();
    }

    public static final Creator<SystemApp> CREATOR = new Creator<SystemApp>() {
        @Override
        public SystemApp createFromParcel(Parcel source) {
            return new SystemApp(source);
        }

        @Override
        public SystemApp[] newArray(int size) {
            return new SystemApp[size];
        }
    };
}
