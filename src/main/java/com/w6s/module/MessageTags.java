package com.w6s.module;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

/**
 * A tag that an app puts on chat messages, for one app of one domain and organization. Its name
 * comes in simplified Chinese, English and traditional Chinese.
 */
public class MessageTags {

    @SerializedName("id")
    public String tagId;

    public String appId;

    public String domainId;

    public String orgId;

    public String name;

    @SerializedName("en_name")
    public String enName;

    @SerializedName("tw_name")
    public String twName;

    /**
     * The name in the app's language: English or traditional Chinese when set, else the name.
     */
    public String getDisplayName(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        if ("en".equals(locale.getLanguage()) && !TextUtils.isEmpty(enName)) {
            return enName;
        }
        if ("zh".equals(locale.getLanguage()) && ("TW".equals(locale.getCountry()) || "HK".equals(locale.getCountry())) && !TextUtils.isEmpty(twName)) {
            return twName;
        }
        return name;
    }
}
