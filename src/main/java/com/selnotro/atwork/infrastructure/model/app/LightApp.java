/*
 * Describes a bundle-based web app: it adds display, banner, progress-bar and endpoint fields to
 * App. It also reads two settings from the first entry of the inherited bundles list: the CAS
 * ticket address and whether CAS is on. Its Parcel form is App's data first, written through
 * super, followed by its own fields in a fixed order that the Parcel constructor reads back the
 * same way. Enums go as ordinals with -1 for null.
 */
package com.selnotro.atwork.infrastructure.model.app;

import android.os.Parcel;

import com.selnotro.atwork.infrastructure.model.app.appEnum.BannerType;
import com.selnotro.atwork.infrastructure.model.app.appEnum.DisplayMode;
import com.selnotro.atwork.infrastructure.model.app.appEnum.ProgressBarType;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 轻应用
 */

public class LightApp extends App {

    @SerializedName("show_mode")
    public String showMode;

    @SerializedName("notice_url")
    public String noticeUrl;

    @SerializedName("admin_endpoints")
    public HashMap<String, String> adminEndpoints;

    @SerializedName("access_endpoints")
    public HashMap<String, String> accessEndpoints;

    @SerializedName("screen_mode")
    public DisplayMode screenMode;

    @SerializedName("banner_type")
    public BannerType bannerType;

    @SerializedName("banner_prop")
    public String bannerProp;

    @SerializedName("progress_bar_type")
    public ProgressBarType progressBarType;

    @SerializedName("progress_bar_color")
    public String progressBarColor;

    @SerializedName("release")
    public String release;

    /**
     * Has no SerializedName, so Gson maps it under the JSON key "extraInfo"; it is still parceled
     * with the other fields.
     */
    public String extraInfo;

    /**
     * Returns an empty string when there are no bundles. Otherwise it returns the value of a
     * "ticket_url" key, matched ignoring case, from the first bundle's params. It falls back to a
     * fixed default address when that bundle or its params are null, the key is absent, or its
     * value is blank. Only bundles.get(0) is consulted.
     */
    public String getTicketUrl() {
        List<AppBundles> list = bundles;
        if(list == null || list.isEmpty()){
            return "";
        }
        if (list.get(0) == null) {
            return "http://cas.sample-host.example/cas/v1/tickets";
        }

        HashMap<String, String> bundleParams = bundles.get(0).bundleParams;
        if (bundleParams == null) {
            return "http://cas.sample-host.example/cas/v1/tickets";
        }

        Iterator<Map.Entry<String, String>> iterator = bundleParams.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> param = iterator.next();
            // HashMap iteration order is unspecified, so if keys differing only in case both
            // exist, which one is used is not fixed.
            if (param.getKey().equalsIgnoreCase("ticket_url")) {
                if (StringUtils.isBlank(param.getValue())) {
                    // A blank value ends the search and falls through to the default, without
                    // looking at any other keys.
                    break;
                }
                return param.getValue();
            }
        }

        return "http://cas.sample-host.example/cas/v1/tickets";
    }

    /**
     * True only when the first bundle has a "cas" param, matched ignoring case, whose value parses
     * to the integer 1. For example "1" or "01" gives true, while "0", "true" or a missing key
     * gives false.
     */
    public boolean isCasEnabled() {
        List<AppBundles> list = bundles;
        if(list == null || list.isEmpty()){
            return false;
        }

        if (list.get(0) == null) {
            return false;
        }

        HashMap<String, String> bundleParams = bundles.get(0).bundleParams;
        if (bundleParams == null) {
            return false;
        }

        Iterator<Map.Entry<String, String>> iterator = bundleParams.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, String> param = iterator.next();
            if (param.getKey().equalsIgnoreCase("cas")) {
                try {
                    if (1 == Integer.parseInt(param.getValue())) {
                        return true;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * release字段是否非空
     */
    public boolean hasRelease() {
        return !StringUtils.isBlank(release);
    }


    public LightApp(){

    }

    /**
     * Always true, which marks this type as bundle-based for code that works with App.
     */
    @Override
    public boolean isBundleApp() {
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // App's fields come first in the Parcel, so the constructor must call super(in) before
        // reading these.
        super.writeToParcel(dest, flags);
        dest.writeString(this.showMode);
        dest.writeString(this.noticeUrl);
        dest.writeSerializable(this.adminEndpoints);
        dest.writeSerializable(this.accessEndpoints);
        // Each enum is written as its ordinal, or -1 for null; the constructor relies on the same
        // constant order of each enum.
        dest.writeInt(this.screenMode == null ? -1 : this.screenMode.ordinal());
        dest.writeInt(this.bannerType == null ? -1 : this.bannerType.ordinal());
        dest.writeString(this.bannerProp);
        dest.writeInt(this.progressBarType == null ? -1 : this.progressBarType.ordinal());
        dest.writeString(this.progressBarColor);
        dest.writeString(this.release);
        dest.writeString(this.extraInfo);
    }

    /**
     * Reads its own fields in exactly the order writeToParcel appended them, after App's data.
     */
    protected LightApp(Parcel in) {
        super(in);
        this.showMode = in.readString();
        this.noticeUrl = in.readString();
        this.adminEndpoints = (HashMap<String, String>) in.readSerializable();
        this.accessEndpoints = (HashMap<String, String>) in.readSerializable();
        int tmpScreenMode = in.readInt();
        this.screenMode = tmpScreenMode == -1 ? null : DisplayMode.values()[tmpScreenMode];
        int tmpBannerType = in.readInt();
        this.bannerType = tmpBannerType == -1 ? null : BannerType.values()[tmpBannerType];
        this.bannerProp = in.readString();
        int tmpProgressBarType = in.readInt();
        this.progressBarType = tmpProgressBarType == -1 ? null : ProgressBarType.values()[tmpProgressBarType];
        this.progressBarColor = in.readString();
        this.release = in.readString();
        this.extraInfo = in.readString();
    }

    public static final Creator<LightApp> CREATOR = new Creator<LightApp>() {
        @Override
        public LightApp createFromParcel(Parcel source) {
            return new LightApp(source);
        }

        @Override
        public LightApp[] newArray(int size) {
            return new LightApp[size];
        }
    };
}
