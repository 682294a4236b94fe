/*
 * Response envelope for the sticker album check: the base response fields plus a result holding
 * the add, update and delete lists. StickerNetService parses the HTTP body into this type, and a
 * null result makes StickerAsyncNetService keep its cache as it is.
 */
package com.selnotro.atwork.api.sdk.sticker.responseJson;

import android.os.Parcel;
import android.os.Parcelable;

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.google.gson.annotations.SerializedName;

public class StickerAlbumResult extends BasicResponseJSON {





    @SerializedName("result")

    public StickerAlbumList result;







    public StickerAlbumResult() {

    }



    @Override

    public int describeContents() {

        return 0;

    }



    @Override

    public void writeToParcel(Parcel dest, int flags) {

        // Base fields are written before result and are read back in the same order by the Parcel
        // constructor.
        super.writeToParcel(dest, flags);

        dest.writeParcelable(this.result, flags);

    }



    protected StickerAlbumResult(Parcel in) {

        super(in);

        this.result = in.readParcelable(StickerAlbumList.class.getClassLoader());

    }



    public static final Parcelable.Creator<StickerAlbumResult> CREATOR = new Parcelable.Creator<StickerAlbumResult>() {

        @Override

        public StickerAlbumResult createFromParcel(Parcel source) {

            return new StickerAlbumResult(source);

        }



        @Override

        public StickerAlbumResult[] newArray(int size) {

            return new StickerAlbumResult[size];

        }

    };

}
