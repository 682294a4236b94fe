package com.selnotro.atwork.modules.search.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.selnotro.atwork.infrastructure.model.ShowListItem;

/**
 * A section title in a search result list ("Contacts", "Groups", ...), or, as a tip, a line such
 * as "too many results".
 */
public class SearchTextTitleItem implements ShowListItem {

    public String title;

    /** Whether the section under this title shows all its results. */
    public boolean expanded;

    /** A tip line rather than a section title. */
    public boolean isTip;

    /** Shown in the light style of a hint above avatars, with no divider. */
    public boolean avatarMode;

    public SearchTextTitleItem(String title) {
        this.title = title;
    }

    protected SearchTextTitleItem(Parcel in) {
        this.title = in.readString();
        this.expanded = in.readByte() != 0;
        this.isTip = in.readByte() != 0;
        this.avatarMode = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeByte(this.expanded ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isTip ? (byte) 1 : (byte) 0);
        dest.writeByte(this.avatarMode ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SearchTextTitleItem> CREATOR = new Parcelable.Creator<SearchTextTitleItem>() {
        @Override
        public SearchTextTitleItem createFromParcel(Parcel source) {
            return new SearchTextTitleItem(source);
        }

        @Override
        public SearchTextTitleItem[] newArray(int size) {
            return new SearchTextTitleItem[size];
        }
    };

    @Override
    public void select(boolean selected) {
    }

    @Override
    public boolean isSelect() {
        return false;
    }

    @Override
    public String getAvatar() {
        return null;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getTitlePinyin() {
        return title;
    }

    @Override
    public String getTitleI18n(Context context) {
        return title;
    }

    @Override
    public String getInfo() {
        return null;
    }

    @Override
    public String getDomainId() {
        return null;
    }

    @Override
    public String getId() {
        return title;
    }

    @Override
    public String getParticipantTitle() {
        return title;
    }

    @Override
    public String getStatus() {
        return null;
    }

    @Override
    public boolean isOnline() {
        return false;
    }
}
