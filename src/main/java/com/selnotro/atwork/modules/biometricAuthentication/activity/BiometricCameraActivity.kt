/*
 * Starts a camera screen for a result that is delivered back to the launching fragment. The mode
 * is carried as the "mode" extra and handed to BiometricCameraFragment as its arguments.
 * Permission results that arrive at the activity are passed on to that fragment, and the status
 * bar is set to a non-light mode.
 */
package com.selnotro.atwork.modules.biometricAuthentication.activity

import android.content.Intent
import androidx.fragment.app.Fragment
import com.selnotro.atwork.modules.biometricAuthentication.fragment.BiometricCameraFragment
import com.selnotro.atwork.support.SingleFragmentActivity
import com.velbevan.workplus.ui.component.StatusBarComponent

class BiometricCameraActivity : SingleFragmentActivity() {

    lateinit var fragment: BiometricCameraFragment

    companion object CameraLauncher {

        /**
         * The result comes back to fragment.onActivityResult under requestCode. The intent's
         * context is the fragment's host activity.
         */
        fun launch(fragment: Fragment, requestCode: Int, mode: Int) {
            val intent = Intent(fragment.activity, BiometricCameraActivity::class.java)
            intent.putExtra("mode", mode)
            fragment.startActivityForResult(intent, requestCode)
        }
    }


    override fun changeStatusBar() {
        StatusBarComponent.setStatusBarMode(this, false)
    }


    override fun createFragment(): Fragment {
        fragment = BiometricCameraFragment()

        // Passes the launch extras, including "mode", to the fragment as its arguments.
        fragment.arguments = intent.extras

        return fragment
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The result is forwarded because the runtime sends it to the activity. This line needs
        // createFragment to have run first, or the lateinit read throws.
        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
