/*
 * Holds one shortcut from the server, with Gson filling the fields by their JSON names, and picks
 * its display name by locale. It travels between components as a parcel whose fields are read back
 * in the order they were written.
 */
package com.selnotro.atwork.infrastructure.model.app;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

/** A shortcut into an app that the "me" page lists. */
public class Shortcut implements Parcelable {

    @SerializedName("shortcut_id")
    public String shortcutId;

    @SerializedName("app_id")
    public String appId;

    @SerializedName("key")
    public String key;

    @SerializedName("name")
    public String name;

    @SerializedName("en_name")
    public String enName;

    @SerializedName("tw_name")
    public String twName;

    @SerializedName("icon")
    public String icon;

    @SerializedName("url")
    public String url;

    /** Taken away by the app; no longer shown. */
    @SerializedName("removed")
    public boolean removed;

    public Shortcut() {
    }

    /** The name in the app's language: English or traditional Chinese when set, else the name. */
    public String getTitleI18n(Context context) {
        // Without a context, the default locale decides.
        Locale locale = null == context ? Locale.getDefault() : context.getResources().getConfiguration().locale;
        // English needs a non-empty enName; otherwise the checks go on.
        if ("en".equals(locale.getLanguage()) && !TextUtils.isEmpty(enName)) {
            return enName;
        }
        // Only zh with country TW or HK picks twName. For example, zh_HK with an empty twName
        // falls back to name.
        if ("zh".equals(locale.getLanguage()) && ("TW".equals(locale.getCountry()) || "HK".equals(locale.getCountry())) && !TextUtils.isEmpty(twName)) {
            return twName;
        }
        // This may be null when name was never set.
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must mirror Shortcut(Parcel), so a new field has to be added at the same
        // place in both.
        dest.writeString(shortcutId);
        dest.writeString(appId);
        dest.writeString(key);
        dest.writeString(name);
        dest.writeString(enName);
        dest.writeString(twName);
        dest.writeString(icon);
        dest.writeString(url);
        // removed goes as one byte, 1 or 0, and any non-zero byte reads back as true.
        dest.writeByte(removed ? (byte) 1 : 0);
    }

    protected Shortcut(Parcel in) {
        shortcutId = in.readString();
        appId = in.readString();
        key = in.readString();
        name = in.readString();
        enName = in.readString();
        twName = in.readString();
        icon = in.readString();
        url = in.readString();
        removed = 0 != in.readByte();
    }

    public static final Parcelable.Creator<Shortcut> CREATOR = new Parcelable.Creator<Shortcut>() {
        @Override
        public Shortcut createFromParcel(Parcel source) {
            return new Shortcut(source);
        }

        @Override
        public Shortcut[] newArray(int size) {
            return new Shortcut[size];
        }
    };
}
