/*
 * Response whose result names a login endpoint and whether it is public. isValid requires a
 * non-empty endpoint string, and save writes both values to private preferences named by
 * PREFERENCES.
 */
package com.selnotro.atwork.api.sdk.auth.model;

import android.content.Context;
import android.text.TextUtils;

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.google.gson.annotations.SerializedName;

public class LoginEndpointResponseJSON extends BasicResponseJSON {

    private static final String PREFERENCES = "login_endpoint";

    @SerializedName("result")
    public EndpointInfo endpointInfo;

    public boolean isValid() {
        return endpointInfo != null && !TextUtils.isEmpty(endpointInfo.endpoint);
    }

    /** Keeps the endpoint for the next logins. */
    public void save(Context context) {
        // Call this only when endpointInfo is set, for example after isValid, because a null
        // endpointInfo throws here; apply commits the edit in the background.
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString("endpoint", endpointInfo.endpoint)
                .putBoolean("public", endpointInfo.isPublic)
                .apply();
    }

    public static class EndpointInfo {

        @SerializedName("endpoint")
        public String endpoint;

        @SerializedName("public")
        public boolean isPublic;
    }
}
