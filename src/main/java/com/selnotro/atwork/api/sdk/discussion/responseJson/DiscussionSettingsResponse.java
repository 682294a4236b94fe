/*
 * Holds a discussion's settings as returned by the server and makes them Parcelable. Unlike the
 * request type, every setting is a primitive boolean, so a setting missing from the reply reads as
 * false and null cannot be carried. Each boolean is parcelled as a single byte, 1 for true and 0
 * for false. The fields follow a fixed order that the Parcel constructor must match.
 */
package com.selnotro.atwork.api.sdk.discussion.responseJson;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DiscussionSettingsResponse implements Parcelable {

    /**
     * 显示群成员昵称
     */
    @SerializedName("show_nickname")
    public boolean showNickname;

    /**
     * 微信消息同步
     */
    @SerializedName("weixin_sync_enabled")
    public boolean weixinSyncEnabled;

    /**
     * 会话设置
     */
    @SerializedName("conversation_settings")
    public ConversationSettings conversationSettings;

    /**
     * 显示水印
     */
    @SerializedName("show_watermark")
    public boolean showWatermark;

    /**
     * 群管理控制
     */
    @SerializedName("owner_control")
    public boolean ownerControl;


    public static class ConversationSettings implements Parcelable{

        /**
         * 通知推送
         */
        @SerializedName("notify_enabled")
        public boolean notifyEnabled;

        public ConversationSettings() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Uses one byte per flag; on reading, any non-zero byte counts as true.
            dest.writeByte(this.notifyEnabled ? (byte) 1 : (byte) 0);
        }

        protected ConversationSettings(Parcel in) {
            this.notifyEnabled = in.readByte() != 0;
        }

        public static final Creator<ConversationSettings> CREATOR = new Creator<ConversationSettings>() {
            @Override
            public ConversationSettings createFromParcel(Parcel source) {
                return new ConversationSettings(source);
            }

            @Override
            public ConversationSettings[] newArray(int size) {
                return new ConversationSettings[size];
            }
        };
    }

    public DiscussionSettingsResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.showNickname ? (byte) 1 : (byte) 0);
        dest.writeByte(this.weixinSyncEnabled ? (byte) 1 : (byte) 0);
        // The nested settings object is a reference and may still be null. writeParcelable records
        // that, and readParcelable then returns null. Its slot, third of five, must match the
        // constructor.
        dest.writeParcelable(this.conversationSettings, flags);
        dest.writeByte(this.showWatermark ? (byte) 1 : (byte) 0);
        dest.writeByte(this.ownerControl ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in the same order as writeToParcel: showNickname, weixinSyncEnabled,
     * conversationSettings, showWatermark, ownerControl. Swapping any two steps would give one
     * flag's byte to another.
     */
    protected DiscussionSettingsResponse(Parcel in) {
        this.showNickname = in.readByte() != 0;
        this.weixinSyncEnabled = in.readByte() != 0;
        this.conversationSettings = in.readParcelable(ConversationSettings.class.getClassLoader());
        this.showWatermark = in.readByte() != 0;
        this.ownerControl = in.readByte() != 0;
    }

    /**
     * Static CREATOR that Android uses to rebuild instances from a Parcel, so it must keep this
     * name.
     */
    public static final Creator<DiscussionSettingsResponse> CREATOR = new Creator<DiscussionSettingsResponse>() {
        @Override
        public DiscussionSettingsResponse createFromParcel(Parcel source) {
            return new DiscussionSettingsResponse(source);
        }

        @Override
        public DiscussionSettingsResponse[] newArray(int size) {
            return new DiscussionSettingsResponse[size];
        }
    };
}
