package com.selnotro.atwork.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.selnotro.atwork.api.sdk.NetWorkFailListener;
import com.selnotro.atwork.api.sdk.meeting.MeetingApi;
import com.selnotro.atwork.api.sdk.net.NetResponse;
import com.selnotro.atwork.api.sdk.util.ErrorDispatcher;
import com.selnotro.atwork.api.sdk.voip.responseJson.CreateOrQueryMeetingResponseJson;
import com.selnotro.atwork.api.sdk.voip.responseJson.JoinConfResponseJson;
import com.selnotro.atwork.core.voip.VoipMeetingController;
import com.selnotro.atwork.core.voip.VoipMemberTracker;
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo;
import com.selnotro.atwork.infrastructure.model.voip.MeetingInfo;
import com.selnotro.atwork.infrastructure.model.voip.VoipMeetingGroup;
import com.selnotro.atwork.infrastructure.model.voip.VoipType;

import java.util.function.Consumer;
import java.util.function.Supplier;

import thread.pool.AsyncTaskExecutor;

/**
 * The voip meeting on this device (its controller, the members invited and not yet joined, the
 * members the call screen shows) and the meeting calls to the server, which run off the main
 * thread and answer on it.
 */
public class VoipManager {

    private static final VoipManager INSTANCE = new VoipManager();

    private final VoipMeetingController voipMeetingController = new VoipMeetingController();

    private final VoipMemberTracker memberTracker = new VoipMemberTracker();

    private VoipMeetingGroup voipMeetingGroup;

    public static VoipManager getInstance() {
        return INSTANCE;
    }

    public VoipMeetingController getVoipMeetingController() {
        return voipMeetingController;
    }

    public VoipMemberTracker getMemberTracker() {
        return memberTracker;
    }

    /** The members as the call screen shows them. */
    public CallPhotoManager getMemberLoader() {
        return CallPhotoManager.getInstance();
    }

    /** The meeting as the server told it, for the call that is about to start. */
    public VoipMeetingGroup getVoipMeetingGroup() {
        return voipMeetingGroup;
    }

    public void setVoipMeetingGroup(VoipMeetingGroup voipMeetingGroup) {
        this.voipMeetingGroup = voipMeetingGroup;
    }

    public static void queryMeeting(Context context, String meetingId, OnCreateAndQueryVoipMeetingListener listener) {
        request(() -> MeetingApi.queryMeeting(context, meetingId), listener,
                response -> listener.onSuccess((CreateOrQueryMeetingResponseJson) response.responseJson));
    }

    /** Joins the meeting on the server; its answer holds the key the call engine joins with. */
    public static void getJoinToken(Context context, MeetingInfo meetingInfo, String meetingId, VoipType voipType, OnGetJoinTokenListener listener) {
        request(() -> MeetingApi.joinMeeting(context, meetingId, meetingInfo, voipType), listener,
                response -> listener.onSuccess(((JoinConfResponseJson) response.responseJson).result.joinToken));
    }

    /** Tells the server that this user is busy for the meeting. */
    public static void replyBusy(Context context, MeetingInfo meetingInfo, String meetingId, OnHandleVoipMeetingListener listener) {
        request(() -> MeetingApi.setMeetingBusy(context, meetingId, meetingInfo), listener,
                response -> listener.onSuccess());
    }

    /** Rejects the meeting on the server; member null: this user. */
    public void reject(Context context, MeetingInfo meetingInfo, UserHandleInfo member, String meetingId, OnHandleVoipMeetingListener listener) {
        request(() -> MeetingApi.rejectMeeting(context, meetingId, meetingInfo, member), listener,
                response -> listener.onSuccess());
    }

    @SuppressLint("StaticFieldLeak")
    private static void request(Supplier<NetResponse> call, NetWorkFailListener listener, Consumer<NetResponse> onSuccess) {
        new AsyncTask<Void, Void, NetResponse>() {
            @Override
            protected NetResponse doInBackground(Void... params) {
                return call.get();
            }

            @Override
            protected void onPostExecute(NetResponse response) {
                if (response.isJsonSuccess()) {
                    onSuccess.accept(response);
                } else {
                    ErrorDispatcher.dispatch(response, listener);
                }
            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }

    public interface OnCreateAndQueryVoipMeetingListener extends NetWorkFailListener {
        void onSuccess(CreateOrQueryMeetingResponseJson response);
    }

    public interface OnGetJoinTokenListener extends NetWorkFailListener {
        void onSuccess(String joinKey);
    }

    public interface OnHandleVoipMeetingListener extends NetWorkFailListener {
        void onSuccess();
    }
}
