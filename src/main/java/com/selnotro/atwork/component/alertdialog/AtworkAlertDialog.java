/*
 * Builds a general alert from one inflated layout that holds a title, a text board, a progress
 * board, an input board and two buttons; the Type picks which board is visible. Setters change the
 * views directly and return the dialog, so calls can be chained before show. Both buttons dismiss
 * by default, and a click setter replaces that with a listener followed by dismiss. Dismissal is
 * reported through OnAlertDialogDismissListener from dismiss itself, while setOnDismissListener
 * does nothing.
 */
package com.selnotro.atwork.component.alertdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.component.textview.LetterSpacingTextView;
import com.selnotro.atwork.infrastructure.utils.DensityUtils;
import com.selnotro.atwork.infrastructure.utils.statusbar.StatusBarUtil;

public class AtworkAlertDialog extends Dialog implements AtworkAlertInterface {

    private Context context;
    /**
     * Dialog 初始化方式, 默认是经典样式
     */
    private Type type;

    private TextView titleText;
    private View verticalDivider1st, verticalDivider2nd, horizontalDivider;

    private RelativeLayout contentBoard;
    private LetterSpacingTextView contentText;

    private RelativeLayout progressBoard;
    private LinearLayout bottomLayout;
    private TextView negativeButton;
    private TextView positiveButton;
    private TextView progressText, descText;
    private ProgressBar progressBar;

    private View inputBoard;
    public EditText inputEdit;
    private TextView inputContentText;

    public boolean autoDismiss = true;

    /**
     * Called from dismiss after the window is removed, so button clicks, which call dismiss, also
     * trigger it.
     */
    private OnAlertDialogDismissListener dismissListener;

    private OnEditInputListener editInputListener;

    public enum Type {
        CLASSIC,  //默认样式, 有标题, 有内容
        PROGRESS,  //进度条样式
        SIMPLE,  //简单样式, 无标题, 有内容
        INPUT,  //输入样式, 有输入框
    }

    public void setOnAlertDialogDismissListener(OnAlertDialogDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface OnAlertDialogDismissListener {
        void onAlertDialogDismiss();
    }

    public AtworkAlertDialog(Context context) {
        this(context, Type.CLASSIC);
    }

    public AtworkAlertDialog(Context context, Type type) {
        // Views are bound first because bindDismissButtons and setType both use the fields that
        // bindViews fills.
        super(context, R.style.app_alert_dialog);
        this.context = context;
        View view = View.inflate(context, R.layout.dialog_common_alert, null);
        bindViews(view);
        bindDismissButtons();
        setType(type);

        StatusBarUtil.setStatusBarMode(getWindow(), true);
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        //禁止回调
    }

    private void adjustContentPadding() {
        // Only text longer than two lines gets letter spacing and centring padding. With one or
        // two lines, the layout's padding stays.
        if (2 < contentText.getLineCount()) {
            contentText.setLetterSpacing(1);
            contentText.getViewTreeObserver().addOnGlobalLayoutListener(() -> {

                // Centres the text within a 270 dp box. At density 2 that is 540 px, and a
                // measured width of 500 px gives 20 px of padding on each side. This reruns on
                // every layout pass of the view tree.
                int width = DensityUtils.dip2px(getContext(), 270);
                int leftRight = (width - contentText.getMeasuredWidth()) / 2;
                contentText.setPadding(leftRight, contentText.getPaddingTop(), leftRight, contentText.getPaddingBottom());
            });
        }
    }

    private void bindDismissButtons() {
        // This is the default behaviour until a click setter replaces it, since a view keeps only
        // its last click listener.
        negativeButton.setOnClickListener(v -> dismiss());

        positiveButton.setOnClickListener(v -> dismiss());
    }

    public void setProgress(int progress) {
        // Shows progress over the bar's maximum: progress 3 with a maximum of 10 gives 3/10.
        // setProgressMax must therefore run first for the text to use the intended maximum.
        progressText.setText(progress + "/" + progressBar.getMax());
        progressBar.setProgress(progress);
    }

    public AtworkAlertDialog setDescText(String descStr) {
        descText.setText(descStr);
        return this;
    }

    public AtworkAlertDialog setTitleRes(int titleId) {
        setTitle(context.getString(titleId));
        return this;
    }

    public AtworkAlertDialog setTitle(String title) {
        titleText.setText(title);
        return this;
    }

    /**
     * @param type 弹窗样式, 默认是经典样式
     */
    public AtworkAlertDialog setType(Type type) {
        this.type = type;
        // Each branch sets all three boards, leaving exactly one visible.
        if (Type.PROGRESS == type) {
            progressBoard.setVisibility(View.VISIBLE);
            contentBoard.setVisibility(View.GONE);
            inputBoard.setVisibility(View.GONE);

        } else if (Type.SIMPLE == type) {
            progressBoard.setVisibility(View.GONE);
            contentBoard.setVisibility(View.VISIBLE);
            inputBoard.setVisibility(View.GONE);
            // SIMPLE also hides the title and the first vertical divider through hideTitle.
            hideTitle();
        } else if (Type.INPUT == type) {
            progressBoard.setVisibility(View.GONE);
            contentBoard.setVisibility(View.GONE);
            inputBoard.setVisibility(View.VISIBLE);
            // The input board is shown without the first vertical divider, while the title stays.
            verticalDivider1st.setVisibility(View.GONE);
        } else {//经典样式
            inputBoard.setVisibility(View.GONE);
            progressBoard.setVisibility(View.GONE);
            contentBoard.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public AtworkAlertDialog showPositiveButton() {
        horizontalDivider.setVisibility(View.VISIBLE);
        positiveButton.setVisibility(View.VISIBLE);
        return this;
    }

    public AtworkAlertDialog showNegativeButton() {
        horizontalDivider.setVisibility(View.VISIBLE);
        negativeButton.setVisibility(View.VISIBLE);
        return this;
    }

    public AtworkAlertDialog hidePositiveButton() {
        // Both buttons share the horizontal divider, so hiding either button hides it.
        horizontalDivider.setVisibility(View.GONE);
        positiveButton.setVisibility(View.GONE);
        return this;
    }

    public AtworkAlertDialog hideNegativeButton() {
        horizontalDivider.setVisibility(View.GONE);
        negativeButton.setVisibility(View.GONE);
        return this;
    }

    public AtworkAlertDialog hideTitle() {
        titleText.setVisibility(View.GONE);
        verticalDivider1st.setVisibility(View.GONE);
        return this;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after super.dismiss on every call of dismiss, including those from the button
        // handlers.
        if (dismissListener != null) {
            dismissListener.onAlertDialogDismiss();
        }
    }

    public void bindViews(View view) {
        titleText = (TextView) view.findViewById(R.id.tv_tittle);
        verticalDivider1st = view.findViewById(R.id.v_vertical_divider_1st);
        verticalDivider2nd = view.findViewById(R.id.v_vertical_divider_2nd);
        horizontalDivider = view.findViewById(R.id.v_horizontal_divider);

        contentBoard = (RelativeLayout) view.findViewById(R.id.rl_content_board_text);
        contentText = (LetterSpacingTextView) view.findViewById(R.id.tv_content);

        progressBoard = (RelativeLayout) view.findViewById(R.id.rl_main_board_progress);

        bottomLayout = (LinearLayout) view.findViewById(R.id.ll_bottom);
        negativeButton = (TextView) view.findViewById(R.id.tv_dead_color);
        positiveButton = (TextView) view.findViewById(R.id.tv_bright_color);

        progressText = (TextView) view.findViewById(R.id.tv_progress);
        descText = (TextView) view.findViewById(R.id.tv_desc);
        progressBar = (ProgressBar) view.findViewById(com.jalvevia.nlpcassdk.R.id.pb_loading);

        inputBoard = view.findViewById(R.id.rl_main_board_input);
        inputEdit = (EditText) inputBoard.findViewById(R.id.et_input_text);
        inputContentText = (TextView) inputBoard.findViewById(R.id.tv_input_content);

        // Besides binding fields, this installs the inflated layout as the dialog content.
        setContentView(view);
    }

    public AtworkAlertDialog setPositiveButtonTextRes(int leftId) {
        setPositiveButtonText(context.getString(leftId));
        return this;
    }

    public AtworkAlertDialog setPositiveButtonText(String leftStr) {
        // A null text keeps the button's current label.
        if (null != leftStr) {
            positiveButton.setText(leftStr);
        }
        return this;
    }

    public AtworkAlertDialog setPositiveButtonTextColor(int color) {
        positiveButton.setTextColor(color);
        return this;
    }

    public AtworkAlertDialog setOnPositiveButtonClickListener(final OnBrightBtnClickListener listener) {

        positiveButton.setOnClickListener(v -> {
            if (editInputListener != null && Type.INPUT == type) {
                editInputListener.onTextValue(inputEdit.getText().toString());
                return;
            }

            // The listener runs before dismiss, so it sees the dialog still open; this handler
            // replaces the default click that only dismisses.
            listener.onClick(AtworkAlertDialog.this);
            AtworkAlertDialog.this.dismiss();

        });
        return this;
    }

    public AtworkAlertDialog setOnNegativeButtonClickListener(final OnDeadBtnClickListener listener) {

        negativeButton.setOnClickListener(v -> {
            listener.onClick(AtworkAlertDialog.this);
            AtworkAlertDialog.this.dismiss();
        });

        return this;
    }

    public interface OnEditInputListener {
        void onTextValue(String textValue);
    }

    public AtworkAlertDialog setContentRes(int contentId) {
        setContent(context.getString(contentId));
        return this;
    }

    public AtworkAlertDialog setContent(String contentStr) {
        contentText.setText(contentStr);
        adjustContentPadding();
        return this;
    }


    public AtworkAlertDialog setNegativeButtonTextRes(int centerId) {
        setNegativeButtonText(context.getString(centerId));
        return this;
    }

    public AtworkAlertDialog setNegativeButtonText(String centerStr) {
        if (null != centerStr) {
            negativeButton.setText(centerStr);
        }
        return this;
    }

    public AtworkAlertDialog setNegativeButtonTextColor(int color) {
        negativeButton.setTextColor(color);
        return this;
    }

    public AtworkAlertDialog setCancelableOption(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    public AtworkAlertDialog setDismissCallback(OnDismissListener listener) {
        this.setOnDismissListener(listener);
        return this;
    }

    public AtworkAlertDialog disableBackKey() {
        // Returning true for the back key consumes both its down and up events, so back neither
        // cancels nor dismisses the dialog. Other keys pass through.
        this.setOnKeyListener((dialog, keyCode, event) -> KeyEvent.KEYCODE_BACK == keyCode);
        return this;
    }

    public AtworkAlertDialog setProgressMax(int max) {
        progressBar.setMax(max);
        return this;
    }

}
