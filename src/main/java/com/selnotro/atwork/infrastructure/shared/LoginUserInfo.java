/*
 * Keeps login state in one private preference file. setLoginUserBasic writes the user fields and
 * then gives the secret to LoginUser.saveSecret, while getLoginUserBasic reads them back into a
 * new LoginUser. The token is stored as JSON, and isLogin needs both a user id and an
 * access_token. clear wipes the whole file, including the VPN flag, the sync flags and the WeChat
 * settings. The two public code-lock fields live only in memory, so they reset each time the
 * process starts and clear leaves them untouched.
 */
package com.selnotro.atwork.infrastructure.shared;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selnotro.atwork.infrastructure.model.user.LoginToken;
import com.selnotro.atwork.infrastructure.model.user.LoginUser;
import com.selnotro.atwork.infrastructure.utils.JsonUtil;

/**
 * Who is logged in: the user's basic data, the login token and the first-sync states, kept in
 * the "SP_USER_LOGIN_BASIC" preference file (where LoginUser keeps its encrypted secret too).
 */
public class LoginUserInfo {

    /**
     * Package-private, so other classes in this package can open the same file. Renaming it leaves
     * every value already saved under the old name unread.
     */
    static final String SP_NAME = "SP_USER_LOGIN_BASIC";

    private static final String KEY_USER_ID = "LOGIN_USER_ID";
    private static final String KEY_DOMAIN_ID = "LOGIN_DOMAIN_ID";
    private static final String KEY_NAME = "LOGIN_NAME";
    private static final String KEY_AVATAR = "LOGIN_AVATAR";
    private static final String KEY_USERNAME = "LOGIN_USERNAME";
    /**
     * This class only reads this key, in getLoginUserBasic; nothing here writes it.
     */
    private static final String KEY_SECRET = "LOGIN_P";
    private static final String KEY_TOKEN = "LOGIN_TOKEN";
    private static final String KEY_VPN_SHOULD_OPEN = "VPN_SHOULD_OPEN";
    private static final String KEY_ORG_SYNCED = "ORGANIZATION_SYNCED";
    private static final String KEY_USER_SETTING_SYNCED = "USER_SETTING_SYNCED";
    private static final String KEY_CONVERSATION_SETTING_SYNCED = "CONVERSATION_SETTING_SYNCED";
    /**
     * The session identifier is appended as is, which gives each session its own key: session
     * "abc" is stored under WECHAT_CONVERSATION_abc.
     */
    private static final String KEY_WECHAT_CONVERSATION_PREFIX = "WECHAT_CONVERSATION_";

    private static final LoginUserInfo sInstance = new LoginUserInfo();

    /** Whether the code lock has been set up in this run of the app. */
    public boolean mIsInitOpenCodeLock = false;

    /** When the code lock last showed, ms; -1 for never. */
    public long mLastCodeLockTime = -1L;

    public static LoginUserInfo getInstance() {
        return sInstance;
    }

    /**
     * A snapshot filled by getLoginSyncStatus; changing a field afterwards writes nothing back to
     * the preferences.
     */
    public static class LoginSyncStatus {
        public boolean organizationSynced;
        public boolean userSettingSynced;
        public boolean conversionSettingSynced;
    }

    private SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Keeps the logged-in user's basic data; a null secret leaves the saved one as it is.
     */
    public void setLoginUserBasic(Context context, String userId, String domainId, String secret, String name, String avatar, String username) {
        // The fields are applied before the secret step, so getLoginUserBasic below already reads
        // the new user id and name when it builds the LoginUser that saves the secret.
        getPreferences(context).edit()
                .putString(KEY_USER_ID, userId)
                .putString(KEY_DOMAIN_ID, domainId)
                .putString(KEY_NAME, name)
                .putString(KEY_AVATAR, avatar)
                .putString(KEY_USERNAME, username)
                .apply();
        // Only null skips this step; an empty string is still passed to saveSecret.
        if (null != secret) {
            getLoginUserBasic(context).saveSecret(context, secret);
        }
    }

    public LoginUser getLoginUserBasic(Context context) {
        SharedPreferences preferences = getPreferences(context);
        LoginUser loginUser = new LoginUser();
        loginUser.userId = preferences.getString(KEY_USER_ID, "");
        loginUser.domainId = preferences.getString(KEY_DOMAIN_ID, "");
        loginUser.name = preferences.getString(KEY_NAME, "");
        loginUser.avatar = preferences.getString(KEY_AVATAR, "");
        loginUser.username = preferences.getString(KEY_USERNAME, "");
        // There is no key for loginUsername; it is always a copy of username.
        loginUser.loginUsername = loginUser.username;
        // The secret stays in its stored form here; getLoginSecret turns it into plain text
        // through getPlainSecret.
        loginUser.secret = preferences.getString(KEY_SECRET, "");
        return loginUser;
    }

    public String getLoginUserId(Context context) {
        return getPreferences(context).getString(KEY_USER_ID, "");
    }

    public String getLoginUserDomainId(Context context) {
        return getPreferences(context).getString(KEY_DOMAIN_ID, "");
    }

    public String getLoginUserName(Context context) {
        return getPreferences(context).getString(KEY_NAME, "");
    }

    public String getLoginUserUserName(Context context) {
        return getPreferences(context).getString(KEY_USERNAME, "");
    }

    /** The name the user logs in with. */
    public String getLoginUserRealUserName(Context context) {
        // Returns the same stored value as getLoginUserUserName.
        return getLoginUserUserName(context);
    }

    public String getLoginUserAvatar(Context context) {
        return getPreferences(context).getString(KEY_AVATAR, "");
    }

    /** The user's secret in plain text; "" when none is saved. */
    public String getLoginSecret(Context context) {
        LoginUser loginUser = getLoginUserBasic(context);
        // getPlainSecret is called only when a stored secret exists, so with none saved the result
        // is "" and nothing is converted.
        return TextUtils.isEmpty(loginUser.secret) ? "" : loginUser.getPlainSecret();
    }

    public void setLoginToken(Context context, LoginToken loginToken) {
        // Storing null removes the key, so afterwards getLoginToken returns an empty LoginToken
        // and isLogin is false.
        getPreferences(context).edit().putString(KEY_TOKEN, null == loginToken ? null : JsonUtil.toJson(loginToken)).apply();
    }

    /** The saved token; an empty one when there is none. */
    public LoginToken getLoginToken(Context context) {
        LoginToken loginToken = JsonUtil.fromJson(getPreferences(context).getString(KEY_TOKEN, null), LoginToken.class);
        // When fromJson gives null, a new LoginToken is returned, so callers never receive null.
        return null == loginToken ? new LoginToken() : loginToken;
    }

    /** The saved token's "access_token"; "" when not logged in. */
    public String getLoginUserAccessToken(Context context) {
        // Reads the raw JSON instead of going through getLoginToken and takes "access_token" by
        // name. For example, {"access_token":"x1"} gives "x1", while a JSON array, a missing field
        // or a JSON null gives "". Text that is not valid JSON makes parseString throw.
        String tokenJson = getPreferences(context).getString(KEY_TOKEN, null);
        if (TextUtils.isEmpty(tokenJson)) {
            return "";
        }
        JsonElement element = JsonParser.parseString(tokenJson);
        if (!element.isJsonObject()) {
            return "";
        }
        JsonObject token = element.getAsJsonObject();
        JsonElement accessToken = token.get("access_token");
        return null == accessToken || accessToken.isJsonNull() ? "" : accessToken.getAsString();
    }

    /** Forgets the logged-in user and the token. */
    public void clear(Context context) {
        // Clears every key in the file: besides the user and the token, it also drops the VPN
        // flag, the three sync flags and all WeChat conversation settings.
        getPreferences(context).edit().clear().apply();
    }

    public boolean isLogin(Context context) {
        // Both values must be non-empty, so a stored token without an access_token field counts as
        // logged out.
        return !TextUtils.isEmpty(getLoginUserId(context)) && !TextUtils.isEmpty(getLoginUserAccessToken(context));
    }

    public boolean getVpnShouldOpen(Context context) {
        return getPreferences(context).getBoolean(KEY_VPN_SHOULD_OPEN, false);
    }

    public void setVpnShouldOpen(Context context, boolean shouldOpen) {
        getPreferences(context).edit().putBoolean(KEY_VPN_SHOULD_OPEN, shouldOpen).apply();
    }

    /**
     * Reads the same key that getLoginSyncStatus puts in organizationSynced.
     */
    public boolean isOrganizationSyncStatus(Context context) {
        return getPreferences(context).getBoolean(KEY_ORG_SYNCED, false);
    }

    public void setOrganizationSyncStatus(Context context, boolean synced) {
        getPreferences(context).edit().putBoolean(KEY_ORG_SYNCED, synced).apply();
    }

    public void setUserSettingSyncStatus(Context context, boolean synced) {
        getPreferences(context).edit().putBoolean(KEY_USER_SETTING_SYNCED, synced).apply();
    }

    public void setConversionSettingSyncStatus(Context context, boolean synced) {
        getPreferences(context).edit().putBoolean(KEY_CONVERSATION_SETTING_SYNCED, synced).apply();
    }

    public LoginSyncStatus getLoginSyncStatus(Context context) {
        SharedPreferences preferences = getPreferences(context);
        LoginSyncStatus status = new LoginSyncStatus();
        status.organizationSynced = preferences.getBoolean(KEY_ORG_SYNCED, false);
        status.userSettingSynced = preferences.getBoolean(KEY_USER_SETTING_SYNCED, false);
        status.conversionSettingSynced = preferences.getBoolean(KEY_CONVERSATION_SETTING_SYNCED, false);
        return status;
    }

    /** Whether the conversation with that session is also sent to WeChat. */
    public void setWeChatConversationSettings(Context context, String sessionIdentifier, boolean enabled) {
        getPreferences(context).edit().putBoolean(KEY_WECHAT_CONVERSATION_PREFIX + sessionIdentifier, enabled).apply();
    }
}
