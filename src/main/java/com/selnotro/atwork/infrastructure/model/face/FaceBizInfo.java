/*
 * Read from JSON by Gson and passed between Android components as a Parcel. writeToParcel writes
 * bizToken and then userId, and the Parcel constructor reads them back in that order when CREATOR
 * rebuilds an instance.
 */
package com.selnotro.atwork.infrastructure.model.face;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** What a face check is for: the business token the server issued and the user it checks. */
public class FaceBizInfo implements Parcelable {

    @SerializedName("biz_token")
    public String bizToken;

    @SerializedName("user_id")
    public String userId;

    public FaceBizInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bizToken);
        dest.writeString(userId);
    }

    /**
     * These reads must follow the order of writeToParcel. Swapping them would put the user id into
     * bizToken and the token into userId.
     */
    protected FaceBizInfo(Parcel in) {
        bizToken = in.readString();
        userId = in.readString();
    }

    public static final Parcelable.Creator<FaceBizInfo> CREATOR = new Parcelable.Creator<FaceBizInfo>() {
        @Override
        public FaceBizInfo createFromParcel(Parcel source) {
            return new FaceBizInfo(source);
        }

        @Override
        public FaceBizInfo[] newArray(int size) {
            return new FaceBizInfo[size];
        }
    };
}
