/*
 * Payload of a sticker album check: albums to add, albums to update, album ids to delete and the
 * server's refresh time. StickerAsyncNetService applies the three lists to its cache in that order
 * and stores refreshTime for the next request. Each list starts empty, so a key missing from the
 * JSON reads as an empty list.
 */
package com.selnotro.atwork.api.sdk.sticker.responseJson;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class StickerAlbumList implements Parcelable {




    /**
     *  新增的表情包 列表
     */

    @SerializedName("add_list")

    public List<StickerAlbumData> addList = new ArrayList<>();





    /**
     * 更新的表情包 列表
     */

    @SerializedName("updated_list")

    public List<StickerAlbumData> updatedList = new ArrayList<>();






    /**
     * 需要删除的表情包 的 id
     */

    @SerializedName("deleted_list")

    public List<String> deletedList = new ArrayList<>();





    /**
     * 服务端 返回的时间戳
     */

    @SerializedName("refresh_time")

    public long refreshTime = -1;









    public StickerAlbumList() {

    }



    @Override

    public int describeContents() {

        return 0;

    }



    @Override

    public void writeToParcel(Parcel dest, int flags) {

        // The write order is add list, update list, delete ids, then time, and it must match the
        // reads in the Parcel constructor.
        dest.writeTypedList(this.addList);

        dest.writeTypedList(this.updatedList);

        dest.writeStringList(this.deletedList);

        dest.writeLong(this.refreshTime);

    }



    protected StickerAlbumList(Parcel in) {

        // Album lists are rebuilt through StickerAlbumData.CREATOR, and the ids are read as a
        // plain string list.
        this.addList = in.createTypedArrayList(StickerAlbumData.CREATOR);

        this.updatedList = in.createTypedArrayList(StickerAlbumData.CREATOR);

        this.deletedList = in.createStringArrayList();

        this.refreshTime = in.readLong();

    }



    public static final Creator<StickerAlbumList> CREATOR = new Creator<StickerAlbumList>() {

        @Override

        public StickerAlbumList createFromParcel(Parcel source) {

            return new StickerAlbumList(source);

        }



        @Override

        public StickerAlbumList[] newArray(int size) {

            return new StickerAlbumList[size];

        }

    };
}
