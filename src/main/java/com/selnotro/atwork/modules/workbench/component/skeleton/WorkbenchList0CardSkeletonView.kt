/*
 * Builds three equal grey placeholder bars stacked vertically, sized in density-independent units.
 */
package com.selnotro.atwork.modules.workbench.component.skeleton

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout

/** Grey bars standing for a list card's rows while they load. */
class WorkbenchList0CardSkeletonView(context: Context) : LinearLayout(context) {

    init {
        orientation = VERTICAL
        val density = resources.displayMetrics.density
        for (i in 0 until 3) {
            val bar = View(context)
            bar.setBackgroundColor(Color.parseColor("#E0E0E0"))
            // Sizes are dp times density, truncated to whole pixels: at density 2.0 each bar is 32
            // px tall with 16 px above and below; at 1.5 it is 24 px with 12 px.
            val params = LayoutParams(LayoutParams.MATCH_PARENT, (16 * density).toInt())
            params.setMargins(0, (8 * density).toInt(), 0, (8 * density).toInt())
            addView(bar, params)
        }
    }
}
