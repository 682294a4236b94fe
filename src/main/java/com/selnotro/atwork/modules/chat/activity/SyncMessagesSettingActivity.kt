/*
 * Opens a screen whose single fragment is a SyncMessagesSettingFragment.
 */
package com.selnotro.atwork.modules.chat.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.selnotro.atwork.modules.chat.fragment.SyncMessagesSettingFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class SyncMessagesSettingActivity: SingleFragmentActivity() {
    companion object {
        /**
         * Builds a plain Intent for this activity with no extras, so the fragment starts without
         * any launch arguments.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, SyncMessagesSettingActivity::class.java)
        }
    }

    override fun createFragment(): Fragment {
        return SyncMessagesSettingFragment()
    }


}
