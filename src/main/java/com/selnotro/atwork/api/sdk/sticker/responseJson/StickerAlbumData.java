/*
 * Gson and Parcelable model of one sticker album: its id, three name variants, icon, sort order,
 * disabled flag, total size and its stickers. StickerAsyncNetService keys albums by id when
 * merging server changes and caches the whole list as JSON, so these fields are what carry over
 * between refreshes.
 */
package com.selnotro.atwork.api.sdk.sticker.responseJson;

import android.os.Parcel;
import android.os.Parcelable;

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class StickerAlbumData extends BasicResponseJSON implements Parcelable {



    /**
     * This is the key used to merge cached albums with the server's add, update and delete lists,
     * and it is an empty string when the JSON lacks it.
     */
    @SerializedName("id")

    public String id = "";



    @SerializedName("domain_id")

    public String domainId = "";





    @SerializedName("name")

    public String name = "";



    @SerializedName("tw_name")

    public String twName = "";





    @SerializedName("en_name")

    public String enName = "";



    @SerializedName("icon")

    public String icon = "";



    @SerializedName("sort_order")

    public int sortOrder = 1;



    @SerializedName("disabled")

    public boolean disabled = false;



    @SerializedName("total_size")

    public int totalSize = -1;



    @SerializedName("stickers")

    public List<StickerData> stickers = new ArrayList<>();






    public StickerAlbumData() {
    }




    /**
     * Writes the fields in exactly the order the Parcel constructor reads them, with stickers
     * written last as a typed list of StickerData.
     */
    @Override

    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.id);

        dest.writeString(this.domainId);



        dest.writeString(this.name);

        dest.writeString(this.twName);

        dest.writeString(this.enName);

        dest.writeString(this.icon);



        dest.writeInt(this.sortOrder);

        dest.writeByte(this.disabled ? (byte) 1 : (byte) 0);

        dest.writeInt(this.totalSize);

        dest.writeTypedList(this.stickers);

    }



    protected StickerAlbumData(Parcel in) {

        this.id = in.readString();

        this.domainId = in.readString();



        this.name = in.readString();

        this.twName = in.readString();

        this.enName = in.readString();

        this.icon = in.readString();



        this.sortOrder = in.readInt();

        this.disabled = in.readByte() != 0;

        this.totalSize = in.readInt();

        // Rebuilds the sticker list with StickerData.CREATOR, which matches the writeTypedList
        // call above.
        this.stickers = in.createTypedArrayList(StickerData.CREATOR);

    }



    public static final Parcelable.Creator<StickerAlbumData> CREATOR = new Parcelable.Creator<StickerAlbumData>() {

        @Override

        public StickerAlbumData createFromParcel(Parcel source) {

            return new StickerAlbumData(source);

        }



        @Override

        public StickerAlbumData[] newArray(int size) {

            return new StickerAlbumData[size];

        }

    };

}
