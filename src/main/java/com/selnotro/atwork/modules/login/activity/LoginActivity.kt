package com.selnotro.atwork.modules.login.activity

import android.content.Context
import android.content.Intent

/**
 * Logs in with any account: the form starts empty (switching account), or with the account that
 * the intent names.
 */
class LoginActivity : LoginWithAccountActivity() {

    companion object {
        @JvmStatic
        fun getIntent(context: Context, allowBack: Boolean): Intent {
            return Intent(context, LoginActivity::class.java).putExtra(DATA_ALLOW_BACK, allowBack)
        }

        @JvmStatic
        fun getIntentWithUsername(context: Context, username: String?): Intent {
            return getIntent(context, true).putExtra(DATA_USERNAME, username)
        }
    }

    override fun getInitialUsername(): String? = intent.getStringExtra(DATA_USERNAME)
}
