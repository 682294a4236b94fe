/*
 * Shows DevSettingFragment as the only screen of a SingleFragmentActivity; the static start helper
 * launches it at once, with no extras.
 */
package com.selnotro.atwork.modules.dev.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.selnotro.atwork.apisetting.DevSettingFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class DevSettingActivity : SingleFragmentActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, DevSettingActivity::class.java))
        }
    }


    override fun createFragment(): Fragment {
        return DevSettingFragment()
    }

    /**
     * Only calls the superclass, so back behaves as inherited.
     */
    override fun onBackPressed() {
        super.onBackPressed()
    }
}
