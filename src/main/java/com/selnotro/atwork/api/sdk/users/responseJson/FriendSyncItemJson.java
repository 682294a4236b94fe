/*
 * Holds one friend sync entry parsed by Gson and lets it move between Android components as a
 * Parcelable. toUsers flattens a list of entries into User objects. It copies identity, name, the
 * pinyin fields, phone and avatar from the nested friend, and takes the status from the entry
 * itself. The nested FriendInfo is parcelled inside the entry. The entry's writeToParcel and
 * Parcel constructor must keep the same field order, and FriendInfo must do the same for its own
 * fields.
 */
package com.selnotro.atwork.api.sdk.users.responseJson;

import android.os.Parcel;
import android.os.Parcelable;

import com.selnotro.atwork.infrastructure.model.user.User;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FriendSyncItemJson implements Parcelable {
    @SerializedName("id")
    public String id;
    @SerializedName("friend")
    public FriendInfo friend;
    @SerializedName("status")
    public String status;

    /**
     * 好友创建时间
     */
    @SerializedName("create_time")
    public long createTime;

    /**
     * 好友操作时间
     */
    @SerializedName("modify_time")
    public long modifyTime;

    /**
     * Returns a new list in input order, with one User per entry; id, createTime and modifyTime
     * are not copied. The list and each entry's friend are dereferenced directly, so both must be
     * non-null. An empty list yields an empty result.
     */
    public static List<User> toUsers(List<FriendSyncItemJson> friendSyncItemJsons) {
        List<User> users = new ArrayList<>();
        for (FriendSyncItemJson itemJson : friendSyncItemJsons) {
            User user = new User();
            user.userId = itemJson.friend.userId;
            user.domainId = itemJson.friend.domainId;
            user.avatar = itemJson.friend.avatar;
            user.pinyin = itemJson.friend.pinyin;
            user.initial = itemJson.friend.initial;
            user.firstLetter = itemJson.friend.firstLetter;
            user.name = itemJson.friend.name;
            user.phone = itemJson.friend.phone;
            // Status comes from the entry rather than from FriendInfo, which has no status field.
            user.status = itemJson.status;
            users.add(user);
        }
        return users;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is id, friend, status, createTime, modifyTime. The Parcel constructor reads
        // in exactly this order, so any field added or moved must change in both places together.
        dest.writeString(this.id);
        dest.writeParcelable(this.friend, flags);
        dest.writeString(this.status);
        dest.writeLong(this.createTime);
        dest.writeLong(this.modifyTime);
    }

    public FriendSyncItemJson() {
    }

    protected FriendSyncItemJson(Parcel in) {
        this.id = in.readString();
        // Passes FriendInfo's class loader so the nested Parcelable can be rebuilt; a null friend
        // written by writeParcelable reads back as null.
        this.friend = in.readParcelable(FriendInfo.class.getClassLoader());
        this.status = in.readString();
        this.createTime = in.readLong();
        this.modifyTime = in.readLong();
    }

    public static final Parcelable.Creator<FriendSyncItemJson> CREATOR = new Parcelable.Creator<FriendSyncItemJson>() {
        @Override
        public FriendSyncItemJson createFromParcel(Parcel source) {
            return new FriendSyncItemJson(source);
        }

        @Override
        public FriendSyncItemJson[] newArray(int size) {
            return new FriendSyncItemJson[size];
        }
    };


    /**
     * Nested friend details; its eight strings are written in the same order the Parcel
     * constructor reads them back.
     */
    public static class FriendInfo implements Parcelable {
        @SerializedName("domain_id")
        public String domainId;
        @SerializedName("user_id")
        public String userId;
        @SerializedName("name")
        public String name;
        @SerializedName("pinyin")
        public String pinyin;
        @SerializedName("initial")
        public String initial;
        @SerializedName("first_letter")
        public String firstLetter;
        @SerializedName("phone")
        public String phone;
        @SerializedName("avatar")
        public String avatar;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.domainId);
            dest.writeString(this.userId);
            dest.writeString(this.name);
            dest.writeString(this.pinyin);
            dest.writeString(this.initial);
            dest.writeString(this.firstLetter);
            dest.writeString(this.phone);
            dest.writeString(this.avatar);
        }

        public FriendInfo() {
        }

        protected FriendInfo(Parcel in) {
            this.domainId = in.readString();
            this.userId = in.readString();
            this.name = in.readString();
            this.pinyin = in.readString();
            this.initial = in.readString();
            this.firstLetter = in.readString();
            this.phone = in.readString();
            this.avatar = in.readString();
        }

        public static final Parcelable.Creator<FriendInfo> CREATOR = new Parcelable.Creator<FriendInfo>() {
            @Override
            public FriendInfo createFromParcel(Parcel source) {
                return new FriendInfo(source);
            }

            @Override
            public FriendInfo[] newArray(int size) {
                return new FriendInfo[size];
            }
        };
    }
}
