/*
 * Hosts a single MessageByTagFragment. newIntent puts the view action into the intent's extras,
 * and createFragment passes those same extras to the fragment as its arguments.
 */
package com.velbevan.workplus.module.chat.tag

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.selnotro.atwork.support.SingleFragmentActivity

/**
 * The message history of one app, by tag and keyword.
 */
class MessageHistoryActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        val fragment = MessageByTagFragment()
        // The whole extras bundle is passed on, so the fragment gets the view action under
        // DATA_MESSAGE_HISTORY_VIEW_ACTION.
        fragment.arguments = intent.extras
        return fragment
    }

    companion object {
        const val DATA_MESSAGE_HISTORY_VIEW_ACTION = "DATA_MESSAGE_HISTORY_VIEW_ACTION"

        /**
         * JvmStatic lets Java callers call newIntent on the class directly.
         */
        @JvmStatic
        fun newIntent(context: Context, viewAction: MessageHistoryViewAction): Intent =
            Intent(context, MessageHistoryActivity::class.java).putExtra(DATA_MESSAGE_HISTORY_VIEW_ACTION, viewAction)
    }
}
