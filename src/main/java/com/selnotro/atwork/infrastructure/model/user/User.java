/*
 * Represents a user as the user and friend APIs return it, read by Gson through the SerializedName
 * keys and shown in pickers and lists through ShowListItem. Most display getters go through
 * getShowName, so name, nickname and username fall back in that order everywhere. Identity comes
 * from userId and domainId, inherited from UserBase, and equals, hashCode and getHandleInfo all
 * build on them. The static helpers compare an id with LoginUserInfo's logged-in user or read the
 * account status.
 */
package com.selnotro.atwork.infrastructure.model.user;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;

/**
 * A user of the messenger: a contact, a friend or the logged-in user, with the fields the user
 * and friend APIs return.
 */
public class User extends UserBase implements ShowListItem {

    /**
     * isInitialized compares a status against this value ignoring case, so "activated" also
     * counts.
     */
    public static final String STATUS_ACTIVATED = "ACTIVATED";

    @SerializedName("username")
    @Expose
    public String username;

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("nickname")
    @Expose
    public String nickName;

    @SerializedName("full_name")
    @Expose
    public String fullName;

    @SerializedName("avatar")
    @Expose
    public String avatar;

    @SerializedName("phone")
    @Expose
    public String phone;

    @SerializedName("email")
    @Expose
    public String email;

    @SerializedName("pinyin")
    @Expose
    public String pinyin;

    @SerializedName("initial")
    @Expose
    public String initial;

    @SerializedName("first_letter")
    @Expose
    public String firstLetter;

    @SerializedName("status")
    @Expose
    public String status;

    @SerializedName("online")
    @Expose
    public boolean online;

    /** The face token of a user who set up face login, empty without. */
    @SerializedName("face_bio_token")
    @Expose
    public String faceBioToken;

    @SerializedName("face_bio_enabled")
    @Expose
    public boolean faceBioEnabled;

    /** Whether the user turned face login on. */
    @SerializedName("need_face_bio")
    @Expose
    public boolean isNeedFaceBio;

    @SerializedName("login_sign_agreement")
    @Expose
    public boolean isAgreedLoginSignAgreement;

    /**
     * transient keeps the selection out of Java serialization and, by default, out of Gson; the
     * parcel still carries it.
     */
    public transient boolean mSelect;

    public User() {
    }

    /** The name to show: the name, else the nickname, else the username, else "". */
    public String getShowName() {
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        if (!TextUtils.isEmpty(nickName)) {
            return nickName;
        }
        // Example: a name of "", a null nickname and the username "li" give "li"; if all three are
        // empty or null, the result is "" rather than null.
        return null == username ? "" : username;
    }

    public String getDisplayName() {
        return getShowName();
    }

    /**
     * Builds a new handle from the identity fields, using the show name as nickname and adding the
     * avatar.
     */
    public UserHandleInfo getHandleInfo() {
        UserHandleInfo handleInfo = new UserHandleInfo();
        handleInfo.userId = userId;
        handleInfo.domainId = domainId;
        handleInfo.nickname = getShowName();
        handleInfo.avatar = avatar;
        return handleInfo;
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
        return getShowName();
    }

    @Override
    public String getTitlePinyin() {
        return pinyin;
    }

    @Override
    public String getTitleI18n(Context context) {
        // The context is not used, because the show name has no per-language variant here.
        return getShowName();
    }

    @Override
    public String getInfo() {
        // The phone number serves as the item's info text.
        return phone;
    }

    @Override
    public String getDomainId() {
        return domainId;
    }

    @Override
    public String getId() {
        return userId;
    }

    @Override
    public String getParticipantTitle() {
        return getShowName();
    }

    @Override
    public String getStatus() {
        return status;
    }

    @Override
    public boolean isOnline() {
        return online;
    }

    /** Same user: same id in the same domain. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof User)) {
            return false;
        }
        User other = (User) o;
        // TextUtils.equals counts two nulls as equal, so two users with null ids in the same
        // domain are equal.
        return TextUtils.equals(userId, other.userId) && TextUtils.equals(domainId, other.domainId);
    }

    @Override
    public int hashCode() {
        // Matches equals: equal ids and domains give the same string, e.g. "u1@d1", and a null
        // part becomes the text "null".
        return (userId + "@" + domainId).hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the Parcel constructor exactly. The face login and agreement
     * fields are not written, so after a parcel round trip they are null or false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(domainId);
        dest.writeString(username);
        dest.writeString(name);
        dest.writeString(nickName);
        dest.writeString(fullName);
        dest.writeString(avatar);
        dest.writeString(phone);
        dest.writeString(email);
        dest.writeString(pinyin);
        dest.writeString(initial);
        dest.writeString(firstLetter);
        dest.writeString(status);
        // Booleans go as bytes, 1 for true and 0 for false.
        dest.writeByte(online ? (byte) 1 : 0);
        dest.writeByte(mSelect ? (byte) 1 : 0);
    }

    /**
     * Reads each value in writeToParcel's order, and any non-zero byte counts as true.
     */
    protected User(Parcel in) {
        userId = in.readString();
        domainId = in.readString();
        username = in.readString();
        name = in.readString();
        nickName = in.readString();
        fullName = in.readString();
        avatar = in.readString();
        phone = in.readString();
        email = in.readString();
        pinyin = in.readString();
        initial = in.readString();
        firstLetter = in.readString();
        status = in.readString();
        online = 0 != in.readByte();
        mSelect = 0 != in.readByte();
    }

    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    /** Whether userId is the logged-in user's. */
    public static boolean isCurrentUser(Context context, String userId) {
        // A null id is never the current user; any other id must equal the id LoginUserInfo
        // reports for this context.
        return null != userId && userId.equals(LoginUserInfo.getInstance().getLoginUserId(context));
    }

    /** Same as isCurrentUser. */
    public static boolean isLoginUser(Context context, String userId) {
        return isCurrentUser(context, userId);
    }

    /** Same as isCurrentUser. */
    public static boolean isYou(Context context, String userId) {
        return isCurrentUser(context, userId);
    }

    /** Whether a user's status says the account was activated (not only invited). */
    public static boolean isInitialized(String status) {
        // equalsIgnoreCase returns false for null, so a missing status counts as not activated.
        return STATUS_ACTIVATED.equalsIgnoreCase(status);
    }
}
