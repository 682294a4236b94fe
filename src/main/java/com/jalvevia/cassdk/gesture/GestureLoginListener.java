/*
 * Handles lock-view events on the gesture login screen. A correct gesture passes only while the
 * activity still reports retries left; otherwise the screen locks out. Each failure writes the
 * remaining count through CardUtils.updateLevel and stamps the current time into the stored verify
 * record. It then locks out when the count is at or below zero, or shows a retry prompt, toast and
 * shake. The selection and first-answer callbacks do nothing here.
 */
package com.jalvevia.cassdk.gesture;

import android.graphics.Color;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.jalvevia.cassdk.R;
import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.entity.VerifyInfoEntity;
import com.jalvevia.cassdk.shared.SharedStore;
import com.jalvevia.cassdk.ui.card.CardShowActivity;
import com.jalvevia.cassdk.ui.gesture.GestureLoginActivity;
import com.jalvevia.cassdk.utils.LogUtil;
import com.jalvevia.cassdk.widget.lockview.lock.LockViewGroup;

public class GestureLoginListener implements LockViewGroup.OnLockListener {
    private final GestureLoginActivity activity;

    public GestureLoginListener(GestureLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLockSelected(int count) {

    }

    @Override
    public void onSaveFirstAnswer(int[] answer) {

    }

    @Override
    public void onSucessed(String hashedGesture) {
        // A correct drawing is still handled as a lockout when getRetryCount() is zero or
        // negative.
        if (activity.getRetryCount() <= 0) {
            activity.onLockedOut();
        } else {
            activity.tipsView.setTextColor(Color.parseColor("#DF3031"));
            activity.tipsView.setText("验证成功");
            CardShowActivity.requestClientConfig(activity);
            // Level 3 is the same value the setup listener writes after saving a new gesture.
            CardUtils.updateLevel(activity, 3);
            SharedStore.sharedValue = "QUIT";
            activity.finish();
        }
    }

    @Override
    public void onFailed(int tryTimes) {
        LogUtil.e("tryTimes:" + tryTimes);
        activity.lockViewGroup.setHapticFeedbackEnabled(true);
        activity.tipsView.setTextColor(Color.parseColor("#DF3031"));
        // The remaining count is stored as the level before branching. For example, two attempts
        // left stores 2, and a final failure stores 0 or less.
        CardUtils.updateLevel(activity, tryTimes);
        if (tryTimes <= 0) {
            // The lock time is saved only when tryTimes is exactly 0. A negative count keeps
            // whatever gestureTimestamp was stored earlier.
            if (tryTimes == 0) {
                long lockTime = System.currentTimeMillis();
                VerifyInfoEntity verifyInfo = CardUtils.getOrCreateCardRecord(activity);
                if (verifyInfo != null) {
                    verifyInfo.gestureTimestamp = lockTime;
                    CardUtils.saveVerifyInfo(activity, verifyInfo);
                }
            }
            activity.lockViewGroup.resetDelayed(1400L);
            activity.onLockedOut();
        } else {
            // Each non-final failure also overwrites gestureTimestamp with the current time, so
            // the record holds the time of the latest failure.
            long lockTime = System.currentTimeMillis();
            VerifyInfoEntity verifyInfo = CardUtils.getOrCreateCardRecord(activity);
            if (verifyInfo != null) {
                verifyInfo.gestureTimestamp = lockTime;
                CardUtils.saveVerifyInfo(activity, verifyInfo);
            }
            activity.lockViewGroup.resetDelayed(1400L);
            activity.tipsView.setText("验证失败, 请重新绘制");
            Toast.makeText(activity, "剩余尝试机会: " + tryTimes + " 次", Toast.LENGTH_SHORT).show();
            Animation shake = AnimationUtils.loadAnimation(activity, R.anim.shake);
            activity.tipsView.startAnimation(shake);
        }
    }

    @Override
    public void onLess4Points() {
        // Too-short patterns reset after 1.2 s with a grey prompt. Neither updateLevel nor the
        // verify record is touched, so no attempt is used up.
        activity.lockViewGroup.resetDelayed(1200L);
        activity.tipsView.setTextColor(Color.parseColor("#333333"));
        activity.tipsView.setText("至少连接4个点 , 请重新输入");
    }

    @Override
    public void onSetAnswerLessError() {
        activity.tipsView.setTextColor(Color.parseColor("#333333"));
        activity.tipsView.setText("验证密码不能少于4位");
    }
}
