/*
 * A software keyboard built from a Keyboard xml resource and attached to the bottom of the
 * activity's content frame. initKeyboard must run first, because it creates the KeyboardView
 * hidden and stores the activity. bindEditText then makes the view visible and makes the given
 * field its target. onKey edits that field at the cursor, and the done key hides the keyboard and
 * calls okListener. Rebinding moves typing to another field.
 */
package com.jalvevia.cassdk.ui.customkeyboard;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * An on-screen keyboard from a key layout xml, shown at the bottom of the activity for the field
 * bound to it. Key codes: -5 deletes, -4 (done) hides it and calls okListener; others type
 * their character.
 */
public class BaseKeyboard implements KeyboardView.OnKeyboardActionListener {

    public interface OnOkClick {
        void onOkClick();
    }

    public Activity activity;
    public KeyboardView keyboardView;
    public EditText editText;
    public boolean keyboardReady;
    public OnOkClick okListener;

    public void initKeyboard(Activity activity, int xmlLayoutResId) {
        this.activity = activity;
        // The preview popup is turned off, and the view stays hidden until a field is bound.
        keyboardView = new KeyboardView(activity, null);
        keyboardView.setKeyboard(new Keyboard(activity, xmlLayoutResId));
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(this);
        keyboardView.setVisibility(View.GONE);
        FrameLayout content = activity.findViewById(android.R.id.content);
        // Without a content frame the keyboard is created but never attached, so it cannot be
        // seen.
        if (content != null) {
            content.addView(keyboardView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    /** Types into editText from now on, hiding the system keyboard. */
    public void bindEditText(EditText editText) {
        this.editText = editText;
        // Stops the system keyboard from opening when the field takes focus, then hides one that
        // is already open.
        editText.setShowSoftInputOnFocus(false);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        keyboardView.setVisibility(View.VISIBLE);
        // Set here only, once a field is bound.
        keyboardReady = true;
    }

    public void hideKeyboard() {
        keyboardView.setVisibility(View.GONE);
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        // Keys pressed before a field is bound do nothing.
        if (editText == null) return;
        Editable text = editText.getText();
        // getSelectionStart() is -1 when the field has no cursor, which is why the insert below
        // clamps it to 0.
        int start = editText.getSelectionStart();
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            // Deletes the character before the cursor; at position 0 there is nothing to delete.
            if (start > 0) text.delete(start - 1, start);
        } else if (primaryCode == Keyboard.KEYCODE_DONE) {
            hideKeyboard();
            if (okListener != null) okListener.onOkClick();
        } else {
            // Inserts at the cursor without replacing a selected range, and the key code itself is
            // the character typed.
            text.insert(Math.max(start, 0), Character.toString((char) primaryCode));
        }
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
