/*
 * Holds a source's type, title, id and extra text and carries them across Android Parcels.
 * writeToParcel and the Parcel constructor must agree on one order: the type as an int, then id,
 * title and extra, which differs from the field and constructor order, so both sides must change
 * together.
 */
package com.selnotro.atwork.infrastructure.model.bing;

import android.os.Parcel;
import android.os.Parcelable;

import com.selnotro.atwork.infrastructure.model.SourceType;

public class BingSourceInfo implements Parcelable {

    public SourceType sourceType;

    public String sourceTitle;

    public String sourceId;

    public String sourceExtra;

    /**
     * Leaves title, id and extra null until assigned.
     */
    public BingSourceInfo(SourceType sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // -1 marks a null type; any other value is an ordinal, so both ends must share the same
        // SourceType declaration order.
        dest.writeInt(this.sourceType == null ? -1 : this.sourceType.ordinal());
        dest.writeString(this.sourceId);
        dest.writeString(this.sourceTitle);
        dest.writeString(this.sourceExtra);
    }

    public BingSourceInfo(SourceType sourceType, String sourceTitle, String sourceId, String sourceExtra) {
        this.sourceType = sourceType;
        this.sourceTitle = sourceTitle;
        this.sourceId = sourceId;
        this.sourceExtra = sourceExtra;
    }

    protected BingSourceInfo(Parcel in) {
        int tmpSourceType = in.readInt();
        // Reverses the sentinel: -1 gives null, and e.g. 0 gives SourceType.values()[0].
        this.sourceType = tmpSourceType == -1 ? null : SourceType.values()[tmpSourceType];
        this.sourceId = in.readString();
        this.sourceTitle = in.readString();
        this.sourceExtra = in.readString();
    }

    /**
     * Parcel readers use this creator to rebuild instances and typed arrays.
     */
    public static final Parcelable.Creator<BingSourceInfo> CREATOR = new Parcelable.Creator<BingSourceInfo>() {
        @Override
        public BingSourceInfo createFromParcel(Parcel source) {
            return new BingSourceInfo(source);
        }

        @Override
        public BingSourceInfo[] newArray(int size) {
            return new BingSourceInfo[size];
        }
    };

    public BingSourceInfo() {
    }
}
