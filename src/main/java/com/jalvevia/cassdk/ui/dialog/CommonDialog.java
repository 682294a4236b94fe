/*
 * Builds a message and up to two buttons as a DialogFragment, taking all content from its
 * constructor. Each button first dismisses the dialog and then calls onLeftClick or onRightClick.
 * By default these forward to the CommonDialogCallback, and subclasses override them to use
 * callbacks of their own. An instance recreated through the no-argument constructor has no message
 * and closes itself on start.
 */
package com.jalvevia.cassdk.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

/**
 * A message with up to two buttons; each button dismisses the dialog and tells the callback.
 */
public class CommonDialog extends DialogFragment {

    public interface CommonDialogCallback {
        void onLeftTvClick();

        void onRightTvClick();
    }

    public final Context context;
    public final String message;
    public final String leftText;
    public final String rightText;
    public final boolean showLeft;
    public final boolean showRight;
    public final CommonDialogCallback callback;

    /** For the fragment manager, which recreates a shown dialog that has lost its callback. */
    public CommonDialog() {
        this(null, null, null, null, false, false, null);
    }

    /**
     * showLeft and showRight are unboxed into the final fields, so neither may be null.
     */
    public CommonDialog(Context context, String message, String leftText, String rightText,
                        Boolean showLeft, Boolean showRight, CommonDialogCallback callback) {
        this.context = context;
        this.message = message;
        this.leftText = leftText;
        this.rightText = rightText;
        this.showLeft = showLeft;
        this.showRight = showRight;
        this.callback = callback;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Recreated with its screen, it has no message nor callback: it closes, and the screen
        // asks again.
        if (null == message) {
            // Allows state loss so that closing does not fail when the activity's state has
            // already been saved.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the inflater's context rather than the stored one, which is null in a recreated
        // instance.
        Context ctx = inflater.getContext();
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        // Padding values are raw pixels, not density-scaled.
        root.setPadding(40, 40, 40, 20);
        TextView messageView = new TextView(ctx);
        messageView.setText(message);
        messageView.setTextColor(Color.parseColor("#333333"));
        messageView.setGravity(Gravity.CENTER);
        root.addView(messageView);
        LinearLayout buttons = new LinearLayout(ctx);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(buttons);
        // With both flags false the dialog has no buttons and can only be closed some other way.
        if (showLeft) {
            buttons.addView(button(ctx, leftText, "#999999", true));
        }
        if (showRight) {
            buttons.addView(button(ctx, rightText, "#2F6BFF", false));
        }
        return root;
    }

    protected void onLeftClick() {
        if (callback != null) callback.onLeftTvClick();
    }

    protected void onRightClick() {
        if (callback != null) callback.onRightTvClick();
    }

    /**
     * Weight 1 with zero width makes two buttons share the row equally, and a single button fills
     * it.
     */
    private TextView button(Context ctx, String text, String color, final boolean left) {
        TextView view = new TextView(ctx);
        view.setText(text);
        view.setTextColor(Color.parseColor(color));
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 30, 0, 10);
        view.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the callback, so a callback that opens another dialog is not
                // covered by this one.
                dismiss();
                if (left) {
                    onLeftClick();
                } else {
                    onRightClick();
                }
            }
        });
        return view;
    }
}
