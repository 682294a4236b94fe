/*
 * Hosts LoginDeviceDetailFragment. start builds, but does not launch, an Intent that carries the
 * chosen LoginDeviceInfo.
 */
package com.selnotro.atwork.modules.device.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.selnotro.atwork.infrastructure.model.device.LoginDeviceInfo
import com.selnotro.atwork.modules.device.fragment.LoginDeviceDetailFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class LoginDeviceDetailActivity : SingleFragmentActivity() {

    companion object {
        fun start(context: Context,
                  loginDeviceInfo: LoginDeviceInfo): Intent {
            return Intent(context, LoginDeviceDetailActivity::class.java).apply {
                // LoginDeviceModifyInfoActivity uses the same key, so the fragments must read the
                // same extra name.
                putExtra("DATA_LOGIN_DEVICE_DETAIL", loginDeviceInfo)
            }
        }
    }

    override fun createFragment(): Fragment {
        return LoginDeviceDetailFragment()
    }

}
