/*
 * Turns the platform's phone-state broadcasts into call lifecycle callbacks (incoming started,
 * outgoing started, incoming ended, outgoing ended, missed) for subclasses to handle. Its state is
 * static, so every receiver instance shares the last seen state, the stored number, the start time
 * and whether the call was incoming. The class initializer reads the current call state through
 * BaseApplicationLike.baseContext, so that context must be set before the class is first loaded.
 * onReceive maps each broadcast to a call state, and dispatchCallState picks a callback by
 * comparing that state with the previous one.
 */
package com.selnotro.atwork.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.selnotro.atwork.infrastructure.BaseApplicationLike;

public abstract class PhoneCallStateReceiver extends BroadcastReceiver {

    private static boolean incoming;
    private static String phoneNumber;
    private static long callStartTime;
    private static int lastCallState;

    static {
        TelephonyManager telephonyManager = (TelephonyManager) BaseApplicationLike.baseContext.getSystemService(Context.TELEPHONY_SERVICE);
        int initCallState = telephonyManager.getCallState();

        lastCallState = telephonyManager.getCallState();
    }

    public void dispatchCallState(Context context, int callState, String phoneNumber) {
        // Repeated broadcasts for the same state, including one matching the state read at class
        // load, are dropped, so each transition fires at most one callback.
        if (lastCallState == callState) return;

        switch (callState) {
            case TelephonyManager.CALL_STATE_RINGING:
                incoming = true;
                callStartTime = System.currentTimeMillis();
                // The parameter hides the static field of the same name, so the class name is
                // needed to store the number.
                PhoneCallStateReceiver.phoneNumber = phoneNumber;
                onIncomingCallStarted(context, phoneNumber, callStartTime);
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                //Off hook after ringing means an answered incoming call, which was already reported
                if (lastCallState != TelephonyManager.CALL_STATE_RINGING) {
                    incoming = false;
                    callStartTime = System.currentTimeMillis();
                    // Uses the number saved earlier by an outgoing-call broadcast, not the state
                    // broadcast's number.
                    onOutgoingCallStarted(context, PhoneCallStateReceiver.phoneNumber, callStartTime);
                }
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                //Went to idle-  this is the end of a call.  What type depends on previous state(s)
                if (lastCallState == TelephonyManager.CALL_STATE_RINGING) {
                    //Ring but no pickup- a miss
                    onMissedCall(context, PhoneCallStateReceiver.phoneNumber, callStartTime);
                } else if (incoming) {
                    // Reached for RINGING, then OFFHOOK, then IDLE; the start time is the ring
                    // time, not the answer time.
                    onIncomingCallEnded(context, PhoneCallStateReceiver.phoneNumber, callStartTime, System.currentTimeMillis());
                } else {
                    onOutgoingCallEnded(context, PhoneCallStateReceiver.phoneNumber, callStartTime, System.currentTimeMillis());
                }
                break;
        }
        // Recorded only after the switch, so every branch above still sees the previous state.
        lastCallState = callState;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();


        //如果是去电
        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(action)) {
            // Only stores the dialed number; the OFFHOOK state broadcast that follows reports the
            // outgoing call.
            phoneNumber = intent.getExtras().getString(Intent.EXTRA_PHONE_NUMBER);
        } else {
            //如果是来电
            String state = intent.getExtras().getString(TelephonyManager.EXTRA_STATE);
            String incomingNumber = intent.getExtras().getString(TelephonyManager.EXTRA_INCOMING_NUMBER);


            // A missing or unrecognized state leaves 0, the value of CALL_STATE_IDLE, so it is
            // dispatched as idle.
            int callState = 0;
            if (TelephonyManager.EXTRA_STATE_IDLE.equals(state))
                callState = TelephonyManager.CALL_STATE_IDLE;
            else if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(state))
                callState = TelephonyManager.CALL_STATE_OFFHOOK;
            else if (TelephonyManager.EXTRA_STATE_RINGING.equals(state))
                callState = TelephonyManager.CALL_STATE_RINGING;

            dispatchCallState(context, callState, incomingNumber);

        }
    }

    protected abstract void onIncomingCallStarted(Context ctx, String number, long start);

    protected abstract void onOutgoingCallStarted(Context ctx, String number, long start);

    protected abstract void onIncomingCallEnded(Context ctx, String number, long start, long end);

    protected abstract void onOutgoingCallEnded(Context ctx, String number, long start, long end);

    protected abstract void onMissedCall(Context ctx, String number, long start);

}
