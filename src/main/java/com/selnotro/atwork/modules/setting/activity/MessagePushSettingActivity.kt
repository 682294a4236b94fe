/*
 * Hosts a single MessagePushSettingFragment; createIntent gives the plain intent that opens it,
 * with no extras.
 */
package com.selnotro.atwork.modules.setting.activity

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.selnotro.atwork.modules.setting.fragment.MessagePushSettingFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class MessagePushSettingActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        return MessagePushSettingFragment()
    }

    companion object {

        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, MessagePushSettingActivity::class.java)
        }
    }
}
