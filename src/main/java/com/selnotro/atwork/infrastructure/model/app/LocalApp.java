/*
 * Local app type that adds to App only a session type, which defaults to Local, and parcels it
 * after App's own data as an ordinal with -1 for null.
 */
package com.selnotro.atwork.infrastructure.model.app;

import android.os.Parcel;

import com.selnotro.atwork.infrastructure.model.SessionType;

/**
 * 本地应用
 */
public class LocalApp extends App {

    public SessionType sessionType = SessionType.Local;

    public LocalApp() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.sessionType == null ? -1 : this.sessionType.ordinal());
    }

    /**
     * super(in) must run first because App's fields come before sessionType in the Parcel.
     */
    protected LocalApp(Parcel in) {
        super(in);
        int tmpSessionType = in.readInt();
        this.sessionType = tmpSessionType == -1 ? null : SessionType.values()[tmpSessionType];
    }

    public static final Creator<LocalApp> CREATOR = new Creator<LocalApp>() {
        @Override
        public LocalApp createFromParcel(Parcel source) {
            return new LocalApp(source);
        }

        @Override
        public LocalApp[] newArray(int size) {
            return new LocalApp[size];
        }
    };
}
