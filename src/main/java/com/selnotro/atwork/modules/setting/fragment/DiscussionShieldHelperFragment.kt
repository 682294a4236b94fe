/*
 * Offers two rows, open and close, for the discussion helper. A tap stores the choice in
 * AppSettings2, and refreshChecks then reads it back to show a check on one of the two rows.
 */
package com.selnotro.atwork.modules.setting.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velbevan.newland.workplus.R
import com.selnotro.atwork.infrastructure.shared.AppSettings2
import com.selnotro.atwork.support.BackHandledFragment

/**
 * Whether muted discussions are gathered under the discussion helper: open or close, the chosen
 * one checked.
 */
class DiscussionShieldHelperFragment : BackHandledFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_discussion_shield_helper, container, false)
    }

    override fun initViews(rootView: View) {
        rootView.findViewById<View>(R.id.title_bar_common_back).setOnClickListener { finish() }
        rootView.findViewById<TextView>(R.id.title_bar_common_title).setText(R.string.discussion_shield_helper)
        rootView.findViewById<View>(R.id.llOpenDiscussionShieldHelper).setOnClickListener { choose(true) }
        rootView.findViewById<View>(R.id.llCloseDiscussionShieldHelper).setOnClickListener { choose(false) }
        // The checks are drawn from the stored value when the views are set up, so the screen
        // opens matching the saved choice.
        refreshChecks()
    }

    private fun choose(open: Boolean) {
        AppSettings2.getInstance().setDiscussionShieldHelperOpen(requireContext(), open)
        // The checks are redrawn from what is stored rather than from the tapped row, so what
        // shows is what was saved.
        refreshChecks()
    }

    private fun refreshChecks() {
        val open = AppSettings2.getInstance().isDiscussionShieldHelperOpen(requireContext())
        // The two checks are always set opposite, so exactly one row shows as chosen; INVISIBLE
        // keeps both rows the same size.
        requireView().findViewById<View>(R.id.ivOpenDiscussionShieldHelper).visibility = if (open) View.VISIBLE else View.INVISIBLE
        requireView().findViewById<View>(R.id.ivCloseDiscussionShieldHelper).visibility = if (open) View.INVISIBLE else View.VISIBLE
    }
}
