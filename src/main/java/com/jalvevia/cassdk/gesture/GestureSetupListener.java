/*
 * Runs the two-draw gesture setup screen from lock-view events. The first drawing is shown on the
 * indicator with a confirm prompt. A matching second drawing saves the hashed gesture, sets
 * verifyMode to 4 and the level to 3, and closes the screen. A mismatch or a too-short pattern
 * resets the lock view after a delay and shows a red prompt.
 */
package com.jalvevia.cassdk.gesture;

import android.content.Intent;
import android.graphics.Color;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.jalvevia.cassdk.R;
import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.config.SdkConfig;
import com.jalvevia.cassdk.ui.card.CardShowActivity;
import com.jalvevia.cassdk.ui.gesture.SetGestureActivity;
import com.jalvevia.cassdk.widget.lockview.lock.LockViewGroup;

public class GestureSetupListener implements LockViewGroup.OnLockListener {
    private final SetGestureActivity activity;

    public GestureSetupListener(SetGestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLockSelected(int count) {

    }

    @Override
    public void onSaveFirstAnswer(int[] answer) {
        activity.tipsView.setTextColor(Color.GRAY);
        activity.tipsView.setText("请再次确认设置的手势密码");
        activity.indicatorView.setAnswer(answer);
    }

    @Override
    public void onSucessed(String hashedGesture) {
        activity.tipsView.setTextColor(Color.parseColor("#333333"));
        activity.tipsView.setText("设置完成");
        Toast.makeText(activity.activity, "设置完成", Toast.LENGTH_SHORT).show();
        // verifyMode is a static field on SdkConfig, so this change is seen by all code in the
        // process, not just this screen.
        SdkConfig.verifyMode = 4;
        CardUtils.saveGesture(activity.activity, hashedGesture);
        CardUtils.updateLevel(activity.activity, 3);
        // Only when the activity's flag equals "ResetFlag" is the client config refreshed and a
        // broadcast sent with the FinishVerifySettingActivityBroadcast action. Both happen before
        // this screen finishes. In the normal setup flow neither happens.
        if ("ResetFlag".equals(activity.flag)) {
            CardShowActivity.requestClientConfig(activity.activity);
            Intent intent = new Intent();
            intent.setAction("com.jalvevia.cassdk.ui.FinishVerifySettingActivityBroadcast");
            activity.activity.sendBroadcast(intent);
        }
        activity.finish();
    }

    @Override
    public void onFailed(int tryTimes) {
        // Unlike login, a mismatch here changes no retry count and no level, so the user can
        // redraw as often as needed.
        activity.lockViewGroup.resetDelayed(1400L);
        activity.lockViewGroup.setHapticFeedbackEnabled(true);
        activity.tipsView.setTextColor(Color.parseColor("#DF3031"));
        activity.tipsView.setText("与上一次绘制不一致 , 请重新绘制");
        Animation shake = AnimationUtils.loadAnimation(activity.activity, R.anim.shake);
        activity.tipsView.startAnimation(shake);
    }

    @Override
    public void onLess4Points() {
        activity.lockViewGroup.resetDelayed(1200L);
        activity.tipsView.setTextColor(Color.parseColor("#DF3031"));
        activity.tipsView.setText("至少连接4个点，请重新绘制");
    }

    @Override
    public void onSetAnswerLessError() {

    }
}
