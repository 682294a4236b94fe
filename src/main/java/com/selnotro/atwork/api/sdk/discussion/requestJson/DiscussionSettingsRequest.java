/*
 * Carries a partial update of a discussion's settings, usable both as a Gson body and as an
 * Android Parcelable. Every setting is a nullable Boolean starting at null, so an unset setting
 * stays distinct from false, and the nested ConversationSettings follows the same pattern.
 * Parcelling writes the fields in a fixed order, and the Parcel constructor must read them back in
 * that same order.
 */
package com.selnotro.atwork.api.sdk.discussion.requestJson;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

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
            // Stored as a typed value, so null, true and false all survive.
            dest.writeValue(this.notifyEnabled);
        }

        /**
         * Must read exactly what writeToParcel writes; readValue returns null, TRUE or FALSE as it
         * was stored.
         */
        protected ConversationSettings(Parcel in) {
            this.notifyEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        }

        /**
         * Static CREATOR that Android uses to rebuild this nested type from a Parcel.
         */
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.showNickname);
        dest.writeValue(this.weixinSyncEnabled);
        // The nested settings are written as a Parcelable, and a null object is recorded as null.
        // Its slot between weixinSyncEnabled and showWatermark must match the readParcelable step
        // in the constructor.
        dest.writeParcelable(this.conversationSettings, flags);
        dest.writeValue(this.showWatermark);
        dest.writeValue(this.ownerControl);
    }

    /**
     * Each Boolean reads back as written, null included.
     */
    protected DiscussionSettingsRequest(Parcel in) {
        this.showNickname = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.weixinSyncEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.conversationSettings = in.readParcelable(ConversationSettings.class.getClassLoader());
        this.showWatermark = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.ownerControl = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field to rebuild the object from a Parcel, so removing
     * or renaming it breaks unparcelling.
     */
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
