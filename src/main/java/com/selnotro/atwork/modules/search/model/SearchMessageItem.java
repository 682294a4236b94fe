/*
 * Wraps a chat Session as a ShowListItem for message search results, so it can be shown in lists
 * and passed through a Parcel. Title and participant title both come from the session's name, and
 * info comes from the info field. The id, domain, avatar and status getters return null. Selection
 * is not supported: select does nothing and isSelect stays false.
 */
package com.selnotro.atwork.modules.search.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.model.ShowListItem;

public class SearchMessageItem implements ShowListItem {

    /**
     * Must be non-null before getTitle or getParticipantTitle is called, since both read its name.
     */
    public Session session;

    public String extraInfo;

    public String info;

    @Override
    public String getTitlePinyin() {
        return null;
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public String getParticipantTitle() {
        return session.name;
    }

    @Override
    public String getDomainId() {
        return null;
    }

    @Override
    public String getAvatar() {
        return null;
    }

    @Override
    public String getInfo() {
        return info;
    }

    @Override
    public String getTitle() {
        return session.name;
    }

    @Override
    public String getTitleI18n(Context context) {
        return getTitle();
    }

    @Override
    public String getStatus() {
        return null;
    }

    @Override
    public boolean isOnline() {
        return false;
    }

    @Override
    public boolean isSelect() {
        return false;
    }

    @Override
    public void select(boolean selected) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order session, extraInfo, info must match the read order in the Parcel
        // constructor, or the values land in the wrong fields.
        dest.writeParcelable(this.session, flags);
        dest.writeString(this.extraInfo);
        dest.writeString(this.info);
    }

    public SearchMessageItem() {
    }

    protected SearchMessageItem(Parcel in) {
        this.session = in.readParcelable(Session.class.getClassLoader());
        this.extraInfo = in.readString();
        this.info = in.readString();
    }

    /**
     * Required by Parcelable; createFromParcel delegates to the Parcel constructor, and newArray
     * only allocates an empty array of the given size.
     */
    public static final Parcelable.Creator<SearchMessageItem> CREATOR = new Parcelable.Creator<SearchMessageItem>() {
        @Override
        public SearchMessageItem createFromParcel(Parcel source) {
            return new SearchMessageItem(source);
        }

        @Override
        public SearchMessageItem[] newArray(int size) {
            return new SearchMessageItem[size];
        }
    };
}
