/*
 * Describes a VPN certificate by a media id and an expiry time, both kept as strings from JSON and
 * written to a Parcel as two strings.
 */
package com.selnotro.atwork.infrastructure.model.organizationSetting;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VpnCertificate implements Parcelable {

    public VpnCertificate() {}

    @SerializedName("media_id")
    public String mediaId;

    /**
     * The value is stored as received; nothing in this class parses or compares the expiry.
     */
    @SerializedName("expire_time")
    public String expireTime;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mediaId);
        dest.writeString(this.expireTime);
    }

    protected VpnCertificate(Parcel in) {
        this.mediaId = in.readString();
        this.expireTime = in.readString();
    }

    public static final Creator<VpnCertificate> CREATOR = new Creator<VpnCertificate>() {
        @Override
        public VpnCertificate createFromParcel(Parcel source) {
            return new VpnCertificate(source);
        }

        @Override
        public VpnCertificate[] newArray(int size) {
            return new VpnCertificate[size];
        }
    };
}
