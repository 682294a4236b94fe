/*
 * Counts down the QR code's validity and rewrites the activity's countdown label on each tick with
 * the remaining whole seconds.
 */
package com.jalvevia.cassdk.carddetail;

import android.os.CountDownTimer;

import com.jalvevia.cassdk.ui.card.service.MyDataCardDetailActivity;

/**
 * 二维码有效期计时器
 */
public class ValidityCountDownTimer extends CountDownTimer {

    public final MyDataCardDetailActivity activity;

    public ValidityCountDownTimer(MyDataCardDetailActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59,800 ms left shows as 59s.
        activity.countdownView.setText("有效时间 " + String.valueOf(millisUntilFinished / 1000) + "s");
    }

    @Override
    public void onFinish() {

    }
}
