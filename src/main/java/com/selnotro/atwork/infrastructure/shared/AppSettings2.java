/*
 * Keeps the logged-in user's settings in a preference file named SP_NAME_PREFIX plus the id
 * LoginUserInfo reports, so when another user logs in, every getter and setter here moves to that
 * user's file. The singleton has no fields: each call looks the file up again, and setters save
 * with apply(). Several getters are second names for one stored value. The organisation settings,
 * wallet account and acknowledged ids are stored as JSON or a string set and decoded on every
 * read. Per-organisation punch values sit under keys that end in the org code.
 */
package com.selnotro.atwork.infrastructure.shared;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;

import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.biometricAuthentication.BiometricAuthenticationProtectItemType;
import com.selnotro.atwork.infrastructure.model.organizationSetting.OrganizationSettings;
import com.selnotro.atwork.infrastructure.model.wallet.WalletAccount;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selnotro.atwork.infrastructure.utils.JsonUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.List;
import java.util.Set;

/**
 * The logged-in user's app settings: current organisation, locks, notifications, text size,
 * wallet and punch reminders. Each user has a preference file of their own.
 */
public class AppSettings2 {

    /**
     * A login user id of u1 gives the file SP_APP_SETTINGS2_u1; a null id is appended as the text
     * null.
     */
    private static final String SP_NAME_PREFIX = "SP_APP_SETTINGS2_";

    private static final String KEY_CURRENT_ORG_CODE = "CURRENT_ORG_CODE";
    private static final String KEY_ORG_LAST_SYNC_TIME = "ORG_LAST_SYNC_TIME";
    private static final String KEY_CODE_LOCK = "CODE_LOCK_ENABLED";
    private static final String KEY_FINGERPRINT = "FINGERPRINT_ENABLED";
    private static final String KEY_PROTECT_ITEMS = "BIOMETRIC_PROTECT_ITEMS";
    private static final String KEY_PROTECT_SETTING = "BIOMETRIC_PROTECT_SETTING";
    private static final String KEY_PROTECT_DURATION = "BIOMETRIC_PROTECT_DURATION";
    private static final String KEY_SECURE_STATUS = "SECURE_STATUS";
    private static final String KEY_BIOMETRIC_PROMPT_SHOWN = "BIOMETRIC_PROMPT_SHOWN";
    private static final String KEY_FALLBACK_COUNT = "BIOMETRIC_FALLBACK_COUNT";
    private static final String KEY_GESTURE_CODE = "GESTURE_CODE";
    private static final String KEY_TEXT_SIZE_INDEX = "TEXT_SIZE_INDEX";
    private static final String KEY_WEBVIEW_TEXT_SIZE_INDEX = "WEBVIEW_TEXT_SIZE_INDEX";
    private static final String KEY_FONT_SIZE_SYNC_WEBVIEW = "FONT_SIZE_SYNC_WEBVIEW";
    private static final String KEY_CHAT_ASSISTANT = "CHAT_ASSISTANT_ENABLED";
    private static final String KEY_WALLET_ACCOUNT = "WALLET_ACCOUNT";
    private static final String KEY_ORGANIZATION_SETTINGS = "ORGANIZATION_SETTINGS";
    /**
     * These three end in an underscore because an org code is appended: org code A gives
     * PUNCH_START_INTERVAL_A, so each organisation keeps its own values.
     */
    private static final String KEY_PUNCH_START_INTERVAL = "PUNCH_START_INTERVAL_";
    private static final String KEY_PUNCH_END_INTERVAL = "PUNCH_END_INTERVAL_";
    private static final String KEY_PUNCH_STATUS = "PUNCH_STATUS_";
    private static final String KEY_ACK_IDS = "ACK_IDS";
    /**
     * Package-private, so code in this package can use the same notification keys.
     */
    static final String KEY_OPEN_PUSH = "OPEN_PUSH";
    static final String KEY_OPEN_VOICE = "OPEN_VOICE";
    static final String KEY_OPEN_VIBRATE = "OPEN_VIBRATE";
    static final String KEY_SHOW_MESSAGE_DETAIL = "SHOW_MESSAGE_DETAIL";
    private static final String KEY_VOICE_PLAY_MODE_SWITCHED = "VOICE_PLAY_MODE_SWITCHED";
    private static final String KEY_UNDO_SETTING = "UNDO_SETTING_ENABLED";
    private static final String KEY_TEXT_SIZE_FORBIDDEN = "TEXT_SIZE_MODIFY_FORBIDDEN";
    private static final String KEY_REMEMBER_ENABLED = "REMEMBER_ENABLED";
    private static final String KEY_REMEMBER_STATE = "REMEMBER_STATE";
    private static final String KEY_ADVERTISEMENT_ID = "ADVERTISEMENT_ID";
    private static final String KEY_AD_DOWNLOAD_PATH = "AD_DOWNLOAD_PATH";
    private static final String KEY_USER_KEY = "USER_KEY";
    private static final String KEY_CONVERSATION_SETTING = "CONVERSATION_SETTING_ENABLED";
    private static final String KEY_DISCUSSION_SHIELD_HELPER = "DISCUSSION_SHIELD_HELPER_OPEN";
    private static final String KEY_WEBVIEW_FLOAT_ACTION = "WEBVIEW_FLOAT_ACTION_OPEN";

    /**
     * Values for KEY_WEBVIEW_FLOAT_ACTION; CLOSE is returned when nothing is stored.
     */
    public static final int WEBVIEW_FLOAT_ACTION_CLOSE = 0;
    public static final int WEBVIEW_FLOAT_ACTION_BOTTOM_LEFT = 1;
    public static final int WEBVIEW_FLOAT_ACTION_BOTTOM_RIGHT = 2;

    /** Text size step that the app starts with. */
    public static final int DEFAULT_TEXT_SIZE_INDEX = 1;

    /**
     * Created with the class; the instance holds nothing, so all state lives in the preference
     * files.
     */
    private static final AppSettings2 sInstance = new AppSettings2();

    /** Guards the making of the singletons of this class and of the stores built on it. */
    protected static final Object lock = new Object();

    public static AppSettings2 getInstance() {
        return sInstance;
    }

    /**
     * Every read and write in this class passes through here, so none of them keeps a file across
     * a change of login user.
     */
    private SharedPreferences getPreferences(Context context) {
        return getUserPreferences(context);
    }

    /** The logged-in user's preference file, shared with UserSettings, SharedSettings and EmailSettings. */
    SharedPreferences getUserPreferences(Context context) {
        // The file name is worked out again on each call from the current login, and MODE_PRIVATE
        // keeps the file to this app.
        return context.getSharedPreferences(getUserSpName(context), Context.MODE_PRIVATE);
    }

    /** The preference file of the logged-in user. */
    protected String getUserSpName(Context context) {
        return getSpNameForUser(getLoginUserId(context));
    }

    /**
     * Builds only the name and does not open the file, so a subclass can name another user's file
     * by id.
     */
    protected String getSpNameForUser(String user) {
        return SP_NAME_PREFIX + user;
    }

    public String getLoginUserId(Context context) {
        return LoginUserInfo.getInstance().getLoginUserId(context);
    }

    public String getCurrentOrgCode(Context context) {
        // The empty string, not null, until an organisation is set.
        return getPreferences(context).getString(KEY_CURRENT_ORG_CODE, "");
    }

    /**
     * Same stored value as getCurrentOrgCode and getCurrentOrgId.
     */
    public String getCurrentOrganizationCode(Context context) {
        return getCurrentOrgCode(context);
    }

    /** The current organisation; the app names organisations by their code. */
    public String getCurrentOrgId(Context context) {
        return getCurrentOrgCode(context);
    }

    public void setCurrentOrgCode(Context context, String orgCode) {
        getPreferences(context).edit().putString(KEY_CURRENT_ORG_CODE, orgCode).apply();
    }

    public long getOrgLastSyncTime(Context context) {
        // -1 until a sync time is stored.
        return getPreferences(context).getLong(KEY_ORG_LAST_SYNC_TIME, -1L);
    }

    public void setOrgLastSyncTime(Context context, long time) {
        getPreferences(context).edit().putLong(KEY_ORG_LAST_SYNC_TIME, time).apply();
    }

    public boolean isCodeLockEnabled(Context context) {
        return getPreferences(context).getBoolean(KEY_CODE_LOCK, false);
    }

    public void setCodeLockEnabled(Context context, boolean enabled) {
        getPreferences(context).edit().putBoolean(KEY_CODE_LOCK, enabled).apply();
    }

    /** The hash of the gesture that unlocks the app; null until one is set. */
    public String getGestureCode(Context context) {
        return getPreferences(context).getString(KEY_GESTURE_CODE, null);
    }

    public void setGestureCode(Context context, String hashedGesture) {
        getPreferences(context).edit().putString(KEY_GESTURE_CODE, hashedGesture).apply();
    }

    /** The gesture code is the app's code lock. */
    public boolean isGestureCodeOpen(Context context) {
        return isCodeLockEnabled(context);
    }

    /**
     * Same stored flag as isCodeLockEnabled and isGestureCodeOpen.
     */
    public boolean isGestureCodeEnabled(Context context) {
        return isCodeLockEnabled(context);
    }

    public boolean isFingerprintEnabled(Context context) {
        return getPreferences(context).getBoolean(KEY_FINGERPRINT, false);
    }

    /**
     * Same stored flag as isFingerprintEnabled.
     */
    public boolean isFingerprintAuthenticationEnabled(Context context) {
        return isFingerprintEnabled(context);
    }

    public void setFingerprintEnabled(Context context, boolean enabled) {
        getPreferences(context).edit().putBoolean(KEY_FINGERPRINT, enabled).apply();
    }

    /** Whether any lock (code or fingerprint) guards the app. */
    public boolean isBiometricAuthenticationEnabled(Context context) {
        // True when either flag is set; code lock off with fingerprint on gives true.
        return isCodeLockEnabled(context) || isFingerprintEnabled(context);
    }

    /** The protected items as flags; defaultFlags until the user chooses. */
    public int getBiometricAuthenticationProtectItems(Context context, int defaultFlags) {
        return getPreferences(context).getInt(KEY_PROTECT_ITEMS, defaultFlags);
    }

    /** The protected items as flags; all of defaultItems until the user chooses. */
    public int getBiometricAuthenticationProtectItems(Context context, List<BiometricAuthenticationProtectItemType> defaultItems) {
        // The default is the OR of each item's intValue: items with values 1 and 4 give 5, and an
        // empty list gives 0.
        int defaultFlags = 0;
        for (BiometricAuthenticationProtectItemType item : defaultItems) {
            defaultFlags |= item.intValue();
        }
        return getBiometricAuthenticationProtectItems(context, defaultFlags);
    }

    public void setBiometricAuthenticationProtectItems(Context context, int flags) {
        getPreferences(context).edit().putInt(KEY_PROTECT_ITEMS, flags).apply();
    }

    /** The protect choice (none or at client start) that the protect setting screen stores as the secure status. */
    public int getBiometricAuthenticationProtectSetting(Context context) {
        return getSecureStatus(context);
    }

    public void setProtectStatus(Context context, int status) {
        getPreferences(context).edit().putInt(KEY_PROTECT_SETTING, status).apply();
    }

    /**
     * Same as setProtectStatus; both write KEY_PROTECT_SETTING.
     */
    public void setProtectLevel(Context context, int level) {
        setProtectStatus(context, level);
    }

    /** Whether the prompt to set up a lock has been shown, which completes the setup the domain asks for. */
    public boolean isBiometricSetupDone(Context context) {
        return getPreferences(context).getBoolean(KEY_BIOMETRIC_PROMPT_SHOWN, false);
    }

    public void setBiometricPromptShown(Context context, boolean shown) {
        getPreferences(context).edit().putBoolean(KEY_BIOMETRIC_PROMPT_SHOWN, shown).apply();
    }

    /** The lock screen is the gesture code when the code lock is on, else the fingerprint. */
    public boolean isFingerprintLockRequired(Context context) {
        return isCodeLockEnabled(context);
    }

    /** Failed unlock attempts since the last unlock. */
    public int getFallbackCount(Context context) {
        return getPreferences(context).getInt(KEY_FALLBACK_COUNT, 0);
    }

    public void setFallbackCount(Context context, int count) {
        getPreferences(context).edit().putInt(KEY_FALLBACK_COUNT, count).apply();
    }

    public int getSecureStatus(Context context) {
        // 0 until a status is stored.
        return getPreferences(context).getInt(KEY_SECURE_STATUS, 0);
    }

    public void setSecureStatus(Context context, int status) {
        getPreferences(context).edit().putInt(KEY_SECURE_STATUS, status).apply();
    }

    /** How long, in ms, the app stays unlocked in the background. */
    public void setBiometricProtectDuration(Context context, long durationMillis) {
        getPreferences(context).edit().putLong(KEY_PROTECT_DURATION, durationMillis).apply();
    }

    /**
     * The stored protect duration in ms, 0 until setBiometricProtectDuration has run.
     */
    public long getActiveTime(Context context) {
        return getPreferences(context).getLong(KEY_PROTECT_DURATION, 0L);
    }

    /** How long, in ms, an unlock holds before the lock shows again: the protect duration. */
    public long getLockTimeout(Context context) {
        return getActiveTime(context);
    }

    public int getTextSizeIndex(Context context) {
        // DEFAULT_TEXT_SIZE_INDEX, 1, until an index is stored.
        return getPreferences(context).getInt(KEY_TEXT_SIZE_INDEX, DEFAULT_TEXT_SIZE_INDEX);
    }

    public void setTextSizeIndex(Context context, int index) {
        getPreferences(context).edit().putInt(KEY_TEXT_SIZE_INDEX, index).apply();
    }

    public int getWebviewTextSizeIndex(Context context) {
        // Stored apart from the native text size, and falls back to the same default.
        return getPreferences(context).getInt(KEY_WEBVIEW_TEXT_SIZE_INDEX, DEFAULT_TEXT_SIZE_INDEX);
    }

    public void setWebViewTextSizeIndex(Context context, int index) {
        getPreferences(context).edit().putInt(KEY_WEBVIEW_TEXT_SIZE_INDEX, index).apply();
    }

    public boolean isFontSizeSyncWebview(Context context) {
        return getPreferences(context).getBoolean(KEY_FONT_SIZE_SYNC_WEBVIEW, false);
    }

    public void setFontSizeSyncWebview(Context context, boolean sync) {
        getPreferences(context).edit().putBoolean(KEY_FONT_SIZE_SYNC_WEBVIEW, sync).apply();
    }

    public boolean isTextSizeModifyForbidden(Context context) {
        // False unless stored; this class has no setter for it.
        return getPreferences(context).getBoolean(KEY_TEXT_SIZE_FORBIDDEN, false);
    }

    /** Whether muted discussions are gathered under the discussion helper. */
    public boolean isDiscussionShieldHelperOpen(Context context) {
        return getPreferences(context).getBoolean(KEY_DISCUSSION_SHIELD_HELPER, false);
    }

    public void setDiscussionShieldHelperOpen(Context context, boolean open) {
        getPreferences(context).edit().putBoolean(KEY_DISCUSSION_SHIELD_HELPER, open).apply();
    }

    /** Where web pages show their floating back and close buttons: one of WEBVIEW_FLOAT_ACTION_*. */
    public int getWebviewFloatAction(Context context) {
        // WEBVIEW_FLOAT_ACTION_CLOSE until a position is stored.
        return getPreferences(context).getInt(KEY_WEBVIEW_FLOAT_ACTION, WEBVIEW_FLOAT_ACTION_CLOSE);
    }

    public void setWebviewFloatAction(Context context, int position) {
        getPreferences(context).edit().putInt(KEY_WEBVIEW_FLOAT_ACTION, position).apply();
    }

    public void setChatAssistantEnabled(Context context, boolean enabled) {
        getPreferences(context).edit().putBoolean(KEY_CHAT_ASSISTANT, enabled).apply();
    }

    /** The organizations' settings by org code, as kept under KEY_ORGANIZATION_SETTINGS; empty when none are. */
    public Map<String, OrganizationSettings> getOrganizationSettingsMap(Context context) {
        // Null when nothing has been stored, and then no Gson parsing happens.
        String json = getPreferences(context).getString(KEY_ORGANIZATION_SETTINGS, null);
        // The anonymous TypeToken subclass keeps the generic HashMap type, so Gson builds
        // OrganizationSettings values rather than plain maps.
        Map<String, OrganizationSettings> settingsMap = null == json ? null
                : new Gson().fromJson(json, new TypeToken<HashMap<String, OrganizationSettings>>() {}.getType());
        // Gson also gives null for empty text or for the stored text null, and both cases become a
        // new empty map. Changes to the returned map are kept only after
        // setOrganizationSettingsMap.
        return null == settingsMap ? new HashMap<>() : settingsMap;
    }

    public void setOrganizationSettingsMap(Context context, Map<String, OrganizationSettings> settingsMap) {
        // Gson turns a null map into the text null, which the getter reads back as an empty map.
        getPreferences(context).edit().putString(KEY_ORGANIZATION_SETTINGS, new Gson().toJson(settingsMap)).apply();
    }

    public WalletAccount getWalletAccount(Context context) {
        // Passes null to JsonUtil.fromJson when no account is stored.
        return JsonUtil.fromJson(getPreferences(context).getString(KEY_WALLET_ACCOUNT, null), WalletAccount.class);
    }

    public void setWalletAccount(Context context, WalletAccount walletAccount) {
        // Storing null for an absent account removes the key.
        getPreferences(context).edit().putString(KEY_WALLET_ACCOUNT, null == walletAccount ? null : JsonUtil.toJson(walletAccount)).apply();
    }

    /** Minutes before the organisation's work start at which the punch reminder goes off; -1 for none. */
    public int getPunchStartInterval(Context context, String orgCode) {
        return getPreferences(context).getInt(KEY_PUNCH_START_INTERVAL + orgCode, -1);
    }

    public int getPunchEndInterval(Context context, String orgCode) {
        // Same -1 default as the start interval, under its own per-org key.
        return getPreferences(context).getInt(KEY_PUNCH_END_INTERVAL + orgCode, -1);
    }

    public void setPunchIntervals(Context context, String orgCode, int startInterval, int endInterval) {
        // One editor writes both keys, so they are saved together.
        getPreferences(context).edit()
                .putInt(KEY_PUNCH_START_INTERVAL + orgCode, startInterval)
                .putInt(KEY_PUNCH_END_INTERVAL + orgCode, endInterval)
                .apply();
    }

    public void clearPunchStartInterval(Context context, String orgCode) {
        // After removal the getter falls back to -1.
        getPreferences(context).edit().remove(KEY_PUNCH_START_INTERVAL + orgCode).apply();
    }

    public void clearPunchEndInterval(Context context, String orgCode) {
        getPreferences(context).edit().remove(KEY_PUNCH_END_INTERVAL + orgCode).apply();
    }

    public void setPunchStatus(Context context, String orgCode, int status) {
        // Stored per organisation under PUNCH_STATUS_ plus the org code.
        getPreferences(context).edit().putInt(KEY_PUNCH_STATUS + orgCode, status).apply();
    }

    /** Forgets the acknowledged message ids that an ack of type REMOVE names. */
    public void removeAckIds(Context context, List<String> ackIds) {
        // The set that getStringSet returns belongs to the preferences and must not be changed, so
        // a copy is edited and written back. An empty set stands in when none is stored.
        Set<String> saved = new HashSet<>(getPreferences(context).getStringSet(KEY_ACK_IDS, new HashSet<>()));
        // Ids that are not saved are ignored: saved a, b minus b, c leaves a.
        saved.removeAll(ackIds);
        getPreferences(context).edit().putStringSet(KEY_ACK_IDS, saved).apply();
    }

    /**
     * Push, voice, vibrate and message detail are on until they are turned off.
     */
    public boolean isOpenPush(Context context) {
        return getPreferences(context).getBoolean(KEY_OPEN_PUSH, true);
    }

    public boolean isOpenVoice(Context context) {
        return getPreferences(context).getBoolean(KEY_OPEN_VOICE, true);
    }

    public boolean isOpenVibrate(Context context) {
        return getPreferences(context).getBoolean(KEY_OPEN_VIBRATE, true);
    }

    public boolean isShowMessageDetail(Context context) {
        return getPreferences(context).getBoolean(KEY_SHOW_MESSAGE_DETAIL, true);
    }

    /** Whether voice messages play through the earpiece instead of the speaker. */
    public boolean isVoicePlayModeSwitched(Context context) {
        return getPreferences(context).getBoolean(KEY_VOICE_PLAY_MODE_SWITCHED, false);
    }

    public boolean isSpeakerModeEnabled(Context context) {
        // The negation of the switched flag, so with nothing stored the speaker is used.
        return !isVoicePlayModeSwitched(context);
    }

    public boolean isUndoSettingEnabled(Context context) {
        // On until stored otherwise.
        return getPreferences(context).getBoolean(KEY_UNDO_SETTING, true);
    }

    public boolean isRememberEnabled(Context context) {
        // Both remember values are false until stored; this class has no setters for them.
        return getPreferences(context).getBoolean(KEY_REMEMBER_ENABLED, false);
    }

    public boolean getRememberState(Context context) {
        return getPreferences(context).getBoolean(KEY_REMEMBER_STATE, false);
    }

    /** Whether the phone's ringer is silent or vibrating. */
    public boolean isInSilentMode(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // A missing AudioManager gives false. Silent and vibrate both count, because only the
        // normal mode is excluded.
        return null != audioManager && AudioManager.RINGER_MODE_NORMAL != audioManager.getRingerMode();
    }

    public boolean isActivityForeground(Context context) {
        // Reads the application's static home flag: the app counts as foreground when it is not at
        // home status.
        return !BaseApplicationLike.sIsHomeStatus;
    }

    public String getAdvertisementId(Context context) {
        // Both advertisement values are empty strings until stored.
        return getPreferences(context).getString(KEY_ADVERTISEMENT_ID, "");
    }

    public String getAdDownloadPath(Context context) {
        return getPreferences(context).getString(KEY_AD_DOWNLOAD_PATH, "");
    }

    /** Where the user came from (the key of the channel they logged in by). */
    public String getUserKey(Context context) {
        return getPreferences(context).getString(KEY_USER_KEY, "");
    }

    /** Whether the user's conversation settings are synced with the server. */
    public boolean isConversationSettingEnabled(Context context) {
        // On until stored otherwise.
        return getPreferences(context).getBoolean(KEY_CONVERSATION_SETTING, true);
    }
}
