package com.selnotro.atwork.modules.login.activity

import android.content.Context
import android.content.Intent

/**
 * The login screen where BeeWorks enables face authentication: it logs in with the account as
 * [LoginWithAccountActivity] does.
 */
class LoginWithAccountHavingFaceAuthActivity : LoginWithAccountActivity() {

    companion object {
        @JvmStatic
        fun getFaceAuthLoginIntent(context: Context): Intent = Intent(context, LoginWithAccountHavingFaceAuthActivity::class.java)

        @JvmStatic
        fun newIntent(context: Context): Intent = getFaceAuthLoginIntent(context)
    }
}
