/*
 * Adapts one search hit, either a BingPostMessage or a ChatPostMessage, to ShowListItem for result
 * lists. The id, time and domain accessors prefer bingPostMessage when it is set and otherwise
 * read chatPostMessage, so at least one must be non-null. Setters return this for chaining, and
 * both messages cross Parcels through Java serialization.
 */
package com.selnotro.atwork.infrastructure.model.bing;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingTextMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingVoiceMessage;

public class SearchBingItem implements ShowListItem {

    /**
     * When non-null, this message is read by the id, target, time and domain getters instead of
     * chatPostMessage.
     */
    public BingPostMessage bingPostMessage;
    public ChatPostMessage chatPostMessage;

    public String getTargetId() {
        // Bing id of the Bing message, otherwise the chat message's recipient.
        return null != bingPostMessage ? bingPostMessage.mBingId : chatPostMessage.to;
    }

    public String getDiscussionTargetId() {
        if (null != bingPostMessage) {
            return bingPostMessage.getDiscussionId();
        }
        // For chat hits only a discussion recipient counts; other recipient types give an empty
        // string rather than null.
        return ParticipantType.Discussion == chatPostMessage.mToType ? chatPostMessage.to : "";
    }

    public long getDeliveryTime() {
        return null != bingPostMessage ? bingPostMessage.deliveryTime : chatPostMessage.deliveryTime;
    }

    /**
     * Returns this so a hit can be built in one expression, e.g. new
     * SearchBingItem().setChatPostMessage(m).
     */
    public SearchBingItem setBingPostMessage(BingPostMessage bingPostMessage) {
        this.bingPostMessage = bingPostMessage;
        return this;
    }

    public SearchBingItem setChatPostMessage(ChatPostMessage chatPostMessage) {
        this.chatPostMessage = chatPostMessage;
        return this;
    }

    @Override
    public void select(boolean selected) {

    }

    @Override
    public boolean isSelect() {
        return false;
    }

    @Override
    public String getAvatar() {
        return null;
    }

    @Override
    public String getTitle() {
        // Text Bing messages show their content and voice ones a fixed placeholder label; any
        // other Bing subtype, or no Bing message, falls through to chatPostMessage, which must
        // then be non-null.
        if (null != bingPostMessage) {
            if (bingPostMessage instanceof BingTextMessage) {
                return ((BingTextMessage) bingPostMessage).mContent;
            }
            if (bingPostMessage instanceof BingVoiceMessage) {
                return "[语音]";
            }
        }
        return chatPostMessage.getSearchAbleString();
    }

    @Override
    public String getTitlePinyin() {
        // Reuses the title text unchanged as the pinyin key.
        return getTitle();
    }

    @Override
    public String getTitleI18n(Context context) {
        return null;
    }

    @Override
    public String getInfo() {
        return null;
    }

    @Override
    public String getDomainId() {
        if (null != bingPostMessage) {
            return bingPostMessage.mFromDomain;
        }
        return chatPostMessage.mFromDomain;
    }

    @Override
    public String getId() {
        // Sender id, taken from whichever message is present, the Bing one first.
        if (null == bingPostMessage) {
            return chatPostMessage.from;
        }
        return bingPostMessage.from;
    }

    @Override
    public String getParticipantTitle() {
        return null;
    }

    @Override
    public String getStatus() {
        return null;
    }

    @Override
    public boolean isOnline() {
        return false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null message is written as null, so either field may be absent; the constructor reads
        // in the same order.
        dest.writeSerializable(this.bingPostMessage);
        dest.writeSerializable(this.chatPostMessage);
    }

    public SearchBingItem() {
    }

    protected SearchBingItem(Parcel in) {
        // The casts assume this exact order, Bing message first and chat message second.
        this.bingPostMessage = (BingPostMessage)in.readSerializable();
        this.chatPostMessage = (ChatPostMessage)in.readSerializable();
    }

    public static final Parcelable.Creator<SearchBingItem> CREATOR = new Parcelable.Creator<SearchBingItem>() {
        @Override
        public SearchBingItem createFromParcel(Parcel source) {
            return new SearchBingItem(source);
        }

        @Override
        public SearchBingItem[] newArray(int size) {
            return new SearchBingItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
