package com.selnotro.atwork.infrastructure.model.voip;

/**
 * A row of the call's member grid: the member and what the call shows of them right now. Rows
 * order by the member's state: those in the call first, then those still invited, then those who
 * refused or left; the caller before the called; earlier joins first.
 */
public class VoipMeetingMemberWrapData implements Comparable<VoipMeetingMemberWrapData> {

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

    private int stateRank() {
        if (UserStatus.UserStatus_Joined == member.userStatus) {
            return 0;
        }
        return UserStatus.UserStatus_NotJoined == member.userStatus ? 1 : 2;
    }

    @Override
    public int compareTo(VoipMeetingMemberWrapData other) {
        int byState = Integer.compare(stateRank(), other.stateRank());
        if (0 != byState) {
            return byState;
        }
        int byType = Integer.compare(member.userType.ordinal(), other.member.userType.ordinal());
        return 0 != byType ? byType : Long.compare(member.mJoinTime, other.member.mJoinTime);
    }
}
