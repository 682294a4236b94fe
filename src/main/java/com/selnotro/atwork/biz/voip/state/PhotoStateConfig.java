package com.selnotro.atwork.biz.voip.state;

import android.content.Context;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.model.voip.MeetingInfo;
import com.selnotro.atwork.infrastructure.model.voip.VoipMeetingMember;
import com.selnotro.atwork.infrastructure.model.voip.VoipType;
import com.selnotro.atwork.infrastructure.support.AtworkConfig;
import com.selnotro.atwork.infrastructure.support.VoipSdkType;
import com.selnotro.atwork.manager.VoipManager;

import java.util.List;
import java.util.Locale;

/**
 * The app-wide state of the VoIP call this device takes part in, asked before the camera, the
 * microphone or a new call is used.
 */
public class PhotoStateConfig {

    public enum CallState { IDLE, CALLING, CONNECTED }

    private static volatile CallState sState = CallState.IDLE;

    public static boolean isVoipEnabled(Context context) {
        return VoipSdkType.UNKNOWN != AtworkConfig.VOIP_SDK_TYPE;
    }

    /** The phone-call state is reported only where VoIP is built in. */
    public static boolean isPhotoStateEnabled() {
        return isVoipEnabled(null);
    }

    public static boolean isCalling() {
        return CallState.CALLING == sState;
    }

    public static boolean isCallConnected() {
        return CallState.CONNECTED == sState;
    }

    public static boolean isBusy() {
        return CallState.IDLE != sState;
    }

    public static boolean isInVoipCall() {
        return isBusy();
    }

    public static boolean isVoipBusy() {
        return isBusy();
    }

    public static boolean isHandlingVoip() {
        return isBusy();
    }

    public static boolean isHandlingVoipMeeting() {
        return isBusy();
    }

    public static boolean isInVoipMeeting() {
        return isBusy();
    }

    public static boolean isInCallingVoipMeeting() {
        return isBusy();
    }

    public static boolean isVoipCameraInUse() {
        return isBusy();
    }

    public static boolean isGroupMeeting(MeetingInfo meetingInfo) {
        return null != meetingInfo && MeetingInfo.Type.DISCUSSION == meetingInfo.mType;
    }

    public static String getMaxMemberTip(Context context, int maxMemberCount) {
        return context.getString(R.string.select_contact_max_tip, maxMemberCount);
    }

    /** Seconds as m:ss, or h:mm:ss from an hour on. */
    public static String formatDuration(long seconds) {
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return 0 < h ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%d:%02d", m, s);
    }

    /**
     * Marks a call as ringing and makes it the meeting controller's current one, which opens the
     * call screen; the meeting SDK moves it on with onCallConnected and onCallEnded.
     */
    public static void startCall(Context context, MeetingInfo meetingInfo, VoipType voipType, boolean isGroupMeeting, List<VoipMeetingMember> members,
                                 boolean isCaller, String voipId, String meetingId, String workplusVoipMeetingId, VoipMeetingMember inviter) {
        sState = CallState.CALLING;
        VoipManager.getInstance().getVoipMeetingController().startMeeting(context, meetingInfo, voipType, isGroupMeeting, members, meetingId);
    }

    public static void onCallConnected() {
        sState = CallState.CONNECTED;
    }

    public static void onCallEnded() {
        sState = CallState.IDLE;
    }
}
