/*
 * Voice variant of a bing message. It reads a duration and a media id from the body alongside the
 * shared bing fields. It exposes the media id and key for playback through VoiceMedia and formats
 * the duration for display.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.bing;

import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceMedia;
import com.google.gson.annotations.Expose;

import java.util.Map;

public class BingVoiceMessage extends BingPostMessage implements VoiceMedia {

  public static final String DURATION = "duration";

  @Expose
  public int mDuration;

  @Expose
  public String mMediaId;

  public static BingVoiceMessage getBingPostMessageFromJson(Map<String, Object> msgJson) {
    BingVoiceMessage message = new BingVoiceMessage();
    message.initPostTypeMessageValue(msgJson);

    Map chatBody = (Map) msgJson.get("body");
    message.initChatTypeMessageValue(chatBody);

    if (chatBody.containsKey(DURATION)) {
      // Gson-decoded maps hold JSON numbers as Double, and intValue truncates, so 12.7 becomes 12.
      // A missing key leaves mDuration at 0.
      message.mDuration = ((Double) chatBody.get(DURATION)).intValue();
    }

    message.mMediaId = (String) chatBody.get("media_id");

    // After this call deliveryId holds the bing id, which is the value getKeyId returns.
    message.initBasicInfo(message, chatBody);

    return message;
  }

  @Override
  public ChatType getChatType() {
    return ChatType.BING_VOICE;
  }

  @Override
  public boolean needNotify() {
    return true;
  }

  @Override
  public boolean needCount() {
    return true;
  }

  @Override
  public String getSearchAbleString() {
    // Voice messages offer no searchable text.
    return null;
  }

  @Override
  public String getMediaId() {
    return this.mMediaId;
  }

  @Override
  public String getKeyId() {
    return this.deliveryId;
  }

  @Override
  public String getSessionShowTitle() {
    return super.getSessionShowTitle();
  }

  public String getShowDuration() {
    // A duration of 12 shows as 12 followed by a double-quote mark.
    return String.valueOf(this.mDuration) + "\"";
  }
}
