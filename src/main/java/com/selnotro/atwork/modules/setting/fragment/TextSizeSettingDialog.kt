/*
 * Shows a full-screen, transparent dialog with a slider for the web view text size. onViewCreated
 * loads the stored size index into the slider and then registers the listeners. Each new index is
 * saved to AppSettings2 and, if a webView was assigned, applied to it at once. When text size
 * changes are forbidden, every touch on the slider shows a warning toast and is consumed.
 */
package com.selnotro.atwork.modules.setting.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.velbevan.newland.workplus.R
import com.velbevan.workplus.ui.component.dialogFragment.BaseDialogFragment
import com.selnotro.atwork.component.seekbar.BaseSeekBar
import com.selnotro.atwork.component.seekbar.sliding.listener.OnRangeBarChangeListener
import com.selnotro.atwork.biz.setting.util.FontSizeHelper
import com.selnotro.atwork.infrastructure.BaseApplicationLike
import com.selnotro.atwork.infrastructure.shared.AppSettings2
import com.selnotro.atwork.infrastructure.webview.AtworkWebView
import com.selnotro.atwork.utils.ToastUtil
import kotlinx.android.synthetic.main.fragment_webview_textsize_setting.*

class TextSizeSettingDialog : BaseDialogFragment() {

    // Stays -1 until onViewCreated reads the current index from FontSizeHelper.
    private var textSizeIndex = -1
    // The caller assigns this. If it is null, a change is only saved and no page is resized live.
    var webView: AtworkWebView? = null

    // Returning true consumes the touch, so the slider cannot move while changes are forbidden.
    // Returning false lets the slider handle the touch normally.
    private object TextSizeTouchBlocker : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            if (AppSettings2.getInstance().isTextSizeModifyForbidden(BaseApplicationLike.baseContext)) {
                ToastUtil.showToastRes(R.string.webview_text_size_modify_warn_tip)
                return true
            }

            return false
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    private fun registerListener() {
        //按空白部分退出
        rlRoot.setOnClickListener {
            dismiss()
        }

        vTextsizeSettingBar.setOnTouchListener(TextSizeTouchBlocker)

        vTextsizeSettingBar.setOnRangeBarChangeListener(object : OnRangeBarChangeListener {
            override fun onIndexChangeListener(rangeBar: BaseSeekBar, leftThumbIndex: Int, rightThumbIndex: Int) {
                textSizeIndex = leftThumbIndex
                // Both thumbs are pinned to the left index, so the range bar works as a
                // single-value slider. For example, dragging to index 3 gives (3, 3).
                vTextsizeSettingBar.setThumbIndices(textSizeIndex, textSizeIndex)
                AppSettings2.getInstance().setWebViewTextSizeIndex(BaseApplicationLike.baseContext, textSizeIndex)

                // Runs only after the new index has been saved.
                webView?.changeTextSize(FontSizeHelper.getFontScalePercent())
            }
        })
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A no-title theme with STYLE_NORMAL lets the layout fill the screen.
        setStyle(STYLE_NORMAL, android.R.style.Theme_NoTitleBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_webview_textsize_setting, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A transparent window background lets the layout's own background show, including the
        // empty area that dismisses the dialog when tapped.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


        textSizeIndex = FontSizeHelper.getFontSizeIndex()
        vTextsizeSettingBar.setThumbIndices(textSizeIndex, textSizeIndex)

        // The listeners are attached only after the slider shows the stored index.
        registerListener()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
