/*
 * Wraps another ShowListItem together with an int count so it can sit in a ShowListItem list. Only
 * getDomainId and getId read through to the wrapped item; the other display getters return null or
 * false and select ignores its argument. The item and the count cross Parcels in that order.
 */
package com.selnotro.atwork.infrastructure.model.bing;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.selnotro.atwork.infrastructure.model.ShowListItem;

public class BingWithContactSearch implements ShowListItem {

    /**
     * Must be set before getDomainId or getId is called, since both dereference it without a null
     * check.
     */
    public ShowListItem item;
    public int count;

    /**
     * Selection is not tracked, so isSelect returns false whatever is passed here.
     */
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
        return null;
    }

    @Override
    public String getTitlePinyin() {
        return null;
    }

    @Override
    public String getTitleI18n(Context context) {
        return null;
    }

    @Override
    public String getInfo() {
        return null;
    }

    @Override
    public String getDomainId() {
        return item.getDomainId();
    }

    @Override
    public String getId() {
        return item.getId();
    }

    @Override
    public String getParticipantTitle() {
        return null;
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
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the item's concrete class name, letting the reader rebuild the
        // matching implementation.
        dest.writeParcelable(this.item, flags);
        dest.writeInt(this.count);
    }

    public BingWithContactSearch() {
    }

    protected BingWithContactSearch(Parcel in) {
        // ShowListItem's class loader is used to find the recorded class; reads must follow the
        // write order, item first and count second.
        this.item = in.readParcelable(ShowListItem.class.getClassLoader());
        this.count = in.readInt();
    }

    public static final Parcelable.Creator<BingWithContactSearch> CREATOR = new Parcelable.Creator<BingWithContactSearch>() {
        @Override
        public BingWithContactSearch createFromParcel(Parcel source) {
            return new BingWithContactSearch(source);
        }

        @Override
        public BingWithContactSearch[] newArray(int size) {
            return new BingWithContactSearch[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
