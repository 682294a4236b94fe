/*
 * Holds the credential type, user name and password of a VPN profile. Gson binds them, and they
 * are parceled as three strings in declaration order. VpnSettings.isOtherCredential compares
 * credentialType, ignoring case, with the string form of VpnCredentialType.OTHER.
 */
package com.selnotro.atwork.infrastructure.model.organizationSetting;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VpnCredentials implements Parcelable {

    public VpnCredentials() {}

    /**
     * The JSON key "type" fills credentialType, not a field named type.
     */
    @SerializedName("type")
    public String credentialType;

    @SerializedName("username")
    public String username;

    @SerializedName("password")
    public String password;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.credentialType);
        dest.writeString(this.username);
        dest.writeString(this.password);
    }

    protected VpnCredentials(Parcel in) {
        this.credentialType = in.readString();
        this.username = in.readString();
        this.password = in.readString();
    }

    public static final Creator<VpnCredentials> CREATOR = new Creator<VpnCredentials>() {
        @Override
        public VpnCredentials createFromParcel(Parcel source) {
            return new VpnCredentials(source);
        }

        @Override
        public VpnCredentials[] newArray(int size) {
            return new VpnCredentials[size];
        }
    };
}
