/*
 * Describes an Android package app. It adds package fields mapped from JSON and a session type
 * that defaults to NativeApp, builds an APK file name from the title and version, and appends its
 * own fields after App's in the Parcel.
 */
package com.selnotro.atwork.infrastructure.model.app;

import android.os.Parcel;

import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.SessionType;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

/**
 * Android应用
 */

public class NativeApp extends App {

    @SerializedName("pkg_id")
    public String pkgId;

    @SerializedName("pkg_no")
    public String pkgNo;

    @SerializedName("pkg_name")
    public String pkgName;

    @SerializedName("pkg_signature")
    public String pkgSignature;

    public int appType;

    public SessionType sessionType = SessionType.NativeApp;

    public NativeApp(){

    }

    /**
     * Always true, so code that works with App treats this type as bundle-based.
     */
    @Override
    public boolean isBundleApp() {
        return true;
    }

    /**
     * Builds the name from the title that getTitleI18n returns for the application's base context.
     * For example, title "Mail" with version "2.1" gives "Mail_v2.1.apk", and a blank version
     * gives "Mail.apk".
     */
    public String getApkFileName() {
        if (StringUtils.isBlank(version)) {
            return getTitleI18n(BaseApplicationLike.baseContext) + ".apk";
        }

        return getTitleI18n(BaseApplicationLike.baseContext) + "_v" + version + ".apk";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.pkgId);
        dest.writeString(this.pkgNo);
        dest.writeString(this.pkgName);
        dest.writeString(this.pkgSignature);
        // The session type is written as an ordinal, or -1 for null; the reader relies on the same
        // SessionType constant order.
        dest.writeInt(this.sessionType == null ? -1 : this.sessionType.ordinal());
    }

    /**
     * super(in) runs first because App's data comes before these fields; the reads then follow
     * writeToParcel's order exactly.
     */
    protected NativeApp(Parcel in) {
        super(in);
        this.pkgId = in.readString();
        this.pkgNo = in.readString();
        this.pkgName = in.readString();
        this.pkgSignature = in.readString();
        int tmpSessionType = in.readInt();
        this.sessionType = tmpSessionType == -1 ? null : SessionType.values()[tmpSessionType];
    }

    public static final Creator<NativeApp> CREATOR = new Creator<NativeApp>() {
        @Override
        public NativeApp createFromParcel(Parcel source) {
            return new NativeApp(source);
        }

        @Override
        public NativeApp[] newArray(int size) {
            return new NativeApp[size];
        }
    };
}
