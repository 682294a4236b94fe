/*
 * Shows a full-screen dialog over a 70% transparent backdrop that explains a low-strength gesture
 * lock. A tap anywhere on its root layout dismisses it.
 */
package com.selnotro.atwork.modules.biometricAuthentication.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.velbevan.newland.workplus.R
import com.selnotro.atwork.R as AtworkR
import com.selnotro.atwork.infrastructure.utils.statusbar.StatusBarUtil
import com.velbevan.workplus.ui.component.dialogFragment.BaseDialogFragment

class GestureLockLowStrengthDialog: BaseDialogFragment() {



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-title theme with the normal style lets the layout fill the window without a
        // dialog frame.
        this.setStyle(STYLE_NORMAL, android.R.style.Theme_NoTitleBar)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With a null parent, root layout params in the XML are not applied.
        return inflater.inflate(R.layout.fragment_gesture_lock_low_strength_demo, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.setBackgroundDrawableResource(R.color.transparent_70)

        registerListener()
    }

    private fun registerListener() {
        // llRoot covers the layout, so any tap closes the dialog.
        requireView().findViewById<LinearLayout>(AtworkR.id.llRoot).setOnClickListener {
            dismiss()
        }
    }


    /**
     * Applies status-bar settings to the dialog's own window, and only when a dialog exists.
     */
    override fun applySkin(view: View) {

        dialog?.window?.let {
            StatusBarUtil.setupWindow(it)

        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
