/*
 * Gson model of a favorites list response, whose result holds one page of data: updated entries,
 * deleted_list strings, last_timestamp and total_count. FavoriteModel and FavoriteResult are both
 * Parcelable. FavoriteModel writes and reads the BasicResponseJSON fields through super before its
 * own result, and the Parcel constructor must mirror that order.
 */
package com.selnotro.atwork.api.sdk.favorite.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FavoriteModel extends BasicResponseJSON {
    public static final Parcelable.Creator<FavoriteModel> CREATOR = new Parcelable.Creator<FavoriteModel>() {
        @Override
        public FavoriteModel createFromParcel(Parcel parcel) {
            return new FavoriteModel(parcel);
        }

        @Override
        public FavoriteModel[] newArray(int i) {
            return new FavoriteModel[i];
        }
    };
    @SerializedName("result")
    public FavoriteResult result;

    public static class FavoriteResult implements Parcelable {
        public static final Parcelable.Creator<FavoriteResult> CREATOR = new Parcelable.Creator<FavoriteResult>() {
            @Override
            public FavoriteResult createFromParcel(Parcel parcel) {
                return new FavoriteResult(parcel);
            }

            @Override
            public FavoriteResult[] newArray(int i) {
                return new FavoriteResult[i];
            }
        };
        @SerializedName("deleted_list")
        public List<String> deletedList = new ArrayList();
        @SerializedName("last_timestamp")
        public long lastTimestamp;
        @SerializedName("total_count")
        public int totalCount;
        @SerializedName("updated_list")
        public List<FavoriteResponseModel> updatedList = new ArrayList();

        public FavoriteResult() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Fields go out as timestamp, count, updated list, then deleted list, and the Parcel
            // constructor reads them in the same order; reordering either side corrupts every
            // field after the change.
            parcel.writeLong(this.lastTimestamp);
            parcel.writeInt(this.totalCount);
            parcel.writeTypedList(this.updatedList);
            parcel.writeStringList(this.deletedList);
        }

        protected FavoriteResult(Parcel parcel) {
            this.lastTimestamp = parcel.readLong();
            this.totalCount = parcel.readInt();
            // createTypedArrayList rebuilds each entry with FavoriteResponseModel.CREATOR,
            // matching writeTypedList.
            this.updatedList = parcel.createTypedArrayList(FavoriteResponseModel.CREATOR);
            this.deletedList = parcel.createStringArrayList();
        }
    }

    public FavoriteModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // result is written with writeParcelable and read back with FavoriteResult's class loader,
        // so its CREATOR can be found.
        parcel.writeParcelable(this.result, i);
    }

    protected FavoriteModel(Parcel parcel) {
        super(parcel);
        this.result = (FavoriteResult) parcel.readParcelable(FavoriteResult.class.getClassLoader());
    }
}
