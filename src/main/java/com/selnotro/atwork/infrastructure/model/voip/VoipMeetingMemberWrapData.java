package com.selnotro.atwork.infrastructure.model.voip;

/** A row of the call's member grid: the member and what the call shows of them right now. */
public class VoipMeetingMemberWrapData {

    private final VoipMeetingMember member;

    public VoipMeetingMemberWrapData(VoipMeetingMember member) {
        this.member = member;
    }

    public VoipMeetingMember getUserEntity() {
        return member;
    }

    public VoiceType getVoiceType() {
        return member.voiceType;
    }

    public boolean isMute() {
        return member.mute;
    }

    public boolean isSpeaking() {
        return member.speaking;
    }

    public boolean isVideoShared() {
        return member.videoShared;
    }

    public boolean isDesktopShared() {
        return member.desktopShared;
    }
}
