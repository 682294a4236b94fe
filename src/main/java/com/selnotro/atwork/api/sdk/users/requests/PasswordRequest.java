/*
 * Builds the password-change body. create copies the old and new passwords. When the app-wide
 * encryption flag is on, it replaces both with encrypted forms and sets encrypt.
 */
package com.selnotro.atwork.api.sdk.users.requests;

import android.content.Context;

import com.selnotro.atwork.api.sdk.auth.encryption.PasswordEncryptor;
import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.google.gson.annotations.SerializedName;

public class PasswordRequest {
    @SerializedName("password")
    public String password;
    @SerializedName("new_password")
    public String newPassword;
    /**
     * Stays false unless create takes the encryption branch, so a body built by hand sends plain
     * passwords with encrypt false.
     */
    @SerializedName("encrypt")
    public boolean encrypt = false;

    public static PasswordRequest create(Context context, String oldPwd, String newPwd) {
        PasswordRequest request = new PasswordRequest();
        request.password = oldPwd;
        request.newPassword = newPwd;

        if (AppConstants.PASSWORD_ENCRYPTION_ENABLED) {
            request.encrypt = true;
            request.password = PasswordEncryptor.encryptPassword(context, null, oldPwd);
            request.newPassword = PasswordEncryptor.encryptPassword(context, null, request.newPassword);
        }

        return request;
    }
}
