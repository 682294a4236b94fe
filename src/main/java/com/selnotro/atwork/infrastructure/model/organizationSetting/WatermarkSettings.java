/*
 * Holds the organization and employee watermark values plus a watermark type, filled by Gson and
 * carried through a Parcel as three strings.
 */
package com.selnotro.atwork.infrastructure.model.organizationSetting;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WatermarkSettings implements Parcelable {

    @SerializedName("organization")
    public String organization;

    @SerializedName("employee")
    public String employee;

    /** The watermark type; "none" when no watermark is drawn. */
    @SerializedName("type")
    public String type;

    /**
     * Gson builds instances through this constructor, so any field whose key is absent from the
     * JSON stays null.
     */
    public WatermarkSettings() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order is organization, employee, type. The constructor reads them in this order, and null
     * values survive as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.organization);
        dest.writeString(this.employee);
        dest.writeString(this.type);
    }

    protected WatermarkSettings(Parcel in) {
        this.organization = in.readString();
        this.employee = in.readString();
        this.type = in.readString();
    }

    /**
     * The platform calls createFromParcel to rebuild an instance through the protected
     * constructor, and newArray to allocate arrays of this class.
     */
    public static final Creator<WatermarkSettings> CREATOR = new Creator<WatermarkSettings>() {
        @Override
        public WatermarkSettings createFromParcel(Parcel source) {
            return new WatermarkSettings(source);
        }

        @Override
        public WatermarkSettings[] newArray(int size) {
            return new WatermarkSettings[size];
        }
    };
}
