/*
 * Handles a manual QR refresh. It restarts the periodic refresh timer and the validity countdown,
 * then shows the loading bar and requests a new code on an ApplyQrcodeThread.
 */
package com.jalvevia.cassdk.carddetail;

import android.view.View;

import com.jalvevia.cassdk.ui.card.service.MyDataCardDetailActivity;

import java.util.Timer;

/**
 * 二维码刷新计时器点击事件处理
 */
public class RefreshTimerClickListener implements View.OnClickListener {
    public final MyDataCardDetailActivity activity;

    public RefreshTimerClickListener(MyDataCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A cancelled Timer or TimerTask cannot be scheduled again, so when both exist they are
        // replaced with new ones. This restarts the 60.3-second cycle from the moment of the
        // click.
        if (activity.refreshTimer != null && activity.refreshTask != null) {
            activity.refreshTimer.cancel();
            activity.refreshTask.cancel();
            activity.refreshTimer = null;
            activity.refreshTask = null;
            activity.refreshTimer = new Timer();
            MyDataCardDetailActivity.QrcodeRefreshTask task = activity.new QrcodeRefreshTask();
            activity.refreshTask = task;
            activity.refreshTimer.schedule(task, 60300, 60300);
        }
        if (activity.validityTimer != null) {
            activity.validityTimer.cancel();
            // Calling cancel and then start runs the countdown again from its full duration.
            activity.validityTimer.start();
        }
        activity.refreshEnabled = true;
        if (activity.refreshEnabled) {
            activity.loadingBar.setVisibility(View.VISIBLE);
            new ApplyQrcodeThread(activity).start();
        }
    }
}
