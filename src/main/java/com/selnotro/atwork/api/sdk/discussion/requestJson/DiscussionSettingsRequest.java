package com.selnotro.atwork.api.sdk.discussion.requestJson;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Partial settings update. Every field starts as null, and Gson skips nulls by default, so only
 * the fields a caller sets are sent.
 */
public class DiscussionSettingsRequest implements Parcelable {

    /**
     * 显示群成员昵称
     */
    @SerializedName("show_nickname")
    public Boolean showNickname = null;

    /**
     * 微信消息同步
     */
    @SerializedName("weixin_sync_enabled")
    public Boolean weixinSyncEnabled = null;

    /**
     * 会话设置
     */
    @SerializedName("conversation_settings")
    public ConversationSettings conversationSettings = null;

    /**
     * 显示水印
     */
    @SerializedName("show_watermark")
    public Boolean showWatermark = null;

    /**
     * 群管理控制
     */
    @SerializedName("owner_control")
    public Boolean ownerControl = null;


    /**
     * Nested settings object sent under conversation_settings.
     */
    public static class ConversationSettings implements Parcelable{

        /**
         * 通知推送
         */
        @SerializedName("notify_enabled")
        public Boolean notifyEnabled = null;

        public ConversationSettings() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Stored as a single byte: 1 for true, 0 for false.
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

    public DiscussionSettingsRequest() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here must match the reading constructor exactly. A Parcel holds no field
     * names, so reordering either side shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.showNickname ? (byte) 1 : (byte) 0);
        dest.writeByte(this.weixinSyncEnabled ? (byte) 1 : (byte) 0);
        // Written with its class name, so a null conversationSettings comes back as null.
        dest.writeParcelable(this.conversationSettings, flags);
        dest.writeByte(this.showWatermark ? (byte) 1 : (byte) 0);
        dest.writeByte(this.ownerControl ? (byte) 1 : (byte) 0);
    }

    /**
     * Any non-zero byte reads back as true.
     */
    protected DiscussionSettingsRequest(Parcel in) {
        this.showNickname = in.readByte() != 0;
        this.weixinSyncEnabled = in.readByte() != 0;
        this.conversationSettings = in.readParcelable(ConversationSettings.class.getClassLoader());
        this.showWatermark = in.readByte() != 0;
        this.ownerControl = in.readByte() != 0;
    }

    public static final Creator<DiscussionSettingsRequest> CREATOR = new Creator<DiscussionSettingsRequest>() {
        @Override
        public DiscussionSettingsRequest createFromParcel(Parcel source) {
            return new DiscussionSettingsRequest(source);
        }

        @Override
        public DiscussionSettingsRequest[] newArray(int size) {
            return new DiscussionSettingsRequest[size];
        }
    };
}
