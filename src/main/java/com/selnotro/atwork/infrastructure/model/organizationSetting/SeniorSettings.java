/*
 * Carries three senior-related settings from JSON and through a Parcel, with the Parcel
 * constructor reading back what writeToParcel wrote.
 */
package com.selnotro.atwork.infrastructure.model.organizationSetting;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SeniorSettings implements Parcelable {

    public SeniorSettings() {}

    @SerializedName("chat_auth_scope")
    public String chatAuthScope;

    @SerializedName("chat_nonsupport_prompt")
    public String chatNonsupportPrompt;

    @SerializedName("show_senior")
    public boolean showSenior;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order is showSenior, chatNonsupportPrompt, chatAuthScope, which is the
        // reverse of the field declarations. The constructor follows this order, so both must
        // change together.
        dest.writeByte(this.showSenior ? (byte) 1 : (byte) 0);
        dest.writeString(this.chatNonsupportPrompt);
        dest.writeString(this.chatAuthScope);
    }

    protected SeniorSettings(Parcel in) {
        this.showSenior = in.readByte() != 0;
        this.chatNonsupportPrompt = in.readString();
        this.chatAuthScope = in.readString();
    }

    public static final Creator<SeniorSettings> CREATOR = new Creator<SeniorSettings>() {
        @Override
        public SeniorSettings createFromParcel(Parcel source) {
            return new SeniorSettings(source);
        }

        @Override
        public SeniorSettings[] newArray(int size) {
            return new SeniorSettings[size];
        }
    };
}
