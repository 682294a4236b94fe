/*
 * Holds the organization's discussion type, read by Gson from the JSON key type and passed between
 * Android components as a Parcelable that writes and reads that one string.
 */
package com.selnotro.atwork.infrastructure.model.organizationSetting;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** How discussions of the organization are set up: "custom" lets the organization choose. */
public class DiscussionSettings implements Parcelable {

    @SerializedName("type")
    public String type;

    public DiscussionSettings() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, so a type missing from the JSON comes back as null
        // after the round trip.
        dest.writeString(this.type);
    }

    protected DiscussionSettings(Parcel in) {
        this.type = in.readString();
    }

    /**
     * Rebuilds the settings from a parcel through the protected constructor, which reads the
     * single string back.
     */
    public static final Creator<DiscussionSettings> CREATOR = new Creator<DiscussionSettings>() {
        @Override
        public DiscussionSettings createFromParcel(Parcel source) {
            return new DiscussionSettings(source);
        }

        @Override
        public DiscussionSettings[] newArray(int size) {
            return new DiscussionSettings[size];
        }
    };
}
