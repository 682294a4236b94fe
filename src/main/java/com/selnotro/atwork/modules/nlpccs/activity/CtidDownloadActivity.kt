/*
 * Activity that shows one new CtidDownloadFragment, created by createFragment for the
 * SingleFragmentActivity base, and offers an explicit intent to open itself.
 */
package com.selnotro.atwork.modules.nlpccs.activity

import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.selnotro.atwork.modules.nlpccs.fragment.CtidDownloadFragment
import com.selnotro.atwork.support.SingleFragmentActivity

class CtidDownloadActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        return CtidDownloadFragment()
    }

    /**
     * Named companion: callers may write CtidDownloadActivity.getIntent or
     * CtidDownloadActivity.factory.getIntent. The intent carries no extras.
     */
    companion object IntentFactory {
        /**
         * Returns the companion object itself, so factory.getIntent and getIntent call the same
         * function.
         */
        val factory: IntentFactory get() = this

        fun getIntent(context: Context): Intent {
            return Intent(context, CtidDownloadActivity::class.java)
        }
    }
}
