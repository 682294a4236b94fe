/*
 * Gson model of one favorite as the server returns it. It is parcelled field by field, and
 * toFavorite converts it into the app's Favorite. toFavorite serialises body back to JSON text and
 * adds a searchable string built from the body type, tags, source name and formatted modify time.
 * Both constructors give every text field except id and deliveryTime an empty string, and every
 * collection an empty container, so a model whose JSON lacks those keys still converts and
 * parcels.
 */
package com.selnotro.atwork.api.sdk.favorite.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.utils.CollectionUtil;
import com.selnotro.atwork.infrastructure.utils.DateUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.LinkedTreeMap;
import com.w6s.model.favorite.Favorite;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavoriteResponseModel implements Parcelable {
    public static final Parcelable.Creator<FavoriteResponseModel> CREATOR = new Parcelable.Creator<FavoriteResponseModel>() {
        @Override
        public FavoriteResponseModel createFromParcel(Parcel parcel) {
            return new FavoriteResponseModel(parcel);
        }

        @Override
        public FavoriteResponseModel[] newArray(int i) {
            return new FavoriteResponseModel[i];
        }
    };
    @SerializedName("body")
    public Map<String, Object> body;
    @SerializedName("body_string")
    public String bodyString;
    @SerializedName("body_type")
    public String bodyType;
    @SerializedName("cost")
    public long cost;
    @SerializedName("delivery_id")
    public String deliveryId;
    /**
     * delivery_time arrives as text while modify_time is a number, and only modifyTime is passed
     * on by toFavorite.
     */
    @SerializedName("delivery_time")
    public String deliveryTime;
    @SerializedName("disabled")
    public boolean disabled;
    @SerializedName("domain_id")
    public String domainId;
    @SerializedName("id")
    public String id;
    @SerializedName("media_ids")
    public List<String> mediaIds;
    @SerializedName("modify_time")
    public long modifyTime;
    @SerializedName("owner_id")
    public String ownerId;
    @SerializedName("source_domain")
    public String sourceDomain;
    @SerializedName("source_id")
    public String sourceId;
    @SerializedName("source_name")
    public String sourceName;
    @SerializedName("source_type")
    public String sourceType;
    @SerializedName("tags")
    public List<String> tags;

    public FavoriteResponseModel() {
        this.domainId = "";
        this.ownerId = "";
        this.deliveryId = "";
        this.sourceId = "";
        this.sourceType = "";
        this.sourceDomain = "";
        this.sourceName = "";
        this.bodyType = "";
        this.body = new HashMap();
        this.bodyString = "";
        this.tags = new ArrayList();
        this.mediaIds = new ArrayList();
    }

    /**
     * Concatenates the pieces with no separators. For a TEXT body with content "hi", tags [a] and
     * source name src, the result is hi[a]src followed by the date. MULTIPART also reads content,
     * FILE reads name and SHARE reads three keys of share_message. The date pattern comes from
     * BaseApplicationLike.baseContext, not from the context argument.
     */
    private static String buildSearchableText(Context context, FavoriteResponseModel favoriteResponseModel) {
        StringBuilder sb = new StringBuilder();
        String str = favoriteResponseModel.bodyType;
        if ("TEXT".equalsIgnoreCase(str) || "MULTIPART".equalsIgnoreCase(str)) {
            Object obj = favoriteResponseModel.body.get("content");
            if (obj != null) {
                sb.append(obj.toString());
            }
        }
        if ("FILE".equalsIgnoreCase(str)) {
            Object obj2 = favoriteResponseModel.body.get("name");
            if (obj2 != null) {
                sb.append(obj2.toString());
            }
        }
        if ("SHARE".equalsIgnoreCase(str)) {
            Object obj3 = favoriteResponseModel.body.get("share_message");
            if (obj3 != null) {
                // Gson deserialises a nested JSON object inside Map<String, Object> as a
                // LinkedTreeMap, and a parcelled body reads it back as a HashMap, hence the cast to Map.
                Map linkedTreeMap = (Map) obj3;
                // A missing digest, summary or title appends the text null, because
                // StringBuilder.append of a null String does that.
                sb.append((String) linkedTreeMap.get("digest"));
                sb.append((String) linkedTreeMap.get("summary"));
                sb.append((String) linkedTreeMap.get("title"));
            }
        }
        if (!CollectionUtil.isEmpty(favoriteResponseModel.tags)) {
            sb.append(favoriteResponseModel.tags.toString());
        }
        sb.append(favoriteResponseModel.sourceName);
        // modifyTime is formatted as epoch milliseconds in the app's long date pattern, so 0 gives
        // the epoch date in the device's time zone.
        sb.append(new SimpleDateFormat(DateUtils.getLongDatePattern(BaseApplicationLike.baseContext)).format(Long.valueOf(favoriteResponseModel.modifyTime)));
        return sb.toString();
    }

    public static Favorite toFavorite(Context context, FavoriteResponseModel favoriteResponseModel) {
        // Gson turns the body map back into JSON text, and the last constructor argument is always
        // an empty string.
        return new Favorite(favoriteResponseModel.id, favoriteResponseModel.deliveryId, favoriteResponseModel.bodyType, favoriteResponseModel.modifyTime, favoriteResponseModel.sourceId, favoriteResponseModel.sourceDomain, favoriteResponseModel.sourceName, favoriteResponseModel.sourceType, new Gson().toJson(favoriteResponseModel.body), favoriteResponseModel.tags, favoriteResponseModel.bodyString, buildSearchableText(context, favoriteResponseModel), favoriteResponseModel.disabled, favoriteResponseModel.cost, favoriteResponseModel.mediaIds, "");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order here must match the read order in the Parcel constructor exactly,
        // including the count before the body pairs.
        parcel.writeString(this.id);
        parcel.writeString(this.domainId);
        parcel.writeString(this.ownerId);
        parcel.writeString(this.deliveryId);
        parcel.writeString(this.deliveryTime);
        parcel.writeString(this.sourceId);
        parcel.writeString(this.sourceType);
        parcel.writeString(this.sourceDomain);
        parcel.writeString(this.sourceName);
        parcel.writeString(this.bodyType);
        // Body is encoded as a count, then key and value pairs, where each value is written with
        // writeValue so strings, numbers, lists and maps from Gson are supported.
        parcel.writeInt(this.body.size());
        for (Map.Entry<String, Object> entry : this.body.entrySet()) {
            parcel.writeString(entry.getKey());
            parcel.writeValue(entry.getValue());
        }
        parcel.writeString(this.bodyString);
        parcel.writeStringList(this.tags);
        parcel.writeLong(this.cost);
        parcel.writeLong(this.modifyTime);
        parcel.writeByte(this.disabled ? (byte) 1 : (byte) 0);
        parcel.writeStringList(this.mediaIds);
    }

    protected FavoriteResponseModel(Parcel parcel) {
        this.domainId = "";
        this.ownerId = "";
        this.deliveryId = "";
        this.sourceId = "";
        this.sourceType = "";
        this.sourceDomain = "";
        this.sourceName = "";
        this.bodyType = "";
        this.body = new HashMap();
        this.bodyString = "";
        this.tags = new ArrayList();
        this.mediaIds = new ArrayList();
        this.id = parcel.readString();
        this.domainId = parcel.readString();
        this.ownerId = parcel.readString();
        this.deliveryId = parcel.readString();
        this.deliveryTime = parcel.readString();
        this.sourceId = parcel.readString();
        this.sourceType = parcel.readString();
        this.sourceDomain = parcel.readString();
        this.sourceName = parcel.readString();
        this.bodyType = parcel.readString();
        int readInt = parcel.readInt();
        this.body = new HashMap(readInt);
        for (int i = 0; i < readInt; i++) {
            // The stored count drives the loop; for example, a body of two entries reads exactly
            // two key and value pairs, using this class's loader for values.
            this.body.put(parcel.readString(), parcel.readValue(FavoriteResponseModel.class.getClassLoader()));
        }
        this.bodyString = parcel.readString();
        this.tags = parcel.createStringArrayList();
        this.cost = parcel.readLong();
        this.modifyTime = parcel.readLong();
        // A non-zero byte reads back as disabled.
        this.disabled = parcel.readByte() != 0;
        this.mediaIds = parcel.createStringArrayList();
    }
}
