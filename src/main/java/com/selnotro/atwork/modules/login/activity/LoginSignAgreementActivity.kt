package com.selnotro.atwork.modules.login.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.selnotro.atwork.facelogin.FaceAgreementFragment
import com.selnotro.atwork.facelogin.TokenAgreementFragment
import com.selnotro.atwork.infrastructure.model.face.FaceBizInfo
import com.selnotro.atwork.support.SingleFragmentActivity

/**
 * Shows the face-login agreement for signing: with a token the token agreement, else the face
 * agreement. Signing returns RESULT_OK with the FaceBizInfo under KEY_FACE_BIZ_INFO.
 */
class LoginSignAgreementActivity : SingleFragmentActivity() {

    companion object {
        const val KEY_FACE_BIZ_INFO = "KEY_FACE_BIZ_INFO"
        const val KEY_TOKEN = "KEY_TOKEN"
        /** The result's extra, the same one the agreement fragments fill. */
        const val INTENT_FACE_AGREEMENT_INFO = KEY_FACE_BIZ_INFO

        @JvmStatic
        fun newIntent(context: Context, bizInfo: FaceBizInfo?): Intent {
            // The extra is always put, so the fragment's arguments are never null.
            return Intent(context, LoginSignAgreementActivity::class.java).putExtra(KEY_FACE_BIZ_INFO, bizInfo)
        }

        /** The agreement's address comes from AgreementStatusApi, so policyUrl is not passed on. */
        @JvmStatic
        fun getIntent(context: Activity, policyUrl: String?): Intent = newIntent(context, null)

        @JvmStatic
        fun onAgreementShown() {
        }
    }

    override fun createFragment(): Fragment {
        val fragment = if (intent.hasExtra(KEY_TOKEN)) TokenAgreementFragment() else FaceAgreementFragment()
        fragment.arguments = intent.extras
        return fragment
    }
}
