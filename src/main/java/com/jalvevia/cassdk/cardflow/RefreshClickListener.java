/*
 * Handles the refresh tap: it restarts the periodic QR code timer and the countdown, then requests
 * a new QR code with the loading flag set.
 */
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
        
        // A cancelled Timer or TimerTask cannot be scheduled again, so both are replaced. The new
        // task first runs after 60300 ms and then every 60300 ms. If either is null, nothing is
        // rescheduled.
        if( activity.t1!=null&&activity.t2!=null ) { //取消旧的定时任务
            activity.t1.cancel();
            activity.t2.cancel();
            activity.t1 = null;
            activity.t2  = null;
            activity.t1 =new Timer();
            activity.t2= activity.new QrcodeTask();
    
            activity.t1.schedule( activity.t2, 60300, 60300);
        }
        
        if( activity.codt!=null ) {
            activity.codt.cancel();
            // Calling cancel and then start runs the countdown again from its full length.
            activity.codt.start();
        }
        activity.loading = true;
        activity.requestQrcode();
    }

}
