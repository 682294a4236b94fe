/*
 * Hosts LoginDeviceAuthNoMobileWarnFragment. start returns an Intent for the caller to launch and
 * does not start the activity itself.
 */
package com.selnotro.atwork.modules.device.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.selnotro.atwork.modules.device.fragment.LoginDeviceAuthNoMobileWarnFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class LoginDeviceAuthNoMobileWarnActivity: SingleFragmentActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context): Intent {
            // The apply block is empty, so the Intent carries no extras.
            return Intent(context, LoginDeviceAuthNoMobileWarnActivity::class.java).apply {
            }
        }
    }

    override fun createFragment(): Fragment {
        return LoginDeviceAuthNoMobileWarnFragment()
    }

}
