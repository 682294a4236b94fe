/*
 * A dialog that is configured first and shown afterwards. Every setter only stores a field, and
 * the views read those fields when onCreateView and onViewCreated build them; onStart applies the
 * window width. So setters must run before the dialog's view is created, and later calls change
 * nothing on screen. Each button passes its own text to its listener, or dismisses the dialog when
 * it has none. isPolicyChecked reads the check box once the view exists.
 */
package com.selnotro.atwork.modules.protocol

import android.content.Context
import android.os.Bundle
import android.text.method.MovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import com.velbevan.newland.workplus.R

/**
 * A dialog with a title, a scrolling content text and two buttons, all set before it is shown.
 * Setting a message movement method also shows the agreement row (a check and its linked
 * text), whose state isPolicyChecked reads.
 */
class EditAlertDialogFragment : DialogFragment() {

    /**
     * Receives the left button's text on a tap; the dialog stays open unless the listener
     * dismisses it.
     */
    interface OnLeftBtnClickListener {
        fun onClick(item: String)
    }

    /**
     * The same contract, for the right button.
     */
    interface OnBrightBtnClickListener {
        fun onClick(item: String)
    }

    private var title: CharSequence? = null
    private var content: CharSequence? = null
    private var contentMovementMethod: MovementMethod? = null
    private var messageMovementMethod: MovementMethod? = null
    /**
     * Window width in pixels; 0 or less keeps the dialog's own width.
     */
    private var width = 0
    private var dialogCancelable = true
    private var canceledOnTouchOutside = true
    private var leftBtnText: CharSequence? = null
    private var rightBtnText: CharSequence? = null
    /**
     * A color resource id; 0 keeps the layout's text color.
     */
    private var rightBtnColorRes = 0
    /**
     * Passed to setTypeface as the style, for example 0 for normal or Typeface.BOLD.
     */
    private var rightBtnTypefaceStyle = 0
    private var showDivider = false
    private var leftBtnClickListener: OnLeftBtnClickListener? = null
    private var rightBtnClickListener: OnBrightBtnClickListener? = null
    /**
     * Set in onViewCreated even when the agreement row is not revealed, so isPolicyChecked can
     * read it whenever the view exists.
     */
    private var policyCheckView: CheckBox? = null

    /**
     * Before the view is created this is null, and comparing with true turns that into false.
     */
    val isPolicyChecked: Boolean
        get() = policyCheckView?.isChecked == true

    fun setTitle(context: Context, resId: Int) = setTitle(context.getString(resId))

    fun setTitle(title: String) {
        this.title = title
    }

    fun setContent(content: CharSequence) {
        this.content = content
    }

    fun setContentMovementMethod(movementMethod: MovementMethod) {
        contentMovementMethod = movementMethod
    }

    fun setMessageMovementMethod(movementMethod: MovementMethod) {
        messageMovementMethod = movementMethod
    }

    fun setWidth(width: Int) {
        this.width = width
    }

    fun setDialogCancelable(cancelable: Boolean) {
        dialogCancelable = cancelable
    }

    fun setCanceledOnTouchOutside(cancel: Boolean) {
        canceledOnTouchOutside = cancel
    }

    fun setLeftBtnText(context: Context, resId: Int) = setLeftBtnText(context.getString(resId))

    fun setLeftBtnText(text: String) {
        leftBtnText = text
    }

    fun setRightBtnText(context: Context, resId: Int) = setRightBtnText(context.getString(resId))

    fun setRightBtnText(text: String) {
        rightBtnText = text
    }

    fun setRightBtnStyle(colorRes: Int, typefaceStyle: Int) {
        rightBtnColorRes = colorRes
        rightBtnTypefaceStyle = typefaceStyle
    }

    fun setShowDivider(show: Boolean) {
        showDivider = show
    }

    fun setLeftBtnClickListener(listener: OnLeftBtnClickListener) {
        leftBtnClickListener = listener
    }

    fun setRightBtnClickListener(listener: OnBrightBtnClickListener) {
        rightBtnClickListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The stored flag is copied to the fragment's isCancelable each time the view is built.
        isCancelable = dialogCancelable
        return inflater.inflate(R.layout.dialog_edit_alert, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // dialog is null when the fragment is not shown as a dialog, and the ?. call then skips
        // this step.
        dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside)

        val titleView = ViewCompat.requireViewById<TextView>(view, R.id.tv_alert_title)
        titleView.text = title
        // A null or empty title hides the title view instead of leaving a blank line.
        titleView.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE

        val contentView = ViewCompat.requireViewById<TextView>(view, R.id.tv_alert_content)
        contentView.text = content
        // Applied only when set; otherwise the view keeps its default movement method.
        contentMovementMethod?.let { contentView.movementMethod = it }

        val policyRow = ViewCompat.requireViewById<View>(view, R.id.ll_alert_policy)
        policyCheckView = ViewCompat.requireViewById(view, R.id.cb_alert_policy)
        // Setting a message movement method is what reveals the agreement row; without one, the
        // row keeps its visibility from the layout.
        messageMovementMethod?.let {
            policyRow.visibility = View.VISIBLE
            ViewCompat.requireViewById<TextView>(view, R.id.tv_alert_policy).movementMethod = it
        }

        ViewCompat.requireViewById<View>(view, R.id.v_alert_divider).visibility = if (showDivider) View.VISIBLE else View.GONE

        val leftButton = ViewCompat.requireViewById<TextView>(view, R.id.tv_alert_left_btn)
        leftButton.text = leftBtnText
        leftButton.setOnClickListener {
            // onClick returns Unit, never null, so dismiss runs only when no listener is set. With
            // a listener present, the dialog stays open.
            leftBtnClickListener?.onClick(leftButton.text.toString()) ?: dismiss()
        }

        val rightButton = ViewCompat.requireViewById<TextView>(view, R.id.tv_alert_right_btn)
        rightButton.text = rightBtnText
        // 0 means no color was set, so getColor is never asked for that id.
        if (0 != rightBtnColorRes) {
            rightButton.setTextColor(ContextCompat.getColor(view.context, rightBtnColorRes))
        }
        // Keeps the current typeface and applies the chosen style; the default 0 gives the normal
        // style.
        rightButton.setTypeface(rightButton.typeface, rightBtnTypefaceStyle)
        rightButton.setOnClickListener {
            rightBtnClickListener?.onClick(rightButton.text.toString()) ?: dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Only a positive width resizes the window, and the height then wraps the content. This is
        // done in onStart because the dialog's window exists by then.
        if (0 < width) {
            dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}
