/*
 * Supplies a new DiscussionShieldHelperFragment from createFragment as the content of a
 * SingleFragmentActivity.
 */
package com.selnotro.atwork.modules.setting.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.selnotro.atwork.modules.setting.fragment.DiscussionShieldHelperFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class DiscussionShieldHelperSettingActivity : SingleFragmentActivity() {
    override fun createFragment(): Fragment {
        return DiscussionShieldHelperFragment()
    }

    companion object {

        /**
         * Builds an explicit Intent naming this activity, with no extras, so callers only need a
         * Context.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, DiscussionShieldHelperSettingActivity::class.java)
        }
    }
}
