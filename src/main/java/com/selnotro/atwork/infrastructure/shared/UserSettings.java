/*
 * Reads four notification switches through AppSettings2's getters but writes them straight into
 * the file from getUserPreferences, under AppSettings2's public key constants. A value set here is
 * read back through those getters, and their default is whatever those getters give. Face login
 * uses this class's own key, and the wallet account is passed through from AppSettings2 unchanged.
 */
package com.selnotro.atwork.infrastructure.shared;

import android.content.Context;
import android.content.SharedPreferences;

import com.selnotro.atwork.infrastructure.model.wallet.WalletAccount;

/**
 * The logged-in user's notification switches, face login and wallet account. The switches are
 * the ones AppSettings2 reads (isOpenPush, isOpenVoice, isOpenVibrate, isShowMessageDetail).
 */
public class UserSettings {

    private static final UserSettings sInstance = new UserSettings();

    /**
     * This key shares the user file with AppSettings2's keys, so its name must not match any of
     * theirs.
     */
    private static final String KEY_FACE_BIO = "USER_FACE_BIO_ENABLED";

    public static UserSettings getInstance() {
        return sInstance;
    }

    private SharedPreferences getPreferences(Context context) {
        return AppSettings2.getInstance().getUserPreferences(context);
    }

    public boolean isNoticeEnabled(Context context) {
        return AppSettings2.getInstance().isOpenPush(context);
    }

    public void setNoticeEnabled(Context context, boolean enabled) {
        // The write goes past AppSettings2 to its key in the same file; isNoticeEnabled reads it
        // back through isOpenPush. The other three setters below follow the same pattern.
        getPreferences(context).edit().putBoolean(AppSettings2.KEY_OPEN_PUSH, enabled).apply();
    }

    public boolean isVoiceEnabled(Context context) {
        return AppSettings2.getInstance().isOpenVoice(context);
    }

    public void setVoiceEnabled(Context context, boolean enabled) {
        getPreferences(context).edit().putBoolean(AppSettings2.KEY_OPEN_VOICE, enabled).apply();
    }

    public boolean isShakeEnabled(Context context) {
        return AppSettings2.getInstance().isOpenVibrate(context);
    }

    public void setShakeEnabled(Context context, boolean enabled) {
        getPreferences(context).edit().putBoolean(AppSettings2.KEY_OPEN_VIBRATE, enabled).apply();
    }

    public boolean isShowDetailsEnabled(Context context) {
        return AppSettings2.getInstance().isShowMessageDetail(context);
    }

    public void setShowDetailsEnabled(Context context, boolean enabled) {
        getPreferences(context).edit().putBoolean(AppSettings2.KEY_SHOW_MESSAGE_DETAIL, enabled).apply();
    }

    public boolean isFaceBioEnabled(Context context) {
        // Defaults to false, so face login stays off until setFaceBioEnabled(true) is saved.
        return getPreferences(context).getBoolean(KEY_FACE_BIO, false);
    }

    public void setFaceBioEnabled(Context context, boolean enabled) {
        getPreferences(context).edit().putBoolean(KEY_FACE_BIO, enabled).apply();
    }

    public WalletAccount getWalletAccount(Context context) {
        return AppSettings2.getInstance().getWalletAccount(context);
    }
}
