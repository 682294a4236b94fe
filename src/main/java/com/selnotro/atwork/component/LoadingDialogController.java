/*
 * Drives one LoadingDialog by posting messages to a handler, which does the actual show, dismiss
 * and cancelable changes on the thread that built the controller. A non-cancelable show can start
 * a timer whose task, on the timer's own thread, later posts a message that makes the dialog
 * cancelable. dismissLoading stops that timer and drops the pending message. The message text
 * lives in a shared field that is read when a show message is handled, not when it is posted.
 */
package com.selnotro.atwork.component;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.selnotro.atwork.infrastructure.utils.LogUtil;

import java.util.Timer;
import java.util.TimerTask;

public class LoadingDialogController {

    private Context context;
    private String message = "";
    private LoadingDialog loadingDialog = null;
    /**
     * Created with the no-argument Handler constructor, so it binds to the Looper of the thread
     * that constructs the controller, and that thread must have one.
     */
    private LoadingHandler handler = new LoadingHandler();
    private Timer timer;
    private TimerTask timerTask;

    public LoadingDialogController(Context context) {
        this.context = context;
        loadingDialog = new LoadingDialog(context);
    }

    private void scheduleTimeout(long delay) {
        timer = new Timer();

        timerTask = new TimerTask() {
            public void run() {
                // dismissLoading clears timer before cancelling it, so a task that runs after
                // dismissal stops here without posting.
                if (null == timer) {
                    return;
                }

                if (null != loadingDialog && null != handler) {
                    handler.obtainMessage(LoadingHandler.SHOW_CANCELABLE).sendToTarget();
                }

                timer.cancel();
                timer = null;
                timerTask = null;
            }
        };

        timer.schedule(timerTask, delay);
    }


    public void dismissLoading() {
        Timer pending = timer;
        timer = null;
        timerTask = null;
        if (null != pending) {
            pending.cancel();
        }
        // Removing a queued SHOW_CANCELABLE keeps a late timeout from changing the dialog after
        // this dismissal.
        handler.removeMessages(LoadingHandler.SHOW_CANCELABLE);
        handler.sendEmptyMessage(LoadingHandler.DISMISS_DIALOG);
    }

    public boolean isLoadingShowing() {
        return loadingDialog.isShowing();
    }

    public void showLoading() {
        showLoadingMessage("");
    }

    public void showLoadingRes(int msgId) {
        showLoadingMessage(context.getString(msgId));
    }

    public void showLoadingMessage(String msg) {
        this.message = msg;
        handler.sendEmptyMessage(LoadingHandler.SHOW_DIALOG);
    }

    public void showLoadingCancelable(boolean cancelable) {
        final long defaultTimeout = 30 * 1000L;

        showLoadingWithTimeout(cancelable, defaultTimeout);
    }

    public void showLoadingWithTimeout(boolean cancelable, long timeout) {
        // A timeout is only scheduled when the user cannot cancel. With a zero or negative
        // timeout, the dialog stays non-cancelable until it is dismissed.
        if (!cancelable && 0 < timeout) {
            scheduleTimeout(timeout);
        }

        handler.obtainMessage(LoadingHandler.SHOW_DIALOG, cancelable).sendToTarget();

        // This posts a second SHOW_DIALOG with no cancelable flag and an empty message. It keeps
        // the flag set by the first message and does not show the dialog again if it is already
        // showing.
        showLoadingMessage("");
    }

    public class LoadingHandler extends Handler {

        public static final int SHOW_DIALOG = 0;
        public static final int DISMISS_DIALOG = 1;
        public static final int SHOW_CANCELABLE = 2;


        public void handleMessage(Message msg) {
            if (null == loadingDialog) {
                return;
            }

            switch (msg.what) {
                case SHOW_DIALOG:
                    loadingDialog.setIndeterminate(true);
                    loadingDialog.setMessage(message);
                    // Only messages carrying a Boolean change cancelability; plain show requests
                    // keep the current setting.
                    if (null != msg.obj && msg.obj instanceof Boolean) {
                        loadingDialog.setCancelable((Boolean) msg.obj);
                    }
                    LogUtil.d("dialogShow", "" + System.currentTimeMillis());
                    // Exceptions from show are printed and not passed on, so a failed show does
                    // not reach the code that posted the message.
                    try {
                        if (!loadingDialog.isShowing())
                            loadingDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case DISMISS_DIALOG:
                    try {
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case SHOW_CANCELABLE:
                    loadingDialog.setCancelable(true);
                    break;
            }
        }
    }

}
