/*
 * Verification-code button driven by an inner CountDownTimer. Each tick disables it and shows the
 * seconds left, and finishing re-enables it with resend text and a new background. The ticker
 * reaches the enclosing button directly, so each ticker belongs to a single button.
 */
package com.jalvevia.cassdk.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.jalvevia.cassdk.R;

public class TimerButton extends androidx.appcompat.widget.AppCompatTextView {
    public CountdownTicker countdown;

    public TimerButton(Context context) {
        super(context);
        Color.parseColor("#F11E6F");
    }

    /**
     * Only the attribute constructor applies the label, white text, padding, centering and
     * single-line layout.
     */
    public TimerButton(Context context, AttributeSet attr) {
        super(context, attr);
        Color.parseColor("#F11E6F");
        setText("获取验证码");
        setTextColor(Color.parseColor("#ffffff"));
        setPadding(30, 20, 30, 20);
        setGravity(Gravity.CENTER);
        setSingleLine();
    }

    public class CountdownTicker extends CountDownTimer {
        /**
         * @param millisInFuture:总时长
         * @param countDownInterval:间隔时间
         */
        public CountdownTicker(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            TimerButton.this.setEnabled(true);
            // The width is read before the text changes and set back afterwards, so the button
            // keeps its size.
            int width = TimerButton.this.getWidth();
            TimerButton.this.setText("重发验证码");
            TimerButton.this.setWidth(width);
            setBackgroundDrawable(getResources().getDrawable(R.drawable.cassdk_bg_btn_4));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            TimerButton.this.setEnabled(false);
            int width = TimerButton.this.getWidth();
            // Integer division truncates, so 59999 ms left shows "59s".
            TimerButton.this.setText(millisUntilFinished / 1000 + "s");
            TimerButton.this.setTextColor(Color.parseColor("#ffffff"));
            TimerButton.this.setWidth(width);
        }
    }
}
