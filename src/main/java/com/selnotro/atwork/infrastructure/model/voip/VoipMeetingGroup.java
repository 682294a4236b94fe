/*
 * Models a meeting group: its members, creator, times, status and call type, sortable by start
 * time and passed between components as a Parcel. Member lookups walk the CopyOnWriteArrayList,
 * which allows iteration while other code changes the list. Enums are parceled as ordinals, with
 * -1 standing for null, and members go last as a typed list.
 */
package com.selnotro.atwork.infrastructure.model.voip;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo;

import java.util.concurrent.CopyOnWriteArrayList;

public class VoipMeetingGroup implements Parcelable, Comparable {

    // 会议id
    public String groupId;

    // 所属会议
    public MeetingInfo meetingInfo;

    // 会议组名
    public String name = "";

    // 会议组主题
    public String subject = null;

    // 创建人
    public UserHandleInfo creator;

    // 成员列表
    public CopyOnWriteArrayList<VoipMeetingMember> members = new CopyOnWriteArrayList<>();

    // 创建时间
    public long startTime;

    // 会议结束时间
    public long endTime;

    // 会议状态
    public MeetingStatus status;

    // 该会议是否有效
    public boolean active = true;

    // 该会议通话类型
    public VoipType type;

    /**
     * A null from returns null. A member with a null userId throws NullPointerException before any
     * later member is checked.
     */
    public VoipMeetingMember findMemberById(String from){
        for(VoipMeetingMember member : members){
            if(member.userId.equals(from)){
                return member;
            }
        }

        return null;
    }


    /**
     * Returns the first member that is not the current user, for example the peer in a two-person
     * meeting, or null when all members are the current user.
     */
    public VoipMeetingMember findOtherMember(Context context) {

        for (VoipMeetingMember member : members) {
            if (!User.isCurrentUser(context, member.userId)) {
                return member;
            }
        }

        return null;
    }

    /**
     * Sorts newer groups first. With this.startTime 100 and other 200, val is 100, so this returns
     * 1 and sorts after the other. Null or non-group arguments give -1. Returning only the sign
     * avoids truncating the long difference to int.
     */
    @Override
    public int compareTo(Object o) {
        long val = -1;
        if(o != null && o instanceof VoipMeetingGroup){
            VoipMeetingGroup model = (VoipMeetingGroup) o;
            val = model.startTime - startTime;
        }

        if (0 < val) {
            return 1;
        }

        if (0 == val) {
            return 0;
        }

        return -1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.groupId);
        dest.writeString(this.name);
        dest.writeString(this.subject);
        dest.writeParcelable(this.creator, flags);
        dest.writeParcelable(this.meetingInfo, flags);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        // Stores the ordinal, or -1 for null. The constructor maps it back through values(), so
        // the enum order must match between writer and reader.
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeTypedList(this.members);
    }

    public VoipMeetingGroup() {
    }

    protected VoipMeetingGroup(Parcel in) {
        this.groupId = in.readString();
        this.name = in.readString();
        this.subject = in.readString();
        // The creator is written as a UserHandleInfo parcelable and read here with the
        // VoipMeetingMember loader.
        this.creator = in.readParcelable(VoipMeetingMember.class.getClassLoader());
        this.meetingInfo = in.readParcelable(MeetingInfo.class.getClassLoader());
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        int tmpStatus = in.readInt();
        this.status = tmpStatus == -1 ? null : MeetingStatus.values()[tmpStatus];
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : VoipType.values()[tmpType];
        // createTypedArrayList returns a plain list, which is wrapped to restore the copy-on-write
        // type the field needs.
        this.members = new CopyOnWriteArrayList<>(in.createTypedArrayList(VoipMeetingMember.CREATOR));
    }

    public static final Creator<VoipMeetingGroup> CREATOR = new Creator<VoipMeetingGroup>() {
        @Override
        public VoipMeetingGroup createFromParcel(Parcel source) {
            return new VoipMeetingGroup(source);
        }

        @Override
        public VoipMeetingGroup[] newArray(int size) {
            return new VoipMeetingGroup[size];
        }
    };
}
