/*
 * Hosts a single LanguageSettingFragment; createIntent gives the intent that opens it, with no
 * extras.
 */
package com.selnotro.atwork.modules.setting.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.selnotro.atwork.modules.setting.fragment.LanguageSettingFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class LanguageSettingActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        return LanguageSettingFragment()
    }

    companion object {

        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, LanguageSettingActivity::class.java)
        }
    }
}
