/*
 * Represents a participant of a bing message: user id, domain, display name and avatar taken from
 * JSON, plus a selected flag used by list pickers through ShowListItem. When parcelled, the
 * superclass writes and reads its own state first, then this class appends its fields in a fixed
 * order. Several ShowListItem getters return null or false because those values are not kept here.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.bing;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BingMember extends UserHandleInfo implements Parcelable, ShowListItem {

    /**
     * Selection state for list UI. It has no Gson annotation and is not parcelled, so every new or
     * unparcelled copy starts unselected.
     */
    public boolean selected = false;

    @SerializedName("name")
    @Expose
    public String name;

    public BingMember() {
    }

    /**
     * super(in) must come first because the parent wrote its data first. The reads that follow
     * mirror writeToParcel exactly, including name twice. Dropping the duplicate on only one side
     * would shift every later field.
     */
    protected BingMember(Parcel in) {
        super(in);
        name = in.readString();
        name = in.readString();
        avatar = in.readString();
        status = in.readString();
        userId = in.readString();
        domainId = in.readString();
    }

    public static final Creator<BingMember> CREATOR = new Creator<BingMember>() {
        @Override
        public BingMember createFromParcel(Parcel in) {
            return new BingMember(in);
        }

        @Override
        public BingMember[] newArray(int size) {
            return new BingMember[size];
        }
    };

    /**
     * Reads only user_id, domain_id, name and avatar. status is not taken from the map.
     */
    public static BingMember fromMap(Object value) {
        Map map = (LinkedTreeMap) value;
        BingMember result = new BingMember();
        result.userId = (String) map.get("user_id");
        result.domainId = (String) map.get("domain_id");
        result.name = (String) map.get("name");
        result.avatar = (String) map.get("avatar");

        return result;
    }

    /**
     * A null value gives an empty list. Each element must be a map, otherwise the cast fails.
     */
    public static List<BingMember> listFromMap(Object value) {
        List<BingMember> result = new ArrayList<>();
        if (null == value) {
            return result;
        }

        List list = (List) value;
        Iterator iter = list.iterator();
        while (iter.hasNext()) {
            Map map = (Map) iter.next();
            result.add(fromMap(map));
        }

        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public String getDomainId() {
        return domainId;
    }

    @Override
    public String getTitle() {
        return name;
    }

    /**
     * No localised title is kept, so callers get null.
     */
    @Override
    public String getTitleI18n(Context context) {
        return null;
    }

    @Override
    public String getId() {
        return userId;
    }

    /**
     * No pinyin form is kept, so callers get null.
     */
    @Override
    public String getTitlePinyin() {
        return null;
    }

    @Override
    public boolean isOnline() {
        return false;
    }

    @Override
    public String getInfo() {
        return null;
    }

    /**
     * Reports the flag that select() sets.
     */
    @Override
    public boolean isSelect() {
        return selected;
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
    public void select(boolean select) {
        selected = select;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent data goes first, and the remaining order must match the parcel constructor field
        // for field.
        super.writeToParcel( dest, flags);
        dest.writeString(name);
        dest.writeString(name);
        dest.writeString(avatar);
        dest.writeString(status);
        dest.writeString(userId);
        dest.writeString(domainId);
    }
}
