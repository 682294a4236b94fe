/*
 * An EditText that caps its text at six characters with a LengthFilter and masks them with the
 * password transformation. Changes reach the listener through a text watcher. The listener hears
 * every change, and hears onMaxLength each time the text is exactly six characters long.
 */
package com.selnotro.atwork.component.gridpasswordview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.selnotro.atwork.listener.SimpleTextWatcher;

/**
 * A fixed-length code field, six characters by default, hidden as dots unless made visible. Its
 * listener hears every change and, once it is full, the whole code.
 */
public class GridPasswordView extends AppCompatEditText {

    public interface OnPasswordChangedListener {
        void onChanged(String text);

        void onMaxLength(String text);
    }

    private static final int MAX_LENGTH = 6;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The filter also applies to setText, so setPassword with eight characters keeps only the
        // first six.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        setPasswordVisibility(false);
    }

    public void setPasswordType(PasswordType type) {
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        setPasswordVisibility(false);
    }

    public void setPasswordVisibility(boolean visible) {
        // A null transformation shows the characters as typed; the password transformation shows
        // them as dots.
        setTransformationMethod(visible ? null : PasswordTransformationMethod.getInstance());
    }

    public void setOnPasswordChangedListener(final OnPasswordChangedListener listener) {
        // Each call adds one more watcher, so listeners set earlier keep being called.
        addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                listener.onChanged(s.toString());
                // This fires on any change that leaves six characters, including a setPassword of
                // a full code.
                if (MAX_LENGTH == s.length()) {
                    listener.onMaxLength(s.toString());
                }
            }
        });
    }

    public void setPassword(String password) {
        setText(password);
    }

    public String getPassWord() {
        // Returns an empty string, not null, when the field has no text.
        return null == getText() ? "" : getText().toString();
    }
}
