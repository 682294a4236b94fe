/*
 * Hosts LoginDeviceManagerFragment. start returns a plain Intent for the caller to launch.
 */
package com.selnotro.atwork.modules.device.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.selnotro.atwork.modules.device.fragment.LoginDeviceManagerFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class LoginDeviceManagerActivity: SingleFragmentActivity() {

    companion object {
        fun start(context: Context): Intent {
            // No extras are added, so the fragment gets no arguments from this Intent.
            return Intent(context, LoginDeviceManagerActivity::class.java).apply {
            }
        }
    }

    override fun createFragment(): Fragment {
        return LoginDeviceManagerFragment()
    }


}
