/*
 * Maps the call lifecycle callbacks onto the photo state held by CallPhotoManager. Call start,
 * incoming or outgoing, sets it to true. Incoming end, outgoing end and a missed call set it back
 * to false. Each callback logs under the "photo_state" tag and passes its value through
 * updatePhotoState.
 */
package com.selnotro.atwork.broadcast;

import android.content.Context;

import com.selnotro.atwork.biz.voip.state.PhotoStateConfig;
import com.selnotro.atwork.infrastructure.utils.LogUtil;
import com.selnotro.atwork.infrastructure.utils.NetworkUtil;
import com.selnotro.atwork.manager.CallPhotoManager;

public class WorkPlusPhoneCallStateReceiver extends PhoneCallStateReceiver {

    /**
     * Applies the value only when the photo-state feature is enabled and the network is connected;
     * otherwise the stored state stays as it was, so a call that ends offline can leave it true.
     */
    private void updatePhotoState(Context context, boolean isPhotoState) {
        if (!PhotoStateConfig.isPhotoStateEnabled()) {
            return;
        }

        boolean networkConnected = NetworkUtil.isNetworkConnected(context);
        LogUtil.d("photo_state", "networkAvailable -> " + networkConnected);
        if (networkConnected) {
            CallPhotoManager.getInstance().setPhotoState(isPhotoState);
        }
    }

    @Override
    protected void onIncomingCallStarted(Context ctx, String number, long start) {
        LogUtil.d("photo_state", "photo_state -> onIncomingCallStarted");
        updatePhotoState(ctx, true);
    }

    @Override
    protected void onOutgoingCallStarted(Context ctx, String number, long start) {
        LogUtil.d("photo_state", "photo_state -> onOutgoingCallStarted");
        updatePhotoState(ctx, true);
    }

    @Override
    protected void onIncomingCallEnded(Context ctx, String number, long start, long end) {
        LogUtil.d("photo_state", "photo_state -> onIncomingCallEnded");
        updatePhotoState(ctx, false);
    }

    @Override
    protected void onOutgoingCallEnded(Context ctx, String number, long start, long end) {
        LogUtil.d("photo_state", "photo_state -> onOutgoingCallEnded");
        updatePhotoState(ctx, false);
    }

    @Override
    protected void onMissedCall(Context ctx, String number, long start) {
        LogUtil.d("photo_state", "photo_state -> onMissedCall");
        updatePhotoState(ctx, false);
    }
}
