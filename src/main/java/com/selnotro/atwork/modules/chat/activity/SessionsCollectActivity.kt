/*
 * Opens a screen whose single fragment is a SessionsCollectFragment, with newIntent packing the
 * collect type into the launch Intent.
 */
package com.selnotro.atwork.modules.chat.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.selnotro.atwork.modules.chat.fragment.SessionsCollectFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class SessionsCollectActivity: SingleFragmentActivity() {

    companion object {
        /**
         * Builds the launch Intent and stores collectType under the "DATA_COLLECT_TYPE" extra key,
         * so whatever reads it must use that same key.
         */
        @JvmStatic
        fun newIntent(context: Context, collectType: CollectType): Intent {
            val intent = Intent(context, SessionsCollectActivity::class.java)
            intent.putExtra("DATA_COLLECT_TYPE", collectType)
            return intent
        }
    }

    override fun createFragment(): Fragment {
        return SessionsCollectFragment()
    }

}
