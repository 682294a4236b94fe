/*
 * Offers three choices for where web pages place their floating buttons and stores the tapped one
 * in AppSettings2. Each choice maps to a row and a check mark. Tapping a row saves its value and
 * then redraws every check from the stored setting, so the marks follow what AppSettings2 returns,
 * not the tap itself.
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
 * Where web pages show their floating back and close buttons: bottom left, bottom right, or not
 * at all; the chosen one checked.
 */
class WebviewFloatActionSettingFragment : BackHandledFragment() {

    /** Each choice's row and check mark. */
    private val choices = mapOf(
            AppSettings2.WEBVIEW_FLOAT_ACTION_BOTTOM_LEFT to (R.id.ll_bottom_left_webview_float_btn to R.id.iv_bottom_left_webview_float_btn),
            AppSettings2.WEBVIEW_FLOAT_ACTION_BOTTOM_RIGHT to (R.id.ll_bottom_right_webview_float_btn to R.id.iv_bottom_right_webview_float_btn),
            AppSettings2.WEBVIEW_FLOAT_ACTION_CLOSE to (R.id.ll_close_webview_float_btn to R.id.iv_close_webview_float_btn))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Not attached to the container here; the fragment manager adds the returned view.
        return inflater.inflate(R.layout.fragment_webview_float_action_setting, container, false)
    }

    override fun initViews(rootView: View) {
        rootView.findViewById<View>(R.id.title_bar_common_back).setOnClickListener { finish() }
        rootView.findViewById<TextView>(R.id.title_bar_common_title).setText(R.string.webview_float_action_helper)
        // One listener per row, each capturing its own position value.
        choices.forEach { (position, views) ->
            rootView.findViewById<View>(views.first).setOnClickListener {
                AppSettings2.getInstance().setWebviewFloatAction(requireContext(), position)
                refreshChecks(rootView)
            }
        }
        // Draw the checks once at the start so the saved choice is marked before any tap.
        refreshChecks(rootView)
    }

    private fun refreshChecks(rootView: View) {
        val chosen = AppSettings2.getInstance().getWebviewFloatAction(requireContext())
        // INVISIBLE rather than GONE keeps each check's space so the rows keep their layout; if
        // the stored value equals none of the three keys, no mark shows.
        choices.forEach { (position, views) ->
            rootView.findViewById<View>(views.second).visibility = if (position == chosen) View.VISIBLE else View.INVISIBLE
        }
    }
}
