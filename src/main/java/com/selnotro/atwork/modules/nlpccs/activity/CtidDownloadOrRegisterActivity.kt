/*
 * Activity hosting a single CtidDownloadOrRegisterFragment; its onCreate adds nothing beyond the
 * base class, and the companion builds an explicit intent that targets this class.
 */
package com.selnotro.atwork.modules.nlpccs.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.selnotro.atwork.modules.nlpccs.fragment.CtidDownloadOrRegisterFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class CtidDownloadOrRegisterActivity : SingleFragmentActivity() {

    /**
     * The fragment is built without arguments, and getIntent adds no extras.
     */
    override fun createFragment(): Fragment {
        return CtidDownloadOrRegisterFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object IntentFactory {
        /**
         * No flags or extras are set, so any launch flags the caller needs must be added to the
         * returned intent.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, CtidDownloadOrRegisterActivity::class.java)
        }
    }
}
