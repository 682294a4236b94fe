/*
 * Describes what a call belongs to, filled by Gson from the keys id, name and type and parcelled
 * as id, then name, then the type's ordinal. The nested Type enum turns the type text into USER or
 * DISCUSSION for callers that hold only a string.
 */
package com.selnotro.atwork.infrastructure.model.voip;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * What a call (meeting) belongs to: a one-to-one chat with a user or a discussion, named by the
 * id of that user or discussion.
 */
public class MeetingInfo implements Parcelable {

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String mName;

    /**
     * Starts as USER, so a MeetingInfo built with the no-argument constructor and no type set
     * counts as a one-to-one call.
     */
    @SerializedName("type")
    public Type mType = Type.USER;

    public MeetingInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(mName);
        // A null type is written as -1 so that the reader can restore null; any other type is
        // written as its ordinal, which ties the parcel to the order of Type's constants.
        dest.writeInt(null == mType ? -1 : mType.ordinal());
    }

    protected MeetingInfo(Parcel in) {
        id = in.readString();
        mName = in.readString();
        int type = in.readInt();
        // The ordinal indexes Type.values(), so both sides need the same enum order; e.g. 1 reads
        // back as DISCUSSION and -1 as null.
        mType = -1 == type ? null : Type.values()[type];
    }

    public static final Parcelable.Creator<MeetingInfo> CREATOR = new Parcelable.Creator<MeetingInfo>() {
        @Override
        public MeetingInfo createFromParcel(Parcel source) {
            return new MeetingInfo(source);
        }

        @Override
        public MeetingInfo[] newArray(int size) {
            return new MeetingInfo[size];
        }
    };

    public enum Type {
        USER, DISCUSSION;

        /** Case-insensitive; anything else gives USER. */
        public static Type fromStringValue(String value) {
            // Example: "discussion" gives DISCUSSION, while null, "" or "user" give USER.
            return DISCUSSION.name().equalsIgnoreCase(value) ? DISCUSSION : USER;
        }
    }
}
