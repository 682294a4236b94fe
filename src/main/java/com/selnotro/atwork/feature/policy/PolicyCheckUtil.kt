package com.selnotro.atwork.feature.policy

import android.widget.ImageView
import com.velbevan.newland.workplus.R

/**
 * Sets up a policy agreement row: the tick is the check view's selected state, unticked at the
 * start, and tapping the tick or the row turns it over.
 */
object PolicyCheckUtil {

    @JvmStatic
    fun setup(view: PolicyAgreementView) {
        val context = view.textView.context
        view.textView.text = context.getString(view.textRes,
            context.getString(R.string.policy_service_book_brackets), context.getString(R.string.policy_privacy_book_brackets))
        view.checkView.isSelected = false
        view.layout.visibility = android.view.View.VISIBLE
        val toggle = android.view.View.OnClickListener {
            view.checkView.isSelected = !view.checkView.isSelected
            view.onCheckedChange(view.checkView.isSelected)
        }
        view.checkView.setOnClickListener(toggle)
        view.layout.setOnClickListener(toggle)
    }

    @JvmStatic
    fun isChecked(checkView: ImageView): Boolean = checkView.isSelected
}
