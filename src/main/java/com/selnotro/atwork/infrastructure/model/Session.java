package com.selnotro.atwork.infrastructure.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.selnotro.atwork.infrastructure.newmessage.ChatStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the session (conversation) list: whom it is with, its name and avatar, the
 * organization it belongs to and the ids of its unread messages.
 */
public class Session implements ShowListItem {

    /** The id of the user, discussion or app the session is with. */
    public String identifier;

    public SessionType type;

    public String name;

    public String avatar;

    public String domainId;

    public String orgId;

    public String url;

    public String desc;

    /** For the organization-apply notice session: the latest applicant and when they applied. */
    public String applicantId;

    public long applyTime;

    public String lastMessageText;

    public long lastTimestamp;

    /** The delivery id of the last message and whether it was sent. */
    public String lastMessageId;

    public ChatStatus lastMessageStatus;

    public List<String> unreadMessageIds = new ArrayList<>();

    public transient boolean mSelect;

    public Session() {
    }

    /** The identifier prefix of meeting sessions. */
    public static final String MEETING_PREFIX = "meeting_";

    /** Replaces the unread ids; with clear the old ones go, else the new ones are added. */
    public void setUnreadMessageIds(List<String> ids, boolean clear) {
        if (clear) {
            unreadMessageIds.clear();
        }
        if (null != ids) {
            for (String id : ids) {
                if (!unreadMessageIds.contains(id)) {
                    unreadMessageIds.add(id);
                }
            }
        }
    }

    /** Removes the given ids from the unread ones; with clearAll every unread id goes. */
    public void clearUnreadIds(List<String> ids, boolean clearAll) {
        if (clearAll) {
            unreadMessageIds.clear();
            return;
        }
        if (null != ids) {
            unreadMessageIds.removeAll(ids);
        }
    }

    public int getUnread() {
        return unreadMessageIds.size();
    }

    /** Whether the session belongs to an organization (its discussions and apps do). */
    public boolean isOrgSession() {
        return null != orgId && !orgId.isEmpty();
    }

    public boolean isMeeting() {
        return null != identifier && identifier.startsWith(MEETING_PREFIX);
    }

    public boolean isAppType() {
        return SessionType.Service == type || SessionType.LightApp == type
                || SessionType.NativeApp == type || SessionType.SystemApp == type;
    }

    /** Same as isAppType. */
    public boolean isAppSession() {
        return isAppType();
    }

    @Override
    public void select(boolean selected) {
        mSelect = selected;
    }

    @Override
    public boolean isSelect() {
        return mSelect;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public String getTitlePinyin() {
        return name;
    }

    @Override
    public String getTitleI18n(Context context) {
        return name;
    }

    /** The last message's line. */
    @Override
    public String getInfo() {
        return lastMessageText;
    }

    @Override
    public String getDomainId() {
        return domainId;
    }

    @Override
    public String getId() {
        return identifier;
    }

    @Override
    public String getParticipantTitle() {
        return name;
    }

    @Override
    public String getStatus() {
        return null;
    }

    @Override
    public boolean isOnline() {
        return false;
    }

    /** Same session: same identifier. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Session)) {
            return false;
        }
        String other = ((Session) o).identifier;
        return null == identifier ? null == other : identifier.equals(other);
    }

    @Override
    public int hashCode() {
        return null == identifier ? 0 : identifier.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identifier);
        dest.writeInt(null == type ? -1 : type.ordinal());
        dest.writeString(name);
        dest.writeString(avatar);
        dest.writeString(domainId);
        dest.writeString(orgId);
        dest.writeString(url);
        dest.writeString(desc);
        dest.writeString(lastMessageText);
        dest.writeLong(lastTimestamp);
        dest.writeStringList(unreadMessageIds);
    }

    protected Session(Parcel in) {
        identifier = in.readString();
        int tmpType = in.readInt();
        type = -1 == tmpType ? null : SessionType.values()[tmpType];
        name = in.readString();
        avatar = in.readString();
        domainId = in.readString();
        orgId = in.readString();
        url = in.readString();
        desc = in.readString();
        lastMessageText = in.readString();
        lastTimestamp = in.readLong();
        in.readStringList(unreadMessageIds);
    }

    public static final Parcelable.Creator<Session> CREATOR = new Parcelable.Creator<Session>() {
        @Override
        public Session createFromParcel(Parcel source) {
            return new Session(source);
        }

        @Override
        public Session[] newArray(int size) {
            return new Session[size];
        }
    };
}
