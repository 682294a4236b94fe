/*
 * Hosts a single EmailSettingFragment; createIntent gives the intent that opens it, with no
 * extras.
 */
package com.selnotro.atwork.modules.setting.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.selnotro.atwork.modules.setting.fragment.EmailSettingFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class EmailSettingActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        return EmailSettingFragment()
    }

    companion object {

        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, EmailSettingActivity::class.java)
        }
    }
}
