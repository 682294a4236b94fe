/*
 * Describes one VPN profile: identity, kind, endpoint, credentials, certificate and two string
 * lists, filled by Gson and parceled field by field. isOtherCredential classifies the profile from
 * vpnType and the nested credentials, and matchesId compares the profile with a given id.
 */
package com.selnotro.atwork.infrastructure.model.organizationSetting;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VpnSettings implements Parcelable {

    public VpnSettings() {}

    /**
     * An OpenVPN profile never counts as having "other" credentials. The check ignores case
     * against the enum name, so vpnType "openvpn" returns false before credentials is looked at.
     * For any other vpnType, such as "ipsec", the result is true only when
     * credentials.credentialType equals, ignoring case, the string form of
     * VpnCredentialType.OTHER.
     */
    public boolean isOtherCredential() {
        if (VpnType.OPENVPN.toString().equalsIgnoreCase(vpnType)) {
            return false;
        }

        if (VpnCredentialType.OTHER.toString().equalsIgnoreCase(credentials.credentialType)) {
            return true;
        }

        return false;
    }

    public boolean matchesId(String id) {

        // Ignores case, so a vpnId of "Vpn1" matches "VPN1"; a null argument gives false.
        return vpnId.equalsIgnoreCase(id);
    }

    /**
     * vpnId and name start as "" and keep that value when the JSON omits them, because Gson builds
     * through the no-arg constructor.
     */
    @SerializedName("id")
    public String vpnId = "";

    @SerializedName("name")
    public String name = "";

    @SerializedName("chief")
    public boolean chief;

    @SerializedName("type")
    public String vpnType;

    @SerializedName("host")
    public String host;

    @SerializedName("port")
    public int port;

    @SerializedName("credentials")
    public VpnCredentials credentials;

    @SerializedName("certificate")
    public VpnCertificate certificate;

    @SerializedName("white_lists")
    public List<String> whiteLists;

    @SerializedName("apps")
    public List<String> apps;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.vpnId);
        dest.writeString(this.name);
        dest.writeByte(this.chief ? (byte) 1 : (byte) 0);
        dest.writeString(this.vpnType);
        dest.writeString(this.host);
        dest.writeInt(this.port);
        dest.writeParcelable(this.credentials, flags);
        dest.writeParcelable(this.certificate, flags);
        // Null string lists stay null through the round trip: writeStringList marks the null, and
        // createStringArrayList then returns null.
        dest.writeStringList(this.whiteLists);
        dest.writeStringList(this.apps);
    }

    protected VpnSettings(Parcel in) {
        this.vpnId = in.readString();
        this.name = in.readString();
        this.chief = in.readByte() != 0;
        this.vpnType = in.readString();
        this.host = in.readString();
        this.port = in.readInt();
        this.credentials = in.readParcelable(VpnCredentials.class.getClassLoader());
        this.certificate = in.readParcelable(VpnCertificate.class.getClassLoader());
        this.whiteLists = in.createStringArrayList();
        this.apps = in.createStringArrayList();
    }

    public static final Creator<VpnSettings> CREATOR = new Creator<VpnSettings>() {
        @Override
        public VpnSettings createFromParcel(Parcel source) {
            return new VpnSettings(source);
        }

        @Override
        public VpnSettings[] newArray(int size) {
            return new VpnSettings[size];
        }
    };
}
