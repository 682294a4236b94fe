/*
 * Inflates an EditText and a clear icon into a horizontal row. The icon empties the input when
 * tapped. A built-in TextWatcher shows the icon whenever the input holds text and hides it when
 * the input is empty. The other methods pass hints, input types, watchers and length limits on to
 * the inner EditText, which getEtInput also hands out.
 */
package com.selnotro.atwork.component.editText;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velbevan.newland.workplus.R;

/**
 * An input with a clear button, shown while the input holds text.
 */
public class InputInfoEditText extends LinearLayout {

    private EditText etInput;

    private ImageView ivCancel;

    public InputInfoEditText(Context context) {
        super(context);
        init(context);
    }

    public InputInfoEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.component_input_info_edit_text, this);
        setOrientation(HORIZONTAL);
        etInput = findViewById(R.id.input_info_edit);
        ivCancel = findViewById(R.id.input_info_cancel);
        // Setting the text to an empty string fires afterTextChanged, which then hides the icon
        // itself.
        ivCancel.setOnClickListener(v -> etInput.setText(""));
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The visibility follows every change, typed or set in code: pasting "ab" shows
                // the icon, and clearing hides it.
                ivCancel.setVisibility(0 == s.length() ? GONE : VISIBLE);
            }
        });
    }

    public EditText getEtInput() {
        return etInput;
    }

    public ImageView getIvCancel() {
        return ivCancel;
    }

    public String getText() {
        return etInput.getText().toString();
    }

    public void setHint(String hint) {
        etInput.setHint(hint);
    }

    public void setHint(int hintRes) {
        etInput.setHint(hintRes);
    }

    public void setInputType(int inputType) {
        etInput.setInputType(inputType);
    }

    /** A password input of that type, on at most maxLines lines. */
    public void setPasswordInputType(int inputType, int maxLines) {
        etInput.setInputType(inputType);
        etInput.setMaxLines(maxLines);
    }

    /**
     * Adds a further watcher on top of the built-in one, so the clear icon keeps working.
     */
    public void setInputTextWatcher(TextWatcher watcher) {
        etInput.addTextChangedListener(watcher);
    }

    public void setMaxLength(int maxLength) {
        // Replaces every filter the EditText had with this one length cap.
        etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }
}
