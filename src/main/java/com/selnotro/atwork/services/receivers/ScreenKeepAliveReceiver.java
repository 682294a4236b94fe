/*
 * Reacts to screen broadcasts by delegating to ScreenReceiver. Each onReceive builds a fresh
 * ScreenReceiver with a KeepAliveListener bound to the receiving context. That listener starts
 * KeepAliveActivity when the screen turns off and finishes it on screen-on or user-present.
 */
package com.selnotro.atwork.services.receivers;

import android.content.Context;
import android.content.Intent;

import com.selnotro.atwork.broadcast.ScreenReceiver;
import com.selnotro.atwork.listener.ScreenActionListener;
import com.selnotro.atwork.services.support.KeepAliveActivity;

/**
 * Shows the one-pixel KeepAliveActivity while the screen is off and takes it away when the
 * screen comes back.
 */
public class ScreenKeepAliveReceiver extends ScreenReceiver {

    public ScreenKeepAliveReceiver() {
        // The parent's listener stays null; the listener needs the receiving context, so onReceive
        // makes one.
        super(null);
    }

    private static class KeepAliveListener implements ScreenActionListener {
        private final Context context;

        KeepAliveListener(Context context) {
            this.context = context;
        }

        @Override
        public void onScreenOn() {
            KeepAliveActivity.finishIfShown();
        }

        @Override
        public void onScreenOff() {
            Intent intent = new Intent(context, KeepAliveActivity.class);
            // A receiver's context has no task of its own, so starting an activity from it needs
            // NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        @Override
        public void onScreenUserPresent() {
            KeepAliveActivity.finishIfShown();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        new ScreenReceiver(new KeepAliveListener(context)).onReceive(context, intent);
    }
}
