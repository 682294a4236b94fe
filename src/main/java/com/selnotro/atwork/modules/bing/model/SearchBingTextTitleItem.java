/*
 * Search title row for Bing text matches that also carries the matched BingWithContactSearch, and
 * is Parcelable so it can be passed between Android components. The Parcel constructor must read
 * in exactly the order writeToParcel writes: superclass data, then contactSearch, then title, then
 * the expanded flag as one byte.
 */
package com.selnotro.atwork.modules.bing.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.selnotro.atwork.infrastructure.model.bing.BingWithContactSearch;
import com.selnotro.atwork.modules.search.model.SearchTextTitleItem;

public class SearchBingTextTitleItem extends SearchTextTitleItem {

    public BingWithContactSearch contactSearch;
    public SearchBingTextTitleItem(String title) {
        super(title);
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.contactSearch, flags);
        dest.writeString(this.title);
        // The flag is written as 1 or 0, and the reader treats any non-zero byte as true.
        dest.writeByte(this.expanded ? (byte) 1 : (byte) 0);
    }

    protected SearchBingTextTitleItem(Parcel in) {
        super(in);
        this.contactSearch = in.readParcelable(BingWithContactSearch.class.getClassLoader());
        this.title = in.readString();
        this.expanded = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field to rebuild instances. Each one is built through the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<SearchBingTextTitleItem> CREATOR = new Parcelable.Creator<SearchBingTextTitleItem>() {
        @Override
        public SearchBingTextTitleItem createFromParcel(Parcel source) {
            return new SearchBingTextTitleItem(source);
        }

        @Override
        public SearchBingTextTitleItem[] newArray(int size) {
            return new SearchBingTextTitleItem[size];
        }
    };
}
