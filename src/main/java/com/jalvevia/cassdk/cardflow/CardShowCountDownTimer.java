/*
 * Updates the card-show screen's countdown label with the whole seconds left on each tick;
 * finishing does nothing.
 */
package com.jalvevia.cassdk.cardflow;

import android.os.CountDownTimer;

import com.jalvevia.cassdk.ui.card.CardShowActivity;

public class CardShowCountDownTimer extends CountDownTimer {
    public final CardShowActivity activity;

    public CardShowCountDownTimer(CardShowActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59999 ms left shows "59s".
        activity.tvCountDown.setText("有效时间 " + String.valueOf(millisUntilFinished / 1000) + "s");
    }

    @Override
    public void onFinish() {
    }
}
