/*
 * Models a short video message. newSendMicroVideoMessage addresses a new sending message, records
 * the source file's length as its size, and copies the file to the path
 * SizeFormatUtil.getVideoPath gives for this message. getMicroVideoChatMessageFromJson reads a
 * received post back, and getChatBody writes the same keys, with the thumbnail as Base64 under
 * content.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.chat;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType;
import com.selnotro.atwork.utils.SizeFormatUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import java.util.HashMap;
import java.util.Map;

/** A short video: its first frame travels in the body as a thumbnail, the video as media. */
public class MicroVideoChatMessage extends MediaChatMessage {

    public static final String CONTENT = "content";
    public static final String THUMBNAIL_MEDIA_ID = "thumbnail_media_id";
    public static final String SIZE = "size";

    public transient byte[] thumbnails;

    @Expose
    public String thumbnailMediaId;

    @Expose
    public long size;

    /** A video to send from the file at videoPath, copied to where the chat's viewer plays it. */
    public static MicroVideoChatMessage newSendMicroVideoMessage(Context context, String videoPath, String to,
                                                                 ParticipantType toType, String toDomain, String orgId, ShowListItem chatItem) {
        MicroVideoChatMessage message = new MicroVideoChatMessage();
        message.initSend(to, toDomain, toType, BodyType.Video, orgId);
        // Sender fields come from buildSenderInfo(context) here, unlike the image and file
        // factories, which take a User.
        message.buildSenderInfo(context);
        if (null != chatItem) {
            message.mDisplayName = chatItem.getTitle();
            message.mDisplayAvatar = chatItem.getAvatar();
        }
        // Computed after initSend, so getVideoPath sees the message with its delivery id and
        // addresses already set.
        File video = new File(SizeFormatUtil.getVideoPath(context, message));
        // A missing source file gives a length of 0 rather than an error, since File.length
        // returns 0 then.
        message.size = new File(videoPath).length();
        try {
            // A failed copy does not throw out of the factory: the message is still returned,
            // marked SEND_FAIL instead of SENDING, with the size already taken.
            video.getParentFile().mkdirs();
            Files.copy(new File(videoPath).toPath(), video.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            message.fileStatus = FileStatus.SEND_FAIL;
        }
        return message;
    }

    public static MicroVideoChatMessage getMicroVideoChatMessageFromJson(Map<String, Object> message) {
        MicroVideoChatMessage result = new MicroVideoChatMessage();
        result.initPostTypeMessageValue(message);
        Map<String, Object> body = bodyOf(message);
        result.initChatTypeMessageValue(body);
        result.mediaId = getString(body, MEDIA_ID);
        result.thumbnails = decodeBase64(getString(body, CONTENT));
        result.thumbnailMediaId = getString(body, THUMBNAIL_MEDIA_ID);
        result.size = getLong(body, SIZE);
        result.mBodyType = BodyType.Video;
        // Received videos always start as NOT_DOWNLOAD.
        result.fileStatus = FileStatus.NOT_DOWNLOAD;
        return result;
    }

    @Override
    public ChatType getChatType() {
        return ChatType.MICRO_VIDEO;
    }

    @Override
    public Map<String, Object> getChatBody() {
        Map<String, Object> body = new HashMap<>();
        body.put(MEDIA_ID, mediaId);
        // content is written even when there is no thumbnail, and then maps to null.
        body.put(CONTENT, encodeBase64(thumbnails));
        if (null != thumbnailMediaId) {
            body.put(THUMBNAIL_MEDIA_ID, thumbnailMediaId);
        }
        body.put(SIZE, size);
        setBasicChatBody(body);
        return body;
    }

    @Override
    public String getSessionShowTitle() {
        return "[视频]";
    }
}
