/*
 * Carries the organization's splash advertisement settings, filled by Gson from the JSON keys
 * enabled, limit and timeout, and passed between Android components as a Parcelable. The Parcel
 * constructor reads the fields in the order writeToParcel writes them: enabled as one byte, then
 * limit, then timeout. A field added on one side must be added on the other at the same position.
 */
package com.selnotro.atwork.infrastructure.model.organizationSetting;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** The organization's splash advertisements: whether shown, how many and for how long (seconds). */
public class AdvertisementSettings implements Parcelable {

    @SerializedName("enabled")
    public boolean enabled;

    @SerializedName("limit")
    public int limit;

    @SerializedName("timeout")
    public int timeout;

    public AdvertisementSettings() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean goes in as a byte, 1 for true and 0 for false; the constructor reads any
        // non-zero byte as true.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.limit);
        dest.writeInt(this.timeout);
    }

    protected AdvertisementSettings(Parcel in) {
        this.enabled = in.readByte() != 0;
        this.limit = in.readInt();
        this.timeout = in.readInt();
    }

    /**
     * Android uses CREATOR to rebuild instances, and arrays of them, from a parcel.
     */
    public static final Creator<AdvertisementSettings> CREATOR = new Creator<AdvertisementSettings>() {
        @Override
        public AdvertisementSettings createFromParcel(Parcel source) {
            return new AdvertisementSettings(source);
        }

        @Override
        public AdvertisementSettings[] newArray(int size) {
            return new AdvertisementSettings[size];
        }
    };
}
