package com.selnotro.atwork.api.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The fields every API answer carries: status 0 means success, any other value is an error code
 * with its message. Subclasses write these first and read them back through BasicResponseJSON(in).
 */
public class BasicResponseJSON implements Parcelable {

    @SerializedName("status")
    public Integer status;

    @SerializedName("message")
    public String message;

    public BasicResponseJSON() {
    }

    protected BasicResponseJSON(Parcel in) {
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.message = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.status);
        dest.writeString(this.message);
    }
}
