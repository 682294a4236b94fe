/*
 * Holds one group chat as the server sends it, together with screen-only state (the shown
 * participants and a selection flag). Gson does not serialize that state and it is not parcelled.
 * Lists show the discussion through ShowListItem and sort it with compareTo by pinyin or name.
 * Identity is the discussion id alone. The parcel writes fields in a fixed order that the Parcel
 * constructor reads back the same way.
 */
package com.selnotro.atwork.infrastructure.model.discussion;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.model.user.User;

import java.util.ArrayList;
import java.util.List;

/**
 * A discussion (group chat): its name, avatar, owner and members, and the organization it belongs
 * to when it is an organization's discussion.
 */
public class Discussion implements ShowListItem, Comparable<Discussion> {

    /**
     * isInternal compares against this case-insensitively.
     */
    public static final String TYPE_INTERNAL = "INTERNAL";

    @SerializedName("id")
    public String discussionId;

    @SerializedName("domain_id")
    public String domainId;

    @SerializedName("name")
    public String name;

    @SerializedName("pinyin")
    public String pinyin;

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("intro")
    public String intro;

    @SerializedName("notice")
    public String notice;

    /** The organization of an organization discussion, empty for others. */
    @SerializedName("org_id")
    public String orgCode;

    /** "INTERNAL" for a discussion only an organization's members may join. */
    @SerializedName("type")
    public String type;

    @SerializedName("owner")
    public DiscussionOwner owner;

    /**
     * Starts empty for Gson and the no-arg constructor; the parcel path replaces it with whatever
     * createTypedArrayList returns.
     */
    @SerializedName("members")
    public List<DiscussionMember> members = new ArrayList<>();

    @SerializedName("dropbox_enabled")
    public boolean dropboxEnabled;

    /** The members as shown: users, or employees of the discussion's organization. */
    public transient List<? extends ShowListItem> participants = new ArrayList<>();

    /**
     * It is transient and not parcelled, so it is false after either round trip.
     */
    public transient boolean mSelect;

    public Discussion() {
    }

    /**
     * Returns ids in member order with duplicates kept; an empty member list gives an empty list.
     */
    public List<String> getMemberIds() {
        List<String> ids = new ArrayList<>();
        for (DiscussionMember member : members) {
            ids.add(member.userId);
        }
        return ids;
    }

    /**
     * Stores the caller's list itself, without copying it.
     */
    public void setParticipants(List<? extends ShowListItem> participants) {
        this.participants = participants;
    }

    /** Whether the login user owns the discussion. */
    public boolean isOwner() {
        // False when no owner is set. Otherwise the owner id is checked through the application's
        // static context, so no Context argument is needed.
        return null != owner && User.isLoginUser(BaseApplicationLike.baseContext, owner.userId);
    }

    public boolean isOrgDiscussion() {
        // Any non-empty organization code makes it an organization discussion; null and "" do not.
        return !TextUtils.isEmpty(orgCode);
    }

    public boolean isInternal() {
        // Matches "INTERNAL" in any case, and a null type is not internal.
        return TYPE_INTERNAL.equalsIgnoreCase(type);
    }

    public boolean isDropboxEnabled() {
        return dropboxEnabled;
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
        return pinyin;
    }

    @Override
    public String getTitleI18n(Context context) {
        // No localized name exists, so every locale gets name.
        return name;
    }

    @Override
    public String getInfo() {
        return intro;
    }

    @Override
    public String getDomainId() {
        return domainId;
    }

    @Override
    public String getId() {
        return discussionId;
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

    /** The group list's order: by pinyin, or by name where no pinyin is stored, case ignored. */
    @Override
    public int compareTo(Discussion other) {
        // An empty or null pinyin falls back to the name, and a null result compares as "", so
        // such discussions sort first. For example, pinyin "zhangsan" against a discussion with no
        // pinyin named "Alpha" compares "zhangsan" with "Alpha" ignoring case, which is positive,
        // so Alpha comes first.
        String mine = TextUtils.isEmpty(pinyin) ? name : pinyin;
        String theirs = TextUtils.isEmpty(other.pinyin) ? other.name : other.pinyin;
        return (null == mine ? "" : mine).compareToIgnoreCase(null == theirs ? "" : theirs);
    }

    /** Same discussion: same id. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Discussion)) {
            return false;
        }
        // Two discussions with null ids count as equal.
        return TextUtils.equals(discussionId, ((Discussion) o).discussionId);
    }

    @Override
    public int hashCode() {
        // Hashes only discussionId, which matches equals.
        return null == discussionId ? 0 : discussionId.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match Discussion(Parcel) field by field. participants and mSelect
        // are left out.
        dest.writeString(discussionId);
        dest.writeString(domainId);
        dest.writeString(name);
        dest.writeString(pinyin);
        dest.writeString(avatar);
        dest.writeString(intro);
        dest.writeString(notice);
        dest.writeString(orgCode);
        dest.writeString(type);
        // owner goes as a Java-serialized object, and members as a typed list of parcelables read
        // back with DiscussionMember.CREATOR.
        dest.writeSerializable(owner);
        dest.writeTypedList(members);
        dest.writeByte(dropboxEnabled ? (byte) 1 : 0);
    }

    /**
     * Field initializers still run, so participants comes back as a new empty list.
     */
    protected Discussion(Parcel in) {
        discussionId = in.readString();
        domainId = in.readString();
        name = in.readString();
        pinyin = in.readString();
        avatar = in.readString();
        intro = in.readString();
        notice = in.readString();
        orgCode = in.readString();
        type = in.readString();
        owner = (DiscussionOwner) in.readSerializable();
        members = in.createTypedArrayList(DiscussionMember.CREATOR);
        dropboxEnabled = 0 != in.readByte();
    }

    public static final Parcelable.Creator<Discussion> CREATOR = new Parcelable.Creator<Discussion>() {
        @Override
        public Discussion createFromParcel(Parcel source) {
            return new Discussion(source);
        }

        @Override
        public Discussion[] newArray(int size) {
            return new Discussion[size];
        }
    };
}
