/*
 * Gson and Parcelable model of one sticker in an album, with its id, index, three name variants,
 * and origin and thumbnail names. getLocalizedName picks the display name from the app's language
 * setting and falls back to the default name when the localized one is empty.
 */
package com.selnotro.atwork.api.sdk.sticker.responseJson;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.shared.AppSettings;
import com.google.gson.annotations.SerializedName;

public class StickerData implements Parcelable {







    @SerializedName("id")

    public String id = "";



    @SerializedName("index")

    public int index = 1;



    @SerializedName("name")

    public String name = "";



    @SerializedName("tw_name")

    public String twName = "";



    @SerializedName("en_name")

    public String enName = "";



    @SerializedName("origin_name")

    public String originName = "";



    @SerializedName("thumb_name")

    public String thumbName = "";






    public StickerData() {
    }






    public String getLocalizedName(Context context) {

        // A null context is replaced by the application-wide base context, so the language setting
        // can still be read.
        context = context == null? BaseApplicationLike.baseContext: context;

        int languageType = AppSettings.getLanguageType(context);


        // 0: 默认名称, 1: 繁体名称, 2: 英文名称
        if (languageType == 0) {
            return name;

        } else if (1 == languageType) {
            // For language type 1 the result is twName unless it is null or empty. For example,
            // twName "" with name "Smile" returns "Smile".
            if(TextUtils.isEmpty(twName)) {
                return name;
            }
            return twName;

        } else if (2 == languageType){
            // Language type 2 works the same way with enName.
            if(TextUtils.isEmpty(enName)) {
                return name;
            }
            return enName;

        } else {
            // Any other language type, such as 3 or -1, gets the default name.
            return name;
        }
    }






    @Override public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor's reads: id, an int for index,
        // then one string for each name field.
        dest.writeString(this.id);
        dest.writeInt(this.index);
        dest.writeString(this.name);
        dest.writeString(this.twName);
        dest.writeString(this.enName);
        dest.writeString(this.originName);
        dest.writeString(this.thumbName);
    }

    protected StickerData(Parcel in) {
        this.id = in.readString();
        this.index = in.readInt();
        this.name = in.readString();
        this.twName = in.readString();
        this.enName = in.readString();
        this.originName = in.readString();
        this.thumbName = in.readString();
    }

    public static final Parcelable.Creator<StickerData> CREATOR = new Parcelable.Creator<StickerData>() {
        @Override
        public StickerData createFromParcel(Parcel source) {
            return new StickerData(source);
        }

        @Override
        public StickerData[] newArray(int size) {
            return new StickerData[size];
        }
    };
}
