package com.selnotro.atwork.feature.login.permission

import android.content.Context
import android.content.Intent
import com.selnotro.atwork.AtworkApplicationLike
import com.selnotro.atwork.modules.login.activity.LoginWithAccountActivity

/**
 * The login screen's helpers that other screens reach: leaving the account for the login screen.
 */
object CaptchaImageLoader {

    /** Wipes the login kept on this device and opens the login screen in place of every screen. */
    @JvmStatic
    fun logout(context: Context) {
        AtworkApplicationLike.clearData()
        context.startActivity(LoginWithAccountActivity.getLoginIntent(context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }
}
