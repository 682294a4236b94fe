/*
 * Response carrying friend sync entries under result. It is made Parcelable on top of
 * BasicResponseJSON by writing the base fields first and then the typed entry list.
 */
package com.selnotro.atwork.api.sdk.users.responseJson;

import android.os.Parcel;
import android.os.Parcelable;

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FriendSyncResponse  extends BasicResponseJSON{

    @SerializedName("result")
    public List<FriendSyncItemJson> items;

    public FriendSyncResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass fields go first so that super(in) in the Parcel constructor consumes them
        // before the list is read; reversing either side would misalign the data.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.items);
    }

    protected FriendSyncResponse(Parcel in) {
        super(in);
        this.items = in.createTypedArrayList(FriendSyncItemJson.CREATOR);
    }

    public static final Parcelable.Creator<FriendSyncResponse> CREATOR = new Parcelable.Creator<FriendSyncResponse>() {
        @Override
        public FriendSyncResponse createFromParcel(Parcel source) {
            return new FriendSyncResponse(source);
        }

        @Override
        public FriendSyncResponse[] newArray(int size) {
            return new FriendSyncResponse[size];
        }
    };
}
