/*
 * Holds one app profile as Gson reads it from JSON, under the keys given in @SerializedName, and
 * lets it pass between Android components as a Parcel. The nested ProfileId holds the domain_id
 * and id pair and goes into the parcel as its own Parcelable. writeToParcel writes profileId, then
 * five strings, then the primary and disabled flags, and the Parcel constructor must read them
 * back in exactly that order, which is not the order the fields are declared in.
 */
package com.selnotro.atwork.infrastructure.model.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AppProfile implements Parcelable {
    @SerializedName("primary")
    public boolean primary;
    @SerializedName("profile_id")
    public ProfileId profileId;
    @SerializedName("disabled")
    public boolean disabled;
    @SerializedName("profile")
    public String profile;
    @SerializedName("name")
    public String name;
    @SerializedName("icon")
    public String icon;
    @SerializedName("android_url")
    public String androidUrl;
    @SerializedName("download_url")
    public String downloadUrl;

    /**
     * Gson and hand-built instances start here, with strings and profileId null and both flags
     * false until they are filled in.
     */
    public AppProfile() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null profileId is written as a null marker, so readParcelable hands null back rather
        // than an empty ProfileId.
        dest.writeParcelable(this.profileId, flags);
        dest.writeString(this.profile);
        dest.writeString(this.name);
        dest.writeString(this.icon);
        dest.writeString(this.androidUrl);
        dest.writeString(this.downloadUrl);
        // Parcel has no boolean method here, so each flag takes one byte, 1 for true and 0 for
        // false.
        dest.writeByte(this.primary ? (byte) 1 : (byte) 0);
        dest.writeByte(this.disabled ? (byte) 1 : (byte) 0);
    }

    protected AppProfile(Parcel in) {
        // ProfileId's class loader is passed so readParcelable can find ProfileId.CREATOR when it
        // rebuilds the nested object.
        this.profileId = in.readParcelable(ProfileId.class.getClassLoader());
        this.profile = in.readString();
        this.name = in.readString();
        this.icon = in.readString();
        this.androidUrl = in.readString();
        this.downloadUrl = in.readString();
        // Any nonzero byte reads as true, and primary must be read before disabled to match the
        // write order.
        this.primary = in.readByte() != 0;
        this.disabled = in.readByte() != 0;
    }

    public static final Creator<AppProfile> CREATOR = new Creator<AppProfile>() {
        @Override
        public AppProfile createFromParcel(Parcel source) {
            return new AppProfile(source);
        }

        @Override
        public AppProfile[] newArray(int size) {
            return new AppProfile[size];
        }
    };

    public static class ProfileId implements Parcelable {
        public ProfileId() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @SerializedName("domain_id")
        public String domainId;
        @SerializedName("id")
        public String id;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // domainId goes before id, and the Parcel constructor below reads them in that same
            // order.
            dest.writeString(this.domainId);
            dest.writeString(this.id);
        }

        protected ProfileId(Parcel in) {
            this.domainId = in.readString();
            this.id = in.readString();
        }

        public static final Creator<ProfileId> CREATOR = new Creator<ProfileId>() {
            @Override
            public ProfileId createFromParcel(Parcel source) {
                return new ProfileId(source);
            }

            @Override
            public ProfileId[] newArray(int size) {
                return new ProfileId[size];
            }
        };
    }
}
