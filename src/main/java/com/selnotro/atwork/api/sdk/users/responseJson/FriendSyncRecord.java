/*
 * Gson model of one contact sync record. toUsers turns a list of records into User objects built
 * from the nested contact and the record's own status. It has the same shape as
 * FriendSyncItemJson, but keys the nested object as contact and is not Parcelable.
 */
package com.selnotro.atwork.api.sdk.users.responseJson;

import com.selnotro.atwork.infrastructure.model.user.User;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FriendSyncRecord {
    @SerializedName("id")
    public String id;
    @SerializedName("contact")
    public ContactInfo contact;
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
     * Returns one User per record in input order. The list and each record's contact must be
     * non-null because both are dereferenced; id and both times are dropped.
     */
    public static List<User> toUsers(List<FriendSyncRecord> friendSyncRecords) {
        List<User> users = new ArrayList<>();
        for (FriendSyncRecord itemJson : friendSyncRecords) {
            User user = new User();
            user.userId = itemJson.contact.userId;
            user.domainId = itemJson.contact.domainId;
            user.avatar = itemJson.contact.avatar;
            user.pinyin = itemJson.contact.pinyin;
            user.initial = itemJson.contact.initial;
            user.firstLetter = itemJson.contact.firstLetter;
            user.name = itemJson.contact.name;
            user.phone = itemJson.contact.phone;
            user.status = itemJson.status;
            users.add(user);
        }
        return users;
    }

    /**
     * Non-static inner class holding the contact's identity, name, pinyin fields, phone and
     * avatar.
     */
    public class ContactInfo {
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
    }
}
