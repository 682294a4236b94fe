/*
 * Starts the face-bio setting screen for a result with request code 1. A flag in the extras asks
 * whether to request the face-bio config, and those extras become FaceBioSettingFragment's
 * arguments. Every activity result the activity gets is forwarded to that fragment.
 */
package com.selnotro.atwork.modules.biometricAuthentication.activity

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.selnotro.atwork.modules.biometricAuthentication.fragment.FaceBioSettingFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class FaceBioSettingActivity : SingleFragmentActivity() {

    private lateinit var fragment: FaceBioSettingFragment

    companion object FaceBioSettingLauncher {
        @JvmStatic
        @JvmOverloads
        fun launch(context: Activity, requestFaceBioConfig: Boolean = false) {
            val intent = Intent(context, FaceBioSettingActivity::class.java)
            intent.putExtra("INTENT_REQUEST_FACE_BIO_CONFIG", requestFaceBioConfig)
            context.startActivityForResult(intent, 1)
        }
    }

    override fun createFragment(): Fragment {
        fragment = FaceBioSettingFragment()

        fragment.arguments = intent.extras

        return fragment
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Forwards every result, whatever its request code, so the fragment must do its own
        // filtering. This relies on createFragment having already set the field.
        fragment.onActivityResult(requestCode, resultCode, data)
    }

}
