/*
 * Starts the password-check screen for a result with request code 32 and shows a
 * FaceBioValidPasswordFragment. Activity results are passed on to that fragment, and the fragment
 * is kept in a lateinit field for that purpose.
 */
package com.selnotro.atwork.modules.biometricAuthentication.activity

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.selnotro.atwork.modules.biometricAuthentication.fragment.FaceBioValidPasswordFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class FaceBioValidPasswordActivity : SingleFragmentActivity() {

    private lateinit var fragment: FaceBioValidPasswordFragment

    companion object FaceBioValidPasswordLauncher {
        fun launch(context: Activity) {
            val intent = Intent(context, FaceBioValidPasswordActivity::class.java)
            // The caller's onActivityResult receives this screen's outcome under request code 32.
            context.startActivityForResult(intent, 32)
        }
    }

    override fun createFragment(): Fragment {
        fragment = FaceBioValidPasswordFragment()

        return fragment
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Hands each result to the fragment without looking at the request code. This needs
        // createFragment to have run, or reading the lateinit field throws.
        fragment.onActivityResult(requestCode, resultCode, data)
    }
}
