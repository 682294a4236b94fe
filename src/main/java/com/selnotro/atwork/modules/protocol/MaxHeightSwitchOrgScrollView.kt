/*
 * Caps a ScrollView's height: onMeasure swaps the parent's height spec for an AT_MOST spec of
 * maxHeight dp in pixels, so short content wraps and taller content scrolls. setMaxHeight takes
 * effect on the next measure; zero or less keeps the parent's spec.
 */
package com.selnotro.atwork.modules.protocol

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView

class MaxHeightSwitchOrgScrollView : ScrollView {
    private var maxHeight = 350f

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var newHeightMeasureSpec = heightMeasureSpec
        if (0f < maxHeight) {
            val context = context
            if (context != null) {
                newHeightMeasureSpec =
                        View.MeasureSpec.makeMeasureSpec(dpToPx(context, maxHeight), View.MeasureSpec.AT_MOST)
            }
        }
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
    }

    fun setMaxHeight(maxHeight: Float) {
        this.maxHeight = maxHeight
    }

    companion object DpConverter {
        fun dpToPx(context: Context, dp: Float): Int {
            val scale = context.resources?.displayMetrics?.density!!
            // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 350 dp at density 2.0
            // gives 700.5, which becomes 700.
            return (dp * scale + 0.5f).toInt()
        }
    }
}
