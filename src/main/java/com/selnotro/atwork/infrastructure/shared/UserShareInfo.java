/*
 * Stores one boolean in the user preference file from AppSettings2 and reads it back on each call,
 * with no copy kept in this class; it is false until setAgreementConfirmed(true) has been saved.
 */
package com.selnotro.atwork.infrastructure.shared;

import android.content.Context;

/**
 * Whether the logged-in user has confirmed the domain's user agreement.
 */
public class UserShareInfo {

    private static final String KEY_AGREEMENT_CONFIRMED = "AGREEMENT_CONFIRMED";

    private static final UserShareInfo sInstance = new UserShareInfo();

    public static UserShareInfo getInstance() {
        return sInstance;
    }

    public boolean isAgreementConfirmed(Context context) {
        return AppSettings2.getInstance().getUserPreferences(context).getBoolean(KEY_AGREEMENT_CONFIRMED, false);
    }

    public void setAgreementConfirmed(Context context, boolean confirmed) {
        AppSettings2.getInstance().getUserPreferences(context).edit().putBoolean(KEY_AGREEMENT_CONFIRMED, confirmed).apply();
    }
}
