/*
 * Wraps per-platform display settings read from JSON. Only the "MOBILE" object is mapped, into a
 * nested Behaviour that holds screen, banner, progress-bar and release values. Both classes are
 * Parcelable, and Settings writes its Behaviour as a nested Parcelable, so a null behaviour comes
 * back as null.
 */
package com.selnotro.atwork.infrastructure.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.selnotro.atwork.infrastructure.model.app.appEnum.BannerType;
import com.selnotro.atwork.infrastructure.model.app.appEnum.DisplayMode;
import com.selnotro.atwork.infrastructure.model.app.appEnum.ProgressBarType;
import com.google.gson.annotations.SerializedName;

public class Settings implements Parcelable {

    /**
     * Gson fills this from the JSON key "MOBILE"; any other platform keys in the settings object
     * are ignored.
     */
    @SerializedName("MOBILE")
    public Behaviour behaviour;

    public static class Behaviour implements Parcelable{

        @SerializedName("screen_mode")
        public DisplayMode screenMode;

        @SerializedName("show_mode")
        public String showMode;

        @SerializedName("banner_type")
        public BannerType bannerType;

        @SerializedName("banner_prop")
        public String bannerProp;

        @SerializedName("progress_bar_type")
        public ProgressBarType progressBarType;

        @SerializedName("progress_bar_color")
        public String progressBarColor;

        @SerializedName("release")
        public String release;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here (bannerProp before bannerType, progressBarColor before
            // progressBarType) differs from the field declaration order. The constructor below
            // mirrors it exactly, so both must change together.
            dest.writeInt(this.screenMode == null ? -1 : this.screenMode.ordinal());
            dest.writeString(this.showMode);
            dest.writeString(this.bannerProp);
            dest.writeInt(this.bannerType == null ? -1 : this.bannerType.ordinal());
            dest.writeString(this.progressBarColor);
            dest.writeInt(this.progressBarType == null ? -1 : this.progressBarType.ordinal());
            dest.writeString(this.release);
        }

        public Behaviour() {
        }

        /**
         * Reads each value in the exact order writeToParcel wrote it; an ordinal of -1 becomes
         * null, and any other value indexes the enum's values().
         */
        protected Behaviour(Parcel in) {
            int tmpScreenMode = in.readInt();
            this.screenMode = tmpScreenMode == -1 ? null : DisplayMode.values()[tmpScreenMode];
            this.showMode = in.readString();
            this.bannerProp = in.readString();
            int tmpBannerType = in.readInt();
            this.bannerType = tmpBannerType == -1 ? null : BannerType.values()[tmpBannerType];
            this.progressBarColor = in.readString();
            int tmpProgressBarType = in.readInt();
            this.progressBarType = tmpProgressBarType == -1 ? null : ProgressBarType.values()[tmpProgressBarType];
            this.release = in.readString();
        }

        /**
         * Lets readParcelable in Settings rebuild a Behaviour from the Parcel.
         */
        public static final Creator<Behaviour> CREATOR = new Creator<Behaviour>() {
            @Override
            public Behaviour createFromParcel(Parcel source) {
                return new Behaviour(source);
            }

            @Override
            public Behaviour[] newArray(int size) {
                return new Behaviour[size];
            }
        };
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.behaviour, flags);
    }

    public Settings() {
    }

    protected Settings(Parcel in) {
        // Uses Behaviour's class loader so readParcelable can find the nested class and rebuild
        // it, or return null if null was written.
        this.behaviour = in.readParcelable(Behaviour.class.getClassLoader());
    }

    public static final Parcelable.Creator<Settings> CREATOR = new Parcelable.Creator<Settings>() {
        @Override
        public Settings createFromParcel(Parcel source) {
            return new Settings(source);
        }

        @Override
        public Settings[] newArray(int size) {
            return new Settings[size];
        }
    };
}
