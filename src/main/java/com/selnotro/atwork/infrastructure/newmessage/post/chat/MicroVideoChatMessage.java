package com.selnotro.atwork.infrastructure.newmessage.post.chat;

import com.google.gson.annotations.Expose;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.BodyType;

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
