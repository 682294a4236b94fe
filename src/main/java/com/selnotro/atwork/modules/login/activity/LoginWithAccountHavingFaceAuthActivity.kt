package com.selnotro.atwork.modules.login.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.selnotro.atwork.facelogin.LoginFaceBioFragment
import com.selnotro.atwork.modules.login.listener.ILoginFlowListener
import com.selnotro.atwork.support.SingleFragmentActivity

/**
 * The login screen where BeeWorks enables face authentication: [LoginFaceBioFragment], whose layout
 * (fragment_login_with_account_having_face_auth) names this screen. Password login is one of its
 * links.
 */
class LoginWithAccountHavingFaceAuthActivity : SingleFragmentActivity(), ILoginFlowListener {

    companion object {
        @JvmStatic
        fun getFaceAuthLoginIntent(context: Context): Intent = Intent(context, LoginWithAccountHavingFaceAuthActivity::class.java)

        @JvmStatic
        fun newIntent(context: Context): Intent = getFaceAuthLoginIntent(context)
    }

    override fun createFragment(): Fragment = LoginFaceBioFragment()

    override fun isInLoginFlow(): Boolean = true
}
