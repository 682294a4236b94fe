package com.selnotro.atwork.api.sdk.auth.model;

import com.google.gson.annotations.SerializedName;

/**
 * Login token request proved by a face photo instead of a password.
 */
public class LoginWithFaceBioRequest extends LoginTokenJSON {

    @SerializedName("photo_path")
    public String photoPath;

    public LoginWithFaceBioRequest() {
        grantType = "face_bio";
    }
}
