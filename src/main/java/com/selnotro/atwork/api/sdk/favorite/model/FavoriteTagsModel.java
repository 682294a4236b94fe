/*
 * Response model for favorite tags. The Gson annotations map JSON keys onto the fields, and
 * Parcelable support lets the object be written to and rebuilt from an Android Parcel. The outer
 * model writes its superclass fields first and the nested result second, and reading follows the
 * same order. The nested result writes its strings, tag list and two longs in one fixed sequence,
 * so any new field must be added to the writer and the reader at the same position.
 */
package com.selnotro.atwork.api.sdk.favorite.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FavoriteTagsModel extends BasicResponseJSON {

    @SerializedName("result")
    public FavoriteTagsResult result;

    public static final Creator<FavoriteTagsModel> CREATOR = new Creator<FavoriteTagsModel>() {
        @Override
        public FavoriteTagsModel createFromParcel(Parcel in) {
            return new FavoriteTagsModel(in);
        }

        @Override
        public FavoriteTagsModel[] newArray(int size) {
            return new FavoriteTagsModel[size];
        }
    };

    public FavoriteTagsModel() {
    }

    /**
     * Reads the superclass fields before result, mirroring writeToParcel; if either side changed
     * its order, the parcel would be misread.
     */
    protected FavoriteTagsModel(Parcel in) {
        super(in);
        // The class loader of FavoriteTagsResult is passed so the nested Parcelable can be found
        // and rebuilt.
        result = in.readParcelable(FavoriteTagsResult.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.result, flags);
    }


    /**
     * Nested payload of the response; its parcel order is domainId, userId, tags, createTime,
     * modifyTime, which differs from the order the fields are declared in.
     */
    public static class FavoriteTagsResult implements Parcelable {

        /**
         * domain_id : string
         * user_id : string
         * tags : ["string"]
         * create_time : 0
         * modify_time : 0
         */

        @SerializedName("domain_id")
        public String domainId;
        @SerializedName("user_id")
        public String userId;
        @SerializedName("create_time")
        public long createTime;
        @SerializedName("modify_time")
        public long modifyTime;
        @SerializedName("tags")
        public List<String> tags;

        public FavoriteTagsResult() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.domainId);
            dest.writeString(this.userId);
            // writeStringList pairs with createStringArrayList in the reader, so a null tag list
            // comes back as null and an empty list comes back as empty.
            dest.writeStringList(this.tags);
            dest.writeLong(this.createTime);
            dest.writeLong(this.modifyTime);
        }

        /**
         * Must read in exactly the order writeToParcel wrote: both strings, then the tag list,
         * then the two longs.
         */
        protected FavoriteTagsResult(Parcel in) {
            this.domainId = in.readString();
            this.userId = in.readString();
            this.tags = in.createStringArrayList();
            this.createTime = in.readLong();
            this.modifyTime = in.readLong();
        }

        public static final Creator<FavoriteTagsResult> CREATOR = new Creator<FavoriteTagsResult>() {
            @Override
            public FavoriteTagsResult createFromParcel(Parcel in) {
                return new FavoriteTagsResult(in);
            }

            @Override
            public FavoriteTagsResult[] newArray(int size) {
                return new FavoriteTagsResult[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

}
