/*
 * Shows a workbench card's name as a plain text line, set through refreshView.
 */
package com.selnotro.atwork.modules.workbench.component

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.selnotro.atwork.infrastructure.model.workbench.WorkbenchCard

/** A workbench card's title line: the card's name. */
class WorkbenchCommonTitleView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {

    /**
     * Takes the name at the time of the call; a later change to the card shows only after another
     * call.
     */
    fun refreshView(workbenchCard: WorkbenchCard) {
        text = workbenchCard.name
    }
}
