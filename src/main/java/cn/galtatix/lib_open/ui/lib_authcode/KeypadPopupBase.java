/*
 * Builds the keypad grid once in the constructor and wraps it in a pop-up window. Digit keys call
 * the current KeyInputListener, while the delete and confirm keys take the click listeners the
 * owner sets. show places the pop-up at the bottom of the attached activity's window, or of the
 * anchor's root view when no activity is attached.
 */
package cn.galtatix.lib_open.ui.lib_authcode;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.PopupWindow;

/**
 * A digit keypad shown in a pop-up at the bottom of an activity, for the view V it types into:
 * digit keys, a delete key (a long press clears) and a confirm key.
 */
public class KeypadPopupBase<V extends View> {

    /** What a digit key types. */
    public interface KeyInputListener {
        void appendDigit(String digit);
    }

    private final PopupWindow popupWindow;
    private final Button deleteKey;
    private final Button confirmKey;
    private KeyInputListener keyInputListener;
    private Activity activity;

    public KeypadPopupBase(Context context) {
        GridLayout grid = new GridLayout(context);
        // Three columns: 1 to 9 fill three rows, and the delete, 0 and OK keys make the fourth.
        grid.setColumnCount(3);
        grid.setBackgroundColor(Color.LTGRAY);
        String[] digits = {"1", "2", "3", "4", "5", "6", "7", "8", "9"};
        for (String digit : digits) {
            grid.addView(digitKey(context, digit));
        }
        deleteKey = key(context, "⌫");
        grid.addView(deleteKey);
        grid.addView(digitKey(context, "0"));
        confirmKey = key(context, "OK");
        grid.addView(confirmKey);

        // The pop-up spans the full width and is as tall as its keys.
        popupWindow = new PopupWindow(grid, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not focusable, so the pop-up does not take focus from the window beneath it.
        popupWindow.setFocusable(false);
        // Not outside-touchable, so touches outside the pop-up do not dismiss it.
        popupWindow.setOutsideTouchable(false);
    }

    private Button key(Context context, String text) {
        Button button = new Button(context);
        button.setText(text);
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f));
        // Zero width with weight 1 in both directions makes the keys share the row's width
        // equally.
        lp.width = 0;
        button.setLayoutParams(lp);
        return button;
    }

    private Button digitKey(Context context, final String digit) {
        Button button = key(context, digit);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until a listener is set, digit taps do nothing.
                if (keyInputListener != null) {
                    keyInputListener.appendDigit(digit);
                }
            }
        });
        return button;
    }

    /** The activity whose window the keypad shows over. */
    public void attach(Activity activity) {
        this.activity = activity;
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void show(V anchor) {
        // The attached activity's decor view takes precedence; otherwise the anchor's root view
        // hosts the pop-up.
        View parent = activity != null ? activity.getWindow().getDecorView() : anchor.getRootView();
        // A null window token means the parent is not yet in a window, and showing then would
        // fail, so the call is skipped.
        if (parent.getWindowToken() != null) {
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void setKeyInputListener(KeyInputListener listener) {
        keyInputListener = listener;
    }

    public void setOnDeleteListener(View.OnClickListener listener) {
        // Each setter replaces the key's previous listener.
        deleteKey.setOnClickListener(listener);
    }

    public void setOnClearListener(View.OnLongClickListener listener) {
        // The long press on the delete key is the clear action.
        deleteKey.setOnLongClickListener(listener);
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        confirmKey.setOnClickListener(listener);
    }
}
