/*
 * Parcelable model of a favorite to be created, with a Gson name for each JSON key. Time fields
 * default to -1, text fields to an empty string and disabled to false. body holds the message
 * content as a map of arbitrary values and is parcelled as a counted run of key and value pairs.
 */
package com.selnotro.atwork.api.sdk.favorite.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavoriteRequestModel implements Parcelable {
    public static final Parcelable.Creator<FavoriteRequestModel> CREATOR = new Parcelable.Creator<FavoriteRequestModel>() {
        @Override
        public FavoriteRequestModel createFromParcel(Parcel parcel) {
            return new FavoriteRequestModel(parcel);
        }

        @Override
        public FavoriteRequestModel[] newArray(int i) {
            return new FavoriteRequestModel[i];
        }
    };
    /**
     * body and tags start as null; writeToParcel calls body.size(), so body must be set before the
     * model is parcelled.
     */
    @SerializedName("body")
    public Map<String, Object> body;
    @SerializedName("body_type")
    public String bodyType = "";
    @SerializedName("cost_limit")
    public long costLimit;
    /**
     * -1 is the default for createTime, deliveryTime and modifyTime, where mediaSize and costLimit
     * default to 0.
     */
    @SerializedName("create_time")
    public long createTime = -1;
    @SerializedName("delivery_id")
    public String deliveryId = "";
    @SerializedName("delivery_time")
    public long deliveryTime = -1;
    @SerializedName("disabled")
    public boolean disabled = false;
    @SerializedName("media_ids")
    public List<String> mediaIds = new ArrayList();
    @SerializedName("media_size")
    public long mediaSize = 0;
    @SerializedName("modify_time")
    public long modifyTime = -1;
    @SerializedName("source_domain")
    public String sourceDomain = "";
    @SerializedName("source_id")
    public String sourceId = "";
    @SerializedName("source_name")
    public String sourceName = "";
    @SerializedName("source_type")
    public String sourceType = "";
    @SerializedName("tags")
    public List<String> tags;

    public FavoriteRequestModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.deliveryId);
        parcel.writeLong(this.deliveryTime);
        parcel.writeString(this.sourceId);
        parcel.writeString(this.sourceDomain);
        parcel.writeString(this.sourceName);
        parcel.writeString(this.sourceType);
        parcel.writeString(this.bodyType);
        // The body is written as a count followed by key and value pairs, and every value must be
        // a type that Parcel.writeValue supports. For example, two entries write 2, then key1, value1,
        // key2, value2.
        parcel.writeInt(this.body.size());
        for (Map.Entry<String, Object> entry : this.body.entrySet()) {
            parcel.writeString(entry.getKey());
            parcel.writeValue(entry.getValue());
        }
        parcel.writeStringList(this.tags);
        parcel.writeLong(this.createTime);
        parcel.writeLong(this.modifyTime);
        parcel.writeByte(this.disabled ? (byte) 1 : (byte) 0);
        parcel.writeLong(this.mediaSize);
        parcel.writeStringList(this.mediaIds);
        parcel.writeLong(this.costLimit);
    }

    /**
     * Every default assigned here is overwritten by the reads that follow, which must keep
     * writeToParcel's order: the text fields, delivery time, body, tags, the two times, disabled,
     * media size, media ids, then cost limit.
     */
    protected FavoriteRequestModel(Parcel parcel) {
        this.deliveryId = "";
        this.deliveryTime = -1L;
        this.sourceId = "";
        this.sourceDomain = "";
        this.sourceName = "";
        this.sourceType = "";
        this.bodyType = "";
        this.createTime = -1L;
        this.modifyTime = -1L;
        this.disabled = false;
        this.mediaSize = 0L;
        this.mediaIds = new ArrayList();
        this.deliveryId = parcel.readString();
        this.deliveryTime = parcel.readLong();
        this.sourceId = parcel.readString();
        this.sourceDomain = parcel.readString();
        this.sourceName = parcel.readString();
        this.sourceType = parcel.readString();
        this.bodyType = parcel.readString();
        int readInt = parcel.readInt();
        // The stored count sizes the map and drives the loop. Values come back as Parcel's own
        // types, so a nested map is read back as a HashMap and a list as an ArrayList.
        this.body = new HashMap(readInt);
        for (int i = 0; i < readInt; i++) {
            this.body.put(parcel.readString(), parcel.readValue(Object.class.getClassLoader()));
        }
        this.tags = parcel.createStringArrayList();
        this.createTime = parcel.readLong();
        this.modifyTime = parcel.readLong();
        // disabled travels as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        this.disabled = parcel.readByte() != 0;
        this.mediaSize = parcel.readLong();
        this.mediaIds = parcel.createStringArrayList();
        this.costLimit = parcel.readLong();
    }
}
