package com.jalvevia.cassdk.cardflow;

import android.view.View;

import com.jalvevia.cassdk.ui.card.CardShowActivity;

import java.util.Timer;

public
class  RefreshClickListener implements View.OnClickListener {

    public final CardShowActivity activity;

    public
    RefreshClickListener ( CardShowActivity activity ) {
        this.activity    =    activity;
    }

    @Override
    public
    void onClick( View v ) {
        
        // The QR timer restarts only when both timer and task exist. A cancelled Timer or
        // TimerTask cannot be scheduled again, hence the new instances with a fresh 60300 ms delay
        // and period.
        if( activity.qrTimer!=null&&activity.qrTask!=null ) { //取消旧的定时任务
            activity.qrTimer.cancel();
            activity.qrTask.cancel();
            activity.qrTimer = null;
            activity.qrTask  = null;
            activity.qrTimer =new Timer();
            activity.qrTask= activity.new QrcodeTask();
    
            activity.qrTimer.schedule( activity.qrTask, 60300, 60300);
        }
        
        if( activity.refreshCountDown!=null ) {
            activity.refreshCountDown.cancel();
            activity.refreshCountDown.start();
        }
        // loading is set before the new QR code is requested.
        activity.loading = true;
        activity.requestQrcode();
    }

}
