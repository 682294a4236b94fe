/*
 * Builds one form row in code: an EditText spanning the full width, with a one-pixel light grey
 * line pinned to the bottom of the same RelativeLayout, all wrapped in this FrameLayout. The three
 * views are public so callers can reach them, and setInputType forwards to the text field.
 */
package com.selnotro.atwork.modules.nlpccs.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RelativeLayout

/** One input row of the CTID download form: the text field and the line under it. */
class CtidInputItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val rlMain = RelativeLayout(context)
    val etInput = EditText(context)
    val vLineBottom = View(context)

    init {
        rlMain.addView(etInput, RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // Height 1 is in pixels. ALIGN_PARENT_BOTTOM places the line over the field's lower edge,
        // not below it.
        rlMain.addView(vLineBottom, RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1).apply {
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        })
        // The ARGB literal is a Long in Kotlin, so toInt is needed for the color parameter.
        vLineBottom.setBackgroundColor(0xFFDDDDDD.toInt())
        addView(rlMain, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setInputType(type: Int) {
        etInput.inputType = type
    }
}
