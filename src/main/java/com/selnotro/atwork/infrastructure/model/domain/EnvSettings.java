/*
 * Holds one environment setting as a key and value string pair read from JSON, and lets it travel
 * as a Parcel. The key is written before the value and read back in the same order. Either string
 * may be null, and null round-trips as null.
 */
package com.selnotro.atwork.infrastructure.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EnvSettings implements Parcelable {
    @SerializedName("key")
    public String key;
    @SerializedName("value")
    public String value;

    /**
     * Gson fills key and value after this constructor, so both stay null until they are set.
     */
    public EnvSettings() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.value);
    }

    protected EnvSettings(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
    }

    public static final Creator<EnvSettings> CREATOR = new Creator<EnvSettings>() {
        @Override
        public EnvSettings createFromParcel(Parcel source) {
            return new EnvSettings(source);
        }

        @Override
        public EnvSettings[] newArray(int size) {
            return new EnvSettings[size];
        }
    };
}
