/*
 * Hosts LoginDeviceAuthFragment. start only builds the Intent, carrying the
 * LoginDeviceNeedAuthResult as an extra, and leaves launching it to the caller.
 */
package com.selnotro.atwork.modules.device.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.selnotro.atwork.api.sdk.auth.model.LoginDeviceNeedAuthResult
import com.selnotro.atwork.modules.device.fragment.LoginDeviceAuthFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class LoginDeviceAuthActivity: SingleFragmentActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context, loginDeviceNeedAuthResult: LoginDeviceNeedAuthResult): Intent {
            return Intent(context, LoginDeviceAuthActivity::class.java).apply {
                // The fragment has to read this extra under exactly this key. putExtra needs the
                // result type to be Parcelable or Serializable.
                putExtra("DATA_LOGIN_DEVICE_NEED_AUTH_RESULT", loginDeviceNeedAuthResult)
            }
        }
    }

    override fun createFragment(): Fragment {
        return LoginDeviceAuthFragment()
    }

}
