/*
 * Response carrying the common fields plus an authenticated flag read from the JSON.
 */
package com.selnotro.atwork.api.sdk.auth.model;

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.google.gson.annotations.SerializedName;

public class AuthResponseJson extends BasicResponseJSON {

    @SerializedName("authenticated")
    public boolean authenticated;
}
