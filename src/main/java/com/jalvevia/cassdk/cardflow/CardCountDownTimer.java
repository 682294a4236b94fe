package com.jalvevia.cassdk.cardflow;

import android.os.CountDownTimer;

import com.jalvevia.cassdk.ui.card.CardShowActivity;

/**
 * Ticks are ignored. Only the end of the countdown triggers work.
 */
public
class  CardCountDownTimer extends CountDownTimer {

    public final CardShowActivity activity;

    /**
     * @param millisInFuture    表示以“毫秒为单位 倒计时的总数”
     *                          
     *                          例如 millisInFuture=1000 表示1秒
     * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick
     *                          
     *                          例如: countDownInterval =1000 ; 表示每1000毫秒调用一次onTick()
     */
    public CardCountDownTimer(CardShowActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long l) {
    }

    @Override
    public void onFinish() { //验证状态
        // When the countdown ends, the verify state is checked with the shared static
        // cardListener, read at that moment rather than when the timer was created.
        activity.checkVerifyState( activity, true, CardShowActivity.cardListener);
    }
}
