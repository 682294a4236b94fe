/*
 * Starts a photo-check screen for a result that goes back to the launching fragment, passing the
 * photo path in the extras. CheckPhotoFragment receives those extras as its arguments.
 */
package com.selnotro.atwork.modules.biometricAuthentication.activity

import android.content.Intent
import androidx.fragment.app.Fragment
import com.selnotro.atwork.modules.biometricAuthentication.fragment.CheckPhotoFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class BiometricCheckPhotoActivity : SingleFragmentActivity() {

    companion object CheckPhotoLauncher {
        fun launch(fragment: Fragment, photoPath: String, requestCode: Int) {
            val intent = Intent(fragment.activity, BiometricCheckPhotoActivity::class.java)
            intent.putExtra("FACE_BIO_PHOTO_PATH", photoPath)
            fragment.startActivityForResult(intent, requestCode)
        }
    }


    override fun createFragment(): Fragment {
        // The label lets the inner apply point at the extras bundle through this@extras. Inside
        // the inner apply, plain this is the fragment.
        intent.extras.apply extras@{

            return CheckPhotoFragment().apply {
                arguments = this@extras
            }
        }
    }
}
