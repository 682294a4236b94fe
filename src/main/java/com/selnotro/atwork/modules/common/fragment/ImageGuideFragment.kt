/*
 * Shows a full-screen dialog with a guide image that closes when the image is tapped. The caller
 * sets the image with setGuideImageRes before the view is created. onViewCreated then makes the
 * window background transparent, registers the tap listener and applies the image. If no resource
 * was set, the ImageView keeps whatever the layout gives it.
 */
package com.selnotro.atwork.modules.common.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.selnotro.atwork.R
import com.selnotro.atwork.component.UndoMessageDialogFragment
import com.selnotro.atwork.infrastructure.utils.statusbar.StatusBarUtil

class ImageGuideFragment : UndoMessageDialogFragment() {

    /**
     * -1 means no image was supplied, and onViewCreated then leaves ivGuide untouched.
     */
    private var guideImageRes = -1

    private fun registerListener() {
        requireView().findViewById<ImageView>(R.id.ivGuide).setOnClickListener { dismiss() }
    }

    override fun applySkin(view: View) {
        dialog?.window?.apply { StatusBarUtil.applyStatusBar(this) }
    }

    fun setGuideImageRes(imageRes: Int){
        guideImageRes = imageRes
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A no-title theme with STYLE_NORMAL lets the dialog cover the screen without a title bar.
        setStyle(STYLE_NORMAL, android.R.style.Theme_NoTitleBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is inflated with a null parent, so the layout's root layout params are not
        // applied against a container.
        return inflater.inflate(com.velbevan.newland.workplus.R.layout.fragment_image_guide_page, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window background is cleared so only the inflated layout is visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        registerListener()

        if(-1 != guideImageRes){
            requireView().findViewById<ImageView>(R.id.ivGuide).apply { setImageResource(guideImageRes) }
            requireView().findViewById<ImageView>(R.id.ivGuide).apply { visibility = View.VISIBLE }
        }
        
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
