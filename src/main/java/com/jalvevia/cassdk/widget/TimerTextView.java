/*
 * Text view with the same request-code label, padding, centering and single-line layout as
 * TimerButton, but its own text color and no countdown. It can only be built from layout
 * attributes.
 */
package com.jalvevia.cassdk.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class TimerTextView extends androidx.appcompat.widget.AppCompatTextView {

    public TimerTextView(Context context, AttributeSet attr) {
        super(context, attr);
        Color.parseColor("#F11E6F");
        setText("获取验证码");
        setTextColor(Color.parseColor("#5B89FF"));
        setPadding(30, 20, 30, 20);
        setGravity(Gravity.CENTER);
        setSingleLine();
    }

}
