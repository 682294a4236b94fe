/*
 * Holds a theme's type and name, which Gson fills from the JSON keys "type" and "theme", and
 * carries them across components as a Parcelable.
 */
package com.selnotro.atwork.infrastructure.model.organizationSetting;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ThemeSettings implements Parcelable {


    @SerializedName("type")
    public String themeType;

    @SerializedName("theme")
    public String themeName;

    public ThemeSettings() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // themeType is written before themeName, and the constructor reads them back in that same
        // order.
        dest.writeString(this.themeType);
        dest.writeString(this.themeName);
    }

    protected ThemeSettings(Parcel in) {
        this.themeType = in.readString();
        this.themeName = in.readString();
    }

    public static final Creator<ThemeSettings> CREATOR = new Creator<ThemeSettings>() {
        @Override
        public ThemeSettings createFromParcel(Parcel source) {
            return new ThemeSettings(source);
        }

        @Override
        public ThemeSettings[] newArray(int size) {
            return new ThemeSettings[size];
        }
    };
}
