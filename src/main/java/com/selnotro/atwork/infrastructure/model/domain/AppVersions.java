/*
 * Holds one app version record as Gson reads it from JSON: domain, platform, package name, release
 * and bundle labels, build number, intro text, a forced-update flag and a release time. It can be
 * sent between components as a Parcel. The fields are written and read in declaration order, so
 * any new field must be added at the same position in both writeToParcel and the Parcel
 * constructor.
 */
package com.selnotro.atwork.infrastructure.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AppVersions implements Parcelable {
    @SerializedName("domain_id")
    public String domainId;
    @SerializedName("platform")
    public String platform;
    @SerializedName("pkg_name")
    public String pkgName;
    @SerializedName("release")
    public String release;
    @SerializedName("bundle")
    public String bundle;
    @SerializedName("build_no")
    public int buildNo;
    @SerializedName("intro")
    public String intro;
    @SerializedName("forced_update")
    public boolean forcedUpdate;
    @SerializedName("release_time")
    public long releaseTime;

    public AppVersions() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.domainId);
        dest.writeString(this.platform);
        dest.writeString(this.pkgName);
        dest.writeString(this.release);
        dest.writeString(this.bundle);
        // buildNo is a plain int, so a build number above Integer.MAX_VALUE cannot be held here.
        dest.writeInt(this.buildNo);
        dest.writeString(this.intro);
        // The forced-update flag is stored as one byte, 1 or 0, between intro and releaseTime.
        dest.writeByte(this.forcedUpdate ? (byte) 1 : (byte) 0);
        dest.writeLong(this.releaseTime);
    }

    protected AppVersions(Parcel in) {
        this.domainId = in.readString();
        this.platform = in.readString();
        this.pkgName = in.readString();
        this.release = in.readString();
        this.bundle = in.readString();
        this.buildNo = in.readInt();
        this.intro = in.readString();
        // Any nonzero byte means true, so a build whose flag was written as 1 reads back with
        // forcedUpdate true.
        this.forcedUpdate = in.readByte() != 0;
        this.releaseTime = in.readLong();
    }

    public static final Creator<AppVersions> CREATOR = new Creator<AppVersions>() {
        @Override
        public AppVersions createFromParcel(Parcel source) {
            return new AppVersions(source);
        }

        @Override
        public AppVersions[] newArray(int size) {
            return new AppVersions[size];
        }
    };
}
