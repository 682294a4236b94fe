/*
 * Reads a file-download notification from a received post map, taking the file name, source client
 * and the display names and avatars from the BODY sub-map. isMobile and isPc then classify the
 * source.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.notify;

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.NotifyPostMessage;

import java.util.Map;

/** The user downloaded a chat file on one of their clients (mobile or PC). */
public class UserFileDownloadNotifyMessage extends NotifyPostMessage {

    public String mFileName;

    /** Where it was downloaded: "MOBILE", "PC" or another client. */
    public String mSource;

    public static UserFileDownloadNotifyMessage getUserFileDownloadNotifyMessageFromJson(Map<String, Object> message) {
        UserFileDownloadNotifyMessage result = new UserFileDownloadNotifyMessage();
        result.initPostTypeMessageValue(message);
        Map<String, Object> body = (Map<String, Object>) message.get(BODY);
        result.mFileName = ChatPostMessage.getString(body, "file_name");
        result.mSource = ChatPostMessage.getString(body, "source");
        // Assigned after initPostTypeMessageValue, so the body's names and avatars replace
        // anything it set for these fields.
        result.mMyName = ChatPostMessage.getString(body, "my_name");
        result.mMyAvatar = ChatPostMessage.getString(body, "my_avatar");
        result.mDisplayName = ChatPostMessage.getString(body, "display_name");
        result.mDisplayAvatar = ChatPostMessage.getString(body, "display_avatar");
        return result;
    }

    public boolean isMobile() {
        // Case-insensitive: MOBILE, ANDROID and IOS all count as mobile. A null or unlisted source
        // is neither mobile nor PC, so "web" makes both checks false.
        return "MOBILE".equalsIgnoreCase(mSource) || "ANDROID".equalsIgnoreCase(mSource) || "IOS".equalsIgnoreCase(mSource);
    }

    public boolean isPc() {
        return "PC".equalsIgnoreCase(mSource);
    }
}
