/*
 * Gson body carrying an old and a new password, set by chaining from newInstance.
 */
package com.selnotro.atwork.api.sdk.payment.request;

import com.google.gson.annotations.SerializedName;

public class ResetPasswordRequest {

    @SerializedName("old_password")
    public String oldPassword;

    @SerializedName("new_password")
    public String newPassword;

    public static ResetPasswordRequest newInstance() {
        return new ResetPasswordRequest();
    }

    public ResetPasswordRequest setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
        return this;
    }

    /**
     * Nothing here compares the two passwords; equal or empty values go out unchanged.
     */
    public ResetPasswordRequest setNewPassword(String newPassword) {
        this.newPassword = newPassword;
        return this;
    }
}
