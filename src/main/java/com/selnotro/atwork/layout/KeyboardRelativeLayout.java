/*
 * Infers the soft keyboard from the layout's bottom edge: the first layout's bottom is taken as
 * the full height, a later smaller bottom means the keyboard is up, and a return to the tallest
 * bottom seen means it is down. Listeners hear only changes of state, never a repeat.
 */
package com.selnotro.atwork.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A screen's root that tells when the soft keyboard comes and goes, and how high it is, from the
 * changes of its own height.
 */
public class KeyboardRelativeLayout extends RelativeLayout {

    public static final int KEYBOARD_STATE_INIT = -1;
    public static final int KEYBOARD_STATE_HIDE = -2;
    public static final int KEYBOARD_STATE_SHOW = -3;

    public interface OnKeyboardChangeListener {
        void onKeyBoardStateChange(int state);
    }

    public interface OnKeyBoardHeightListener {
        void onKeyBoardHeight(int height);
    }

    private OnKeyboardChangeListener keyboardChangeListener;

    private OnKeyBoardHeightListener keyBoardHeightListener;

    private boolean hasInit = false;

    private boolean hasKeyboard = false;

    /**
     * Tallest bottom seen so far; it only grows, so if the first layout comes with the keyboard
     * open, that smaller height counts as full until a taller layout arrives.
     */
    private int fullHeight = 0;

    public KeyboardRelativeLayout(Context context) {
        super(context);
    }

    public KeyboardRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnKeyboardChangeListener(OnKeyboardChangeListener listener) {
        this.keyboardChangeListener = listener;
    }

    public void setOnKeyBoardHeightListener(OnKeyBoardHeightListener listener) {
        this.keyBoardHeightListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!hasInit) {
            hasInit = true;
            fullHeight = b;
            // The first layout only records the height and reports INIT, whatever the keyboard is
            // doing.
            notifyState(KEYBOARD_STATE_INIT);
            return;
        }
        fullHeight = Math.max(fullHeight, b);
        if (hasKeyboard && fullHeight == b) {
            hasKeyboard = false;
            notifyState(KEYBOARD_STATE_HIDE);
        } else if (!hasKeyboard && fullHeight > b) {
            hasKeyboard = true;
            // Height example: full 1920 and bottom 1200 report 720; a further shrink while the
            // keyboard is already shown reports nothing.
            notifyState(KEYBOARD_STATE_SHOW);
            if (null != keyBoardHeightListener) {
                keyBoardHeightListener.onKeyBoardHeight(fullHeight - b);
            }
        }
    }

    private void notifyState(int state) {
        if (null != keyboardChangeListener) {
            keyboardChangeListener.onKeyBoardStateChange(state);
        }
    }
}
