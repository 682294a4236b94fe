/*
 * Holds whether moments are enabled, read by Gson from the JSON key enabled and passed as a
 * Parcelable that carries that single flag as a byte.
 */
package com.selnotro.atwork.infrastructure.model.organizationSetting;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** Whether the colleague circle (moments) is on for the organization. */
public class MomentsSettings implements Parcelable {

    /**
     * Instances built with the no-argument constructor start at true, and Gson uses that
     * constructor when the class has one, so JSON without the key leaves moments on.
     */
    @SerializedName("enabled")
    public boolean enabled = true;

    public MomentsSettings() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
    }

    protected MomentsSettings(Parcel in) {
        // Any non-zero byte reads as true, matching the 1 written for true.
        this.enabled = in.readByte() != 0;
    }

    public static final Creator<MomentsSettings> CREATOR = new Creator<MomentsSettings>() {
        @Override
        public MomentsSettings createFromParcel(Parcel source) {
            return new MomentsSettings(source);
        }

        @Override
        public MomentsSettings[] newArray(int size) {
            return new MomentsSettings[size];
        }
    };
}
