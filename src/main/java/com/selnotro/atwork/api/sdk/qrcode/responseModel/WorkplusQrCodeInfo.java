/*
 * Gson-mapped and Parcelable record of a scanned group QR code. The four identifying fields are
 * private and readable only through getters, so they are filled only by JSON parsing or by
 * unparcelling; name and avatar are public. The Parcel order is discussionId, userId, domainId,
 * qrKey, name, avatar.
 */
package com.selnotro.atwork.api.sdk.qrcode.responseModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * What a scanned group QR code names: the discussion, who shared it, and the key that lets the
 * scanner join.
 */
public class WorkplusQrCodeInfo implements Parcelable {

    @SerializedName("discussion_id")
    private String discussionId;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("domain_id")
    private String domainId;

    @SerializedName("qr_key")
    private String qrKey;

    @SerializedName("name")
    public String name;

    @SerializedName("avatar")
    public String avatar;

    public WorkplusQrCodeInfo() {
    }

    /**
     * Must read in the order writeToParcel writes. A field added to one must go in the same place
     * in the other, or every later field shifts.
     */
    protected WorkplusQrCodeInfo(Parcel in) {
        discussionId = in.readString();
        userId = in.readString();
        domainId = in.readString();
        qrKey = in.readString();
        name = in.readString();
        avatar = in.readString();
    }

    public String getDiscussionId() {
        return discussionId;
    }

    public String getUserId() {
        return userId;
    }

    public String getDomainId() {
        return domainId;
    }

    public String getQrKey() {
        return qrKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(discussionId);
        dest.writeString(userId);
        dest.writeString(domainId);
        dest.writeString(qrKey);
        dest.writeString(name);
        dest.writeString(avatar);
    }

    /**
     * Android uses this to rebuild the record from a Parcel, for example when it is passed in an
     * Intent extra.
     */
    public static final Creator<WorkplusQrCodeInfo> CREATOR = new Creator<WorkplusQrCodeInfo>() {
        @Override
        public WorkplusQrCodeInfo createFromParcel(Parcel source) {
            return new WorkplusQrCodeInfo(source);
        }

        @Override
        public WorkplusQrCodeInfo[] newArray(int size) {
            return new WorkplusQrCodeInfo[size];
        }
    };
}
