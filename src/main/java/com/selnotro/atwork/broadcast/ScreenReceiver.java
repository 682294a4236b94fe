/*
 * Forwards screen-on, screen-off and user-present (unlocked) broadcasts to one listener method
 * each; other actions are ignored.
 */
package com.selnotro.atwork.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selnotro.atwork.listener.ScreenActionListener;

//
//    屏幕状态监听

public class ScreenReceiver extends BroadcastReceiver{
    private ScreenActionListener listener;

    /**
     * The listener may be null; each branch checks it before the call.
     */
    public ScreenReceiver(ScreenActionListener listener){
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if(Intent.ACTION_SCREEN_ON.equals(action)){
            if(null != listener)
                listener.onScreenOn();
        }else if(Intent.ACTION_SCREEN_OFF.equals(action)){
            if(null != listener)
                listener.onScreenOff();
        }else if(Intent.ACTION_USER_PRESENT.equals(action)){
            if(null != listener)
                listener.onScreenUserPresent();
        }
    }
}
