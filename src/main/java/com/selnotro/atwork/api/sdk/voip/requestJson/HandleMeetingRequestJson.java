/*
 * Gson maps each public field to the snake_case key in its SerializedName. That lets one request
 * type serve every meeting action, with ops carrying the action and the other fields filled as
 * that action needs.
 */
package com.selnotro.atwork.api.sdk.voip.requestJson;

import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo;
import com.selnotro.atwork.infrastructure.model.voip.MeetingInfo;
import com.selnotro.atwork.infrastructure.model.voip.VoipType;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * Body of the meeting calls; ops names the action that the shared handle endpoint runs.
 */
public class HandleMeetingRequestJson {

    /**
     * These are the actions a request can name, but ops itself is a plain String, so what is sent
     * is whatever text the caller stores there.
     */
    public enum ConfOps {
        JOIN, REJECT, LEAVE, INVITE, BUSY, REFRESH
    }

    @SerializedName("ops")
    public String ops;

    @SerializedName("member")
    public UserHandleInfo member;

    @SerializedName("members")
    public List<UserHandleInfo> members;

    @SerializedName("meeting_info")
    public MeetingInfo meetingInfo;

    @SerializedName("voip_type")
    public VoipType voipType;

    @SerializedName("voip_provider")
    public String voipProvider;

    @SerializedName("client_type")
    public String clientType;

    @SerializedName("has_audio_video")
    public boolean hasAudioVideo;

    @SerializedName("client_ip")
    public String clientIp;

    @SerializedName("extra_params")
    public Map<String, String[]> extraParams;
}
