/*
 * Hosts a single TextSizeSettingFragment; createIntent gives the intent that opens it, with no
 * extras.
 */
package com.selnotro.atwork.modules.setting.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.selnotro.atwork.modules.setting.fragment.TextSizeSettingFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class TextSizeSettingActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        return TextSizeSettingFragment()
    }

    companion object {

        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, TextSizeSettingActivity::class.java)
        }
    }
}
