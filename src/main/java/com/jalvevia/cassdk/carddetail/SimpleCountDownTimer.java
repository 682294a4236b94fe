/*
 * CountDownTimer whose tick and finish callbacks have empty bodies, so running it has no visible
 * effect; the activity argument is not stored.
 */
package com.jalvevia.cassdk.carddetail;

import android.os.CountDownTimer;

import com.jalvevia.cassdk.ui.card.service.MyDataCardDetailActivity;

public class SimpleCountDownTimer extends CountDownTimer {
    public SimpleCountDownTimer(MyDataCardDetailActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
    }
}
