/*
 * Describes the chat an item is given in. create() builds it from a Session, and it passes between
 * screens as a Parcelable whose read order mirrors its write order.
 */
package com.selnotro.atwork.infrastructure.model;

import android.os.Parcel;
import android.os.Parcelable;

/** The chat something (a red envelope) is given in: its id, domain, organization and kind. */
public class SourceInfo implements Parcelable {

    public String identifier;

    public String domainId;

    public String orgCode;

    /**
     * Stays USER until create() or a parcel sets it; a parcel can also leave it null.
     */
    public SourceType type = SourceType.USER;

    public SourceInfo() {
    }

    /** The source for a chat session: a discussion session gives DISCUSSION, any other USER. */
    public static SourceInfo create(Session session) {
        SourceInfo sourceInfo = new SourceInfo();
        sourceInfo.identifier = session.identifier;
        sourceInfo.domainId = session.domainId;
        sourceInfo.orgCode = session.orgId;
        // Only Discussion maps to DISCUSSION; every other session type, and a null type, maps to
        // USER.
        sourceInfo.type = SessionType.Discussion == session.type ? SourceType.DISCUSSION : SourceType.USER;
        return sourceInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identifier);
        dest.writeString(domainId);
        dest.writeString(orgCode);
        // The type is written as its ordinal, or -1 for null, so SourceType's constant order must
        // be the same where the parcel is written and where it is read.
        dest.writeInt(null == type ? -1 : type.ordinal());
    }

    protected SourceInfo(Parcel in) {
        identifier = in.readString();
        domainId = in.readString();
        orgCode = in.readString();
        int tmpType = in.readInt();
        // -1 restores null; any other value indexes values() by ordinal.
        type = -1 == tmpType ? null : SourceType.values()[tmpType];
    }

    public static final Parcelable.Creator<SourceInfo> CREATOR = new Parcelable.Creator<SourceInfo>() {
        @Override
        public SourceInfo createFromParcel(Parcel source) {
            return new SourceInfo(source);
        }

        @Override
        public SourceInfo[] newArray(int size) {
            return new SourceInfo[size];
        }
    };
}
