package com.selnotro.atwork.component.popview

import android.content.Context
import android.view.View

/** The app's pop-up menu under the names the CTID screens call. */
class WorkplusPopUpView(context: Context?) : PopUpView(context) {
    fun pop(anchor: View) = showPopup(anchor)

    fun dismiss() = dismissPopup()
}
