package com.selnotro.atwork.infrastructure.model.orgization;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Locale;

/** An organization (company) the user belongs to or applies to. */
public class Organization implements Serializable, Comparable<Organization> {

    @SerializedName("org_code")
    public String orgCode;

    @SerializedName("domain_id")
    public String domainId;

    @SerializedName("name")
    public String name;

    @SerializedName("en_name")
    public String enName;

    @SerializedName("tw_name")
    public String twName;

    @SerializedName("logo")
    public String logo;

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("owner")
    public String owner;

    @SerializedName("description")
    public String description;

    @SerializedName("refresh_time")
    public long refreshTime;

    /** The logged-in user's id when that user is a member, "" otherwise. */
    public String loginUserId = "";

    public boolean isJoined(Context context) {
        return !TextUtils.isEmpty(loginUserId);
    }

    /** The name in the app's language: English or traditional Chinese when set, else the name. */
    public String getNameI18n(Context context) {
        Locale locale = null == context ? Locale.getDefault() : context.getResources().getConfiguration().locale;
        if ("en".equals(locale.getLanguage()) && !TextUtils.isEmpty(enName)) {
            return enName;
        }
        if ("zh".equals(locale.getLanguage()) && ("TW".equals(locale.getCountry()) || "HK".equals(locale.getCountry())) && !TextUtils.isEmpty(twName)) {
            return twName;
        }
        return name;
    }

    /** Ordered by name, case-insensitive; organizations without a name come last. */
    @Override
    public int compareTo(Organization other) {
        if (null == name) {
            return null == other.name ? 0 : 1;
        }
        return null == other.name ? -1 : name.compareToIgnoreCase(other.name);
    }
}
