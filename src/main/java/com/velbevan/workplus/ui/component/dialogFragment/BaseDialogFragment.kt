/*
 * Base dialog fragment that styles its content view and dialog window once the view has been
 * created.
 */
package com.velbevan.workplus.ui.component.dialogFragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.velbevan.workplus.ui.component.common.ComponentHelper

abstract class BaseDialogFragment : DialogFragment() {

    protected open fun applySkin(view: View) {
        // Requires the root view to be a ViewGroup and a dialog to exist; otherwise the cast or
        // the !! throws.
        ComponentHelper.initDialogView(view as ViewGroup, this.dialog!!.window)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applySkin(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
