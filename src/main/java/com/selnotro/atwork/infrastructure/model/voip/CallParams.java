/*
 * Describes who takes part in a call: two members for a one-to-one call, or a group. A non-null
 * group makes it a group call, and getParticipants and isGroupCall both branch on that. The three
 * parts are parceled as nullable parcelables in a fixed order that the Parcel constructor repeats.
 */
package com.selnotro.atwork.infrastructure.model.voip;

import android.os.Parcel;
import android.os.Parcelable;

import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo;

import java.util.ArrayList;
import java.util.List;

public class CallParams implements Parcelable {

    public VoipMeetingMember firstMember = null;
    public VoipMeetingMember secondMember = null;
    public VoipMeetingGroup group = null;

    public CallParams() {
        firstMember = null;
        secondMember = null;
        group = null;
    }

    public CallParams(VoipMeetingMember firstMember, VoipMeetingMember secondMember, VoipMeetingGroup groupChat) {
        this.firstMember = firstMember;
        this.secondMember = secondMember;
        this.group = groupChat;
    }

    /**
     * Builds a new list on each call. With a group it copies the group's members. Without one it
     * always adds exactly two entries, even when either member is null.
     */
    public List<UserHandleInfo> getParticipants() {
        List<UserHandleInfo> users = new ArrayList<>();
        if (null != group) {
            users.addAll(group.members);
        } else {
            users.add(firstMember);
            users.add(secondMember);
        }

        return users;
    }


    public boolean isGroupCall() {
        return group != null;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable accepts null, so a one-to-one call writes a null group and the reader
        // restores it as null.
        dest.writeParcelable(this.firstMember, flags);
        dest.writeParcelable(this.secondMember, flags);
        dest.writeParcelable(this.group, flags);
    }

    protected CallParams(Parcel in) {
        // Each read uses the class loader of the expected type, in the same order as
        // writeToParcel.
        this.firstMember = in.readParcelable(VoipMeetingMember.class.getClassLoader());
        this.secondMember = in.readParcelable(VoipMeetingMember.class.getClassLoader());
        this.group = in.readParcelable(VoipMeetingGroup.class.getClassLoader());
    }

    public static final Parcelable.Creator<CallParams> CREATOR = new Parcelable.Creator<CallParams>() {
        @Override
        public CallParams createFromParcel(Parcel source) {
            return new CallParams(source);
        }

        @Override
        public CallParams[] newArray(int size) {
            return new CallParams[size];
        }
    };
}
