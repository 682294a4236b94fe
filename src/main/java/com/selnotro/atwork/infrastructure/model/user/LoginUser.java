/*
 * Holds the signed-in user's profile fields for Gson JSON mapping and keeps the secret only in
 * encrypted form. saveSecret encrypts a plain secret with AES in ECB mode, Base64-encodes it,
 * stores it in the field and writes it to shared preferences, and getPlainSecret reverses this
 * with the same key field. getDisplayName picks the best available label, and toUserHandleInfo
 * turns the account into a handle for member lists.
 */
package com.selnotro.atwork.infrastructure.model.user;

import android.content.Context;

import com.selnotro.atwork.infrastructure.utils.encryption.AesEcbStringCipher;
import com.selnotro.atwork.infrastructure.utils.SpUtil;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

public class LoginUser extends UserBase {

    @SerializedName("username")
    public String username = "";

    /**
     * Marked transient, so Gson leaves it out of JSON by default despite the SerializedName
     * annotation.
     */
    @SerializedName("secret")
    public transient String secret = "";

    @SerializedName("name")
    public String name = "";

    @SerializedName("avatar")
    public String avatar = "";

    private transient String secretKey = "REPLACE_WITH_KEY";

    @SerializedName("login_username")
    public String loginUsername;


    public LoginUser() {

    }


    /** The secret as stored (encrypted); getPlainSecret decrypts it. */
    public String getSecret() {
        return secret;
    }

    public String getPlainSecret(){
        return AesEcbStringCipher.decryptAesEcbBase64(secret, secretKey);
    }


    /**
     * Falls back in order: a non-empty name wins, then username, then "", e.g. name "" and
     * username "u1" gives "u1".
     */
    public String getDisplayName() {
        if (!StringUtils.isEmpty(name)) {
            return name;
        }

        if (!StringUtils.isEmpty(username)) {
            return username;
        }

        return "";
    }


    public void saveSecret(Context context, String plainSecret) {

        // The field is replaced before persisting, so the in-memory value and the stored
        // preference stay the same ciphertext.
        secret = AesEcbStringCipher.encryptAesEcbBase64(plainSecret, secretKey);

        SpUtil.putString(context, "SP_USER_LOGIN_BASIC", "LOGIN_P", secret);
    }


    public UserHandleInfo toUserHandleInfo() {
        UserHandleInfo userHandleInfo = new UserHandleInfo();
        userHandleInfo.userId = this.userId;
        userHandleInfo.domainId = this.domainId;
        userHandleInfo.nickname = this.name;
        userHandleInfo.avatar = this.avatar;
        // The status is fixed because the handle describes the signed-in account.
        userHandleInfo.status = "ACTIVATED";

        return userHandleInfo;
    }

}
