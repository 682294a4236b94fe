/*
 * Hosts a FallbackToLoginFragment in a NoFilterSingleFragmentActivity and routes the back key to
 * that fragment. Callers start it through one of two companion launchers. The second launcher also
 * passes an optional route class to the activity.
 */
package com.selnotro.atwork.modules.biometricAuthentication.activity

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import com.selnotro.atwork.modules.biometricAuthentication.fragment.FallbackToLoginFragment
import com.selnotro.atwork.support.NoFilterSingleFragmentActivity

class BiometricAuthenticationFallbackLoginActivity : NoFilterSingleFragmentActivity() {

    companion object FallbackLoginLauncher {

        @JvmStatic
        fun launch(context: Context) {

            val intent = Intent(context, BiometricAuthenticationFallbackLoginActivity::class.java)
            context.startActivity(intent)
        }

        @JvmStatic
        fun launchWithRoute(context: Context, routeClass: Class<*>?) {
            val intent = Intent(context, BiometricAuthenticationFallbackLoginActivity::class.java)
            // Class implements Serializable, so the route class goes into the extras under
            // "action_route_class". A null routeClass still stores the key, with a null value.
            intent.putExtra("action_route_class", routeClass)
            context.startActivity(intent)
        }
    }

    /**
     * Set only inside createFragment, so any read must check that it has been initialized first.
     */
    private lateinit var fragment: FallbackToLoginFragment


    override fun createFragment(): FallbackToLoginFragment {
        fragment = FallbackToLoginFragment()
        return fragment
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // If createFragment has not run yet, the lateinit field is unset, and the back key
            // falls through to the default handling below.
            if (::fragment.isInitialized) {
                // The fragment's answer becomes this method's result, and the superclass never
                // sees this back press.
                return fragment.handleBackPressed()
            }
        }

        return super.onKeyDown(keyCode, event)
    }
}
