/*
 * Text variant of a bing message, built from a raw message map. Post fields are filled first, then
 * chat fields from the body, then the shared bing fields, then the text content, which also serves
 * as the searchable text.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.bing;

import com.google.gson.annotations.Expose;

import java.util.Map;

public class BingTextMessage extends BingPostMessage {


  public static final String CONTENT = "content";

  @Expose
  public String mContent;

  /**
   * msgJson must hold a "body" map, because the lookups below read from it.
   */
  public static BingTextMessage getBingPostMessageFromJson(Map<String, Object> msgJson) {
    BingTextMessage message = new BingTextMessage();
    message.initPostTypeMessageValue(msgJson);

    Map chatBody = (Map) msgJson.get("body");
    message.initChatTypeMessageValue(chatBody);

    message.initBasicInfo(message, chatBody);

    // The content key is read directly, so a missing key leaves mContent null and search text
    // null.
    message.mContent = (String) chatBody.get(CONTENT);

    return message;
  }

  @Override
  public ChatType getChatType() {
    return ChatType.BING_TEXT;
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
    return mContent;
  }

  @Override
  public String getSessionShowTitle() {
    return super.getSessionShowTitle();
  }
}
