/*
 * Holds one bundle entry of an app as Gson maps it from JSON keys, offers a check on its init URL,
 * and carries all of it across Android Parcels. writeToParcel and the Parcel constructor must
 * handle the fields in exactly the same order, because a Parcel is read by position, not by name.
 * Enums travel as ordinals with -1 for null, the three maps travel as Serializable objects, and
 * the nested Settings travels through its own Parcelable code.
 */
package com.selnotro.atwork.infrastructure.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.selnotro.atwork.infrastructure.model.app.appEnum.BundleType;
import com.selnotro.atwork.infrastructure.model.app.appEnum.DisplayMode;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class AppBundles implements Parcelable {

    @SerializedName("bundle_id")
    public String bundleId;

    @SerializedName("bundle_type")
    public BundleType bundleType;

    @SerializedName("bundle_version")
    public String bundleVersion;

    @SerializedName("bundle_remark")
    public String bundleRemark;

    @SerializedName("bundle_platform")
    public String bundlePlatform;

    @SerializedName("bundle_params")
    public HashMap<String, String> bundleParams;

    @SerializedName("pkg_id")
    public String pkgId;

    @SerializedName("target_url")
    public String targetUrl;

    @SerializedName("init_url")
    public String initUrl;

    @SerializedName("icon")
    public String icon;

    @SerializedName("upload_time")
    public long uploadTime;

    @SerializedName("pkg_no")
    public String pkgNo;

    @SerializedName("pkg_name")
    public String pkgName;

    @SerializedName("pkg_signature")
    public String pkgSignature;

    @SerializedName("notify_url")
    public String notifyUrl;

    @SerializedName("admin_endpoints")
    public HashMap<String, String> adminEndpoints;

    @SerializedName("access_endpoints")
    public HashMap<String, String> accessEndpoints;

    /**
     * Deprecated but still written to and read from the Parcel, so removing it means changing both
     * sides together.
     */
    @SerializedName("show_mode")
    @Deprecated
    public String showMode;

    /**
     * Deprecated but still parceled as an ordinal, so it cannot be dropped from one side of the
     * Parcel code alone.
     */
    @SerializedName("screen_mode")
    @Deprecated
    public DisplayMode screenMode;

    @SerializedName("settings")
    public Settings settings;

    /**
     * Gson builds the object through the no-arg constructor, so this false stays when the JSON
     * omits the key.
     */
    @SerializedName("new_version_notice")
    public boolean newVersionNotice = false;


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Treats initUrl as usable only when it is non-blank and contains a colon or a slash; for
     * example "index.html" gives false and "www/index.html" gives true. Any exception during the
     * check is printed and the result is false.
     */
    public boolean isInitUrlValid() {
        if (StringUtils.isBlank(initUrl)) {
            return false;
        }
        try {
            if (initUrl.contains(":") || initUrl.contains("/")) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bundleId);
        // Written as the enum ordinal, with -1 meaning null; the reader indexes
        // BundleType.values() with it, so both ends need the same constant order.
        dest.writeInt(this.bundleType == null ? -1 : this.bundleType.ordinal());
        dest.writeString(this.bundleVersion);
        dest.writeString(this.bundleRemark);
        dest.writeString(this.bundlePlatform);
        // writeSerializable keeps the map's runtime class, so the reader can cast it back to
        // HashMap.
        dest.writeSerializable(this.bundleParams);
        dest.writeString(this.icon);
        dest.writeLong(this.uploadTime);
        dest.writeString(this.pkgId);
        dest.writeString(this.pkgNo);
        dest.writeString(this.pkgName);
        dest.writeString(this.pkgSignature);
        dest.writeString(this.notifyUrl);
        dest.writeSerializable(this.adminEndpoints);
        dest.writeSerializable(this.accessEndpoints);
        dest.writeString(this.targetUrl);
        dest.writeString(this.initUrl);
        dest.writeString(this.showMode);
        dest.writeInt(this.screenMode == null ? -1 : this.screenMode.ordinal());
        // writeParcelable records the class name, so the reader can rebuild Settings with
        // Settings' class loader; null is written and read back as null.
        dest.writeParcelable(this.settings, flags);
        dest.writeByte(this.newVersionNotice ? (byte) 1 : (byte) 0);
    }

    public AppBundles() {
    }

    /**
     * Reads values in the same order writeToParcel wrote them; reordering only one side would
     * shift every later value into the wrong field.
     */
    protected AppBundles(Parcel in) {
        this.bundleId = in.readString();
        int tmpBundleType = in.readInt();
        // Reverses the ordinal encoding: -1 becomes null, any other value indexes
        // BundleType.values().
        this.bundleType = tmpBundleType == -1 ? null : BundleType.values()[tmpBundleType];
        this.bundleVersion = in.readString();
        this.bundleRemark = in.readString();
        this.bundlePlatform = in.readString();
        this.bundleParams = (HashMap<String, String>) in.readSerializable();
        this.icon = in.readString();
        this.uploadTime = in.readLong();
        this.pkgId = in.readString();
        this.pkgNo = in.readString();
        this.pkgName = in.readString();
        this.pkgSignature = in.readString();
        this.notifyUrl = in.readString();
        this.adminEndpoints = (HashMap<String, String>) in.readSerializable();
        this.accessEndpoints = (HashMap<String, String>) in.readSerializable();
        this.targetUrl = in.readString();
        this.initUrl = in.readString();
        this.showMode = in.readString();
        int tmpScreenMode = in.readInt();
        this.screenMode = tmpScreenMode == -1 ? null : DisplayMode.values()[tmpScreenMode];
        this.settings = in.readParcelable(Settings.class.getClassLoader());
        this.newVersionNotice = in.readByte() != 0;
    }

    /**
     * Android uses this static CREATOR to rebuild AppBundles from a Parcel and to allocate typed
     * arrays of it.
     */
    public static final Parcelable.Creator<AppBundles> CREATOR = new Parcelable.Creator<AppBundles>() {
        @Override
        public AppBundles createFromParcel(Parcel source) {
            return new AppBundles(source);
        }

        @Override
        public AppBundles[] newArray(int size) {
            return new AppBundles[size];
        }
    };
}
