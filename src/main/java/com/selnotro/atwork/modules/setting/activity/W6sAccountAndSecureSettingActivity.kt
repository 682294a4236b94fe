/*
 * Supplies a new W6sAccountAndSecureSettingFragment from createFragment as the content of a
 * SingleFragmentActivity.
 */
package com.selnotro.atwork.modules.setting.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.selnotro.atwork.modules.setting.fragment.W6sAccountAndSecureSettingFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class W6sAccountAndSecureSettingActivity : SingleFragmentActivity() {
    override fun createFragment(): Fragment {
        return W6sAccountAndSecureSettingFragment()
    }

    companion object {

        /**
         * Builds an explicit Intent naming this activity, with no extras, so callers only need a
         * Context.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, W6sAccountAndSecureSettingActivity::class.java)
        }
    }
}
