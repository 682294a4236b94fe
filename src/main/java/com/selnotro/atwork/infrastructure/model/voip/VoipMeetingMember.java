/*
 * Adds a call member's join and leave times, role, state and voice and media flags to the
 * inherited user handle, and parcels them after the superclass fields. writeToParcel first lets
 * UserHandleInfo write its part, and the Parcel constructor reads that part back through
 * super(in), so both orders must match field by field. Only the times, the three enums and mute go
 * into the parcel; speaking, video and desktop sharing and meetingId come back at their defaults.
 */
package com.selnotro.atwork.infrastructure.model.voip;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo;

/**
 * A member of a call: the user, whether they called or were called, their state in the call and
 * when they joined and left.
 */
public class VoipMeetingMember extends UserHandleInfo {

    @SerializedName("join_time")
    public long mJoinTime;

    @SerializedName("leave_time")
    public long mLeaveTime;

    /**
     * Together with the two defaults below, this makes a new member someone who was called, has
     * not joined and has no voice link until updated.
     */
    public UserType userType = UserType.Recipient;

    public UserStatus userStatus = UserStatus.UserStatus_NotJoined;

    public VoiceType voiceType = VoiceType.NONE;

    public boolean mute;

    public boolean speaking;

    public boolean videoShared;

    public boolean desktopShared;

    /** The meeting record the member is stored under. */
    public String meetingId;

    public VoipMeetingMember() {
    }

    /**
     * Sets only the inherited identity fields; the call state keeps the defaults above.
     */
    public VoipMeetingMember(String userId, String domainId, String nickname, String avatar) {
        this.userId = userId;
        this.domainId = domainId;
        this.nickname = nickname;
        this.avatar = avatar;
    }

    public String getUserId() {
        return userId;
    }

    public UserStatus getUserStatus() {
        return userStatus;
    }

    public void setUserType(UserType userType) {
        this.userType = userType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(mJoinTime);
        dest.writeLong(mLeaveTime);
        // Each enum is written as its ordinal, or as -1 for null, so the reader can tell null
        // apart; e.g. UserStatus_Rejected writes 2.
        dest.writeInt(null == userType ? -1 : userType.ordinal());
        dest.writeInt(null == userStatus ? -1 : userStatus.ordinal());
        dest.writeInt(null == voiceType ? -1 : voiceType.ordinal());
        dest.writeByte(mute ? (byte) 1 : 0);
    }

    protected VoipMeetingMember(Parcel in) {
        // Reads the superclass's part first, in the same order writeToParcel wrote it.
        super(in);
        mJoinTime = in.readLong();
        mLeaveTime = in.readLong();
        int type = in.readInt();
        // The ordinal indexes values() of the same enum, so reordering constants changes what
        // parcels written before the change decode to.
        userType = -1 == type ? null : UserType.values()[type];
        int status = in.readInt();
        userStatus = -1 == status ? null : UserStatus.values()[status];
        int voice = in.readInt();
        voiceType = -1 == voice ? null : VoiceType.values()[voice];
        mute = 0 != in.readByte();
    }

    /**
     * Android looks up CREATOR on the parcelled class itself, so this field makes parcels rebuild
     * a VoipMeetingMember with all its call fields.
     */
    public static final Creator<VoipMeetingMember> CREATOR = new Creator<VoipMeetingMember>() {
        @Override
        public VoipMeetingMember createFromParcel(Parcel source) {
            return new VoipMeetingMember(source);
        }

        @Override
        public VoipMeetingMember[] newArray(int size) {
            return new VoipMeetingMember[size];
        }
    };
}
