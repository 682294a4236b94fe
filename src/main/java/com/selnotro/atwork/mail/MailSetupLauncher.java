package com.selnotro.atwork.mail;

import android.app.Activity;

import com.selnotro.atwork.utils.K9MailHelper;

/**
 * Opens the user's mail, when the domain and the user's position allow email.
 */
public class MailSetupLauncher {

    public static void openMailIfReady(Activity activity) {
        if (K9MailHelper.canUseEmail(activity)) {
            K9MailHelper.openEmailSession(activity, false, K9MailHelper.getLocalEmailApp(activity));
        }
    }
}
