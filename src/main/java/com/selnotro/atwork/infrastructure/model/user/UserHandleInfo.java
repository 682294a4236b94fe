/*
 * Lightweight user reference (id, domain, nickname, avatar, status) that moves through Gson JSON
 * and Android Parcels. Static helpers pick the current user from a member list, build a handle
 * from a Gson map and collect user ids. writeToParcel and the Parcel constructor must read and
 * write the same five strings in the same order.
 */
package com.selnotro.atwork.infrastructure.model.user;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;

public class UserHandleInfo extends UserBase implements Parcelable {

    @SerializedName("nickname")
    @Expose
    public String nickname;

    @SerializedName("avatar")
    @Expose
    public String avatar;

    @SerializedName("status")
    @Expose
    public String status = "";


    public UserHandleInfo() {
    }


    /**
     * Returns the first member that User.isCurrentUser accepts, or null for an empty list or no
     * match.
     */
    public static UserHandleInfo findActiveUser(Context context, List<UserHandleInfo> members) {
        for (UserHandleInfo member : members) {
            if (User.isCurrentUser(context, member.userId)) {
                return member;
            }
        }

        return null;
    }

    public static UserHandleInfo fromMap(Object object) {
        if (null == object) {
            return null;
        }

        // Unchecked cast of Gson's generic map output, so an object that is not a LinkedTreeMap
        // throws ClassCastException. status is not read from the map and keeps its "" default.
        LinkedTreeMap<String, String> map = (LinkedTreeMap<String, String>) object;

        UserHandleInfo userHandleInfo = new UserHandleInfo();
        userHandleInfo.userId = map.get("user_id");
        userHandleInfo.domainId = map.get("domain_id");
        userHandleInfo.nickname = map.get("nickname");
        userHandleInfo.avatar = map.get("avatar");
        return userHandleInfo;
    }

    /**
     * Keeps list order, duplicates and null ids, and gives an empty list for empty input.
     */
    public static List<String> extractUserIds(List<? extends UserHandleInfo> userHandleInfos) {
        List<String> userIds = new ArrayList<>();
        for (UserHandleInfo handleInfo : userHandleInfos) {
            userIds.add(handleInfo.userId);
        }

        return userIds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order (nickname, avatar, status, userId, domainId) is the one the Parcel
        // constructor reads back. Changing one side alone shifts every field.
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
        dest.writeString(this.status);
        dest.writeString(this.userId);
        dest.writeString(this.domainId);
    }


    protected UserHandleInfo(Parcel in) {
        this.nickname = in.readString();
        this.avatar = in.readString();
        this.status = in.readString();
        this.userId = in.readString();
        this.domainId = in.readString();
    }

    public static final Parcelable.Creator<UserHandleInfo> CREATOR = new Parcelable.Creator<UserHandleInfo>() {
        @Override
        public UserHandleInfo createFromParcel(Parcel source) {
            return new UserHandleInfo(source);
        }

        @Override
        public UserHandleInfo[] newArray(int size) {
            return new UserHandleInfo[size];
        }
    };
}
