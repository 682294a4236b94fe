/*
 * Click handler that throws away a gesture setup in progress. It blanks the indicator, clears the
 * lock view's current and first answers, resets the stored verify info for mode 4 and puts back
 * the black drawing prompt.
 */
package com.jalvevia.cassdk.gesture;

import android.graphics.Color;
import android.view.View;

import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.ui.gesture.SetGestureActivity;
import com.jalvevia.cassdk.widget.lockview.lock.LockViewGroup;

public class ClearGestureListener implements View.OnClickListener {

    private final SetGestureActivity activity;

    public ClearGestureListener(SetGestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.indicatorView.setAnswer(new int[0]);
        LockViewGroup lockView = activity.lockViewGroup;
        lockView.answer = null;
        lockView.reset();
        // firstAnswer is cleared after reset(), so the next drawing is saved as a new first answer
        // and is not compared with the discarded one.
        lockView.firstAnswer = null;
        CardUtils.resetVerifyInfo(lockView.context, 4);
        activity.tipsView.setText("绘制您的核验手势");
        activity.tipsView.setTextColor(Color.BLACK);
    }
}
