/*
 * Request body for the sticker album check. It lists the album ids the client holds and the
 * refresh time the server last returned. Gson writes it under the annotated keys, and it can also
 * be written to and read from a Parcel.
 */
package com.selnotro.atwork.api.sdk.sticker.requestJson;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CheckStickerRequest implements Parcelable {




    /**
     * 目前客户端的分组
     */
    @SerializedName("album_ids")
    public List<String> albumIds = new ArrayList<>();



    /**
     * 上次服务器返回的时间
     */
    @SerializedName("refresh_time")
    public long refreshTime = -1;





    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the id list first and then the time, so reordering either
        // side breaks restoring.
        dest.writeStringList(this.albumIds);
        dest.writeLong(this.refreshTime);
    }

    public CheckStickerRequest() {
    }

    protected CheckStickerRequest(Parcel in) {
        this.albumIds = in.createStringArrayList();
        this.refreshTime = in.readLong();
    }

    public static final Parcelable.Creator<CheckStickerRequest> CREATOR = new Parcelable.Creator<CheckStickerRequest>() {
        @Override
        public CheckStickerRequest createFromParcel(Parcel source) {
            return new CheckStickerRequest(source);
        }

        @Override
        public CheckStickerRequest[] newArray(int size) {
            return new CheckStickerRequest[size];
        }
    };
}
