/*
 * Base for dialogs that close themselves after a countdown. Every show variant starts a countdown
 * from CardUtils. When the countdown's animated value reaches 0, the dialog dismisses itself and
 * finishes hostActivity if one is set. dismiss and onCancel cancel the running countdown first, so
 * a dialog the user closes early does not later finish the activity.
 */
package com.jalvevia.cassdk.dialog;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalvevia.cassdk.api.CardUtils;

public abstract class AnimatedDialog extends DialogFragment {

    /**
     * Finished when the countdown reaches zero; if left null, only the dialog closes.
     */
    public Activity hostActivity;
    /**
     * Holds the countdown from the most recent start so it can be cancelled; each new start
     * replaces it.
     */
    public ValueAnimator animator;

    /**
     * 启动倒计时，结束时关闭对话框并结束Activity
     */
    public final void startExitAnimation() {
        animator = CardUtils.startCountdown(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // The cast requires the countdown to produce Integer values; any other type throws
                // here.
                int progress = (int) valueAnimator.getAnimatedValue();
                if (progress == 0) {
                    // Cancelled before dismiss so no further updates arrive while the dialog and
                    // activity are torn down.
                    valueAnimator.cancel();
                    dismiss();
                    if (hostActivity != null){
                        hostActivity.finish();
                    }
                }
            }
        });
    }

    @Override
    public void dismiss() {
        if (animator != null) {
            animator.cancel();
        }
        super.dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (animator != null) {
            animator.cancel();
        }
        super.onCancel(dialog);
    }

    @Override
    public void show(FragmentManager fragmentManager, String str) {
        super.show(fragmentManager, str);
        startExitAnimation();
    }

    @Override
    public void showNow(FragmentManager fragmentManager, String str) {
        super.showNow(fragmentManager, str);
        startExitAnimation();
    }

    @Override
    public int show(FragmentTransaction fragmentTransaction, String str) {
        // Here the countdown starts before the transaction is committed, unlike the other two show
        // variants.
        startExitAnimation();
        return super.show(fragmentTransaction, str);
    }

}
