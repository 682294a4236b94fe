/*
 * Models a picture message. newSendImageMessage reads the picture's dimensions and byte count,
 * builds a JPEG thumbnail of at most 200 pixels a side, and writes the bytes to a file under the
 * app's image folder named by the delivery id. getImageChatMessageFromJson reads a received post
 * back, treating the picture as sent in full mode when an original media id is present.
 * getChatBody writes the keys that reader expects, with the thumbnail Base64-encoded under
 * content.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.gson.annotations.Expose;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A picture message: a small thumbnail travels in the body, the picture itself (and, in full
 * mode, the untouched original) is uploaded as media.
 */
public class ImageChatMessage extends MediaChatMessage {

    public static final String ORIGINAL_MEDIA_ID = "original_media_id";
    public static final String CONTENT = "content";
    public static final String THUMB_MEDIA_ID = "thumb_media_id";
    public static final String IS_GIF = "is_gif";

    /**
     * Longest side of a generated thumbnail, in pixels; smaller pictures are not enlarged.
     */
    private static final int THUMBNAIL_SIZE = 200;

    /** The original picture's media id, set when it was sent in full mode. */
    @Expose
    public String fullMediaId;

    @Expose
    public String thumbnailMediaId;

    @Expose
    public boolean isGif;

    /** Sent with its original picture. */
    @Expose
    public boolean fullMode;

    /** Where the picture is kept on this device. */
    @Expose
    public String fullImgPath;

    @Expose
    public ImageInfo info = new ImageInfo();

    /**
     * Raw thumbnail bytes; transient, so kept out of serialized copies, and sent only
     * Base64-encoded under content.
     */
    public transient byte[] thumbnails;

    public static ImageChatMessage newSendImageMessage(Context context, byte[] imageBytes, User me, String to,
                                                       ParticipantType toType, String toDomain, boolean gifOrFullMode,
                                                       BodyType bodyType, String orgId, ShowListItem chatItem,
                                                       boolean burn, long readTime, long deadline, String bingCreatorId) {
        ImageChatMessage message = new ImageChatMessage();
        message.initSend(to, toDomain, toType, bodyType, orgId);
        if (null != me) {
            message.from = me.userId;
            message.mFromDomain = me.domainId;
            message.mMyName = me.getShowName();
            message.mMyAvatar = me.avatar;
        }
        message.mFromType = ParticipantType.User;
        if (null != chatItem) {
            message.mDisplayName = chatItem.getTitle();
            message.mDisplayAvatar = chatItem.getAvatar();
        }
        message.mBurn = burn;
        message.mBingCreatorId = bingCreatorId;
        message.isGif = isGifBytes(imageBytes);
        // A GIF is never sent in full mode, so one flag can request either. A true flag with PNG
        // bytes gives fullMode true; a true flag with GIF bytes gives false.
        message.fullMode = gifOrFullMode && !message.isGif;
        if (null != imageBytes) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // inJustDecodeBounds makes the decode read only width and height without allocating
            // the bitmap; bytes that cannot be decoded leave both at -1.
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length, bounds);
            message.info.width = bounds.outWidth;
            message.info.height = bounds.outHeight;
            message.info.size = imageBytes.length;
            message.thumbnails = thumbnailOf(imageBytes);
            // The file is named by the delivery id from initSend, so each message gets its own
            // file. A failed write leaves fullImgPath null, and isFullImgExist then reports false.
            File file = new File(new File(context.getFilesDir(), "image"), message.deliveryId);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(imageBytes);
                message.fullImgPath = file.getAbsolutePath();
            } catch (IOException e) {
                message.fullImgPath = null;
            }
        }
        return message;
    }

    public static ImageChatMessage getImageChatMessageFromJson(Map<String, Object> message) {
        ImageChatMessage result = new ImageChatMessage();
        result.initPostTypeMessageValue(message);
        Map<String, Object> body = bodyOf(message);
        result.initChatTypeMessageValue(body);
        result.mediaId = getString(body, MEDIA_ID);
        result.fullMediaId = getString(body, ORIGINAL_MEDIA_ID);
        result.thumbnailMediaId = getString(body, THUMB_MEDIA_ID);
        result.thumbnails = decodeBase64(getString(body, CONTENT));
        result.isGif = getBoolean(body, IS_GIF);
        // Full mode is inferred: a non-empty original_media_id means the original was sent, and an
        // empty or missing one means it was not.
        result.fullMode = null != result.fullMediaId && !result.fullMediaId.isEmpty();
        result.info.size = getLong(body, "size");
        result.info.width = getInt(body, "width");
        result.info.height = getInt(body, "height");
        result.mBodyType = BodyType.Image;
        result.fileStatus = FileStatus.NOT_DOWNLOAD;
        return result;
    }

    private static boolean isGifBytes(byte[] bytes) {
        // A GIF is recognized by its first three bytes spelling GIF, checked only when the array
        // holds more than three bytes.
        return null != bytes && bytes.length > 3 && 'G' == bytes[0] && 'I' == bytes[1] && 'F' == bytes[2];
    }

    private static byte[] thumbnailOf(byte[] imageBytes) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        if (null == bitmap) {
            return null;
        }
        // The scale shrinks the longest side to THUMBNAIL_SIZE and is capped at 1. For example,
        // 800 by 400 gives 200/800 = 0.25 and a 200 by 100 thumbnail, while 150 by 100 gives 1 and
        // stays unchanged.
        float scale = Math.min(1f, (float) THUMBNAIL_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        // Each side is kept at one pixel or more, so a thin picture of 1000 by 2, scaled to 200 by
        // 0.4, still yields 200 by 1.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                Math.max(1, (int) (bitmap.getHeight() * scale)), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The thumbnail is always JPEG at quality 80, so a GIF's thumbnail is a still image.
        thumb.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }

    public void setThumbnails(byte[] thumbnails) {
        this.thumbnails = thumbnails;
    }

    /** Drops the thumbnail once the message is sent, so it is not kept in memory. */
    public void clearThumbnails() {
        thumbnails = null;
    }

    public byte[] getThumbnails() {
        return thumbnails;
    }

    public boolean isFullMode() {
        return fullMode;
    }

    /**
     * Tests the original's media id rather than the fullMode flag; on a received message the two
     * agree, since fullMode is derived from that same id there.
     */
    public boolean hasFullImg() {
        return null != fullMediaId && !fullMediaId.isEmpty();
    }

    public boolean isFullImgExist() {
        return null != fullImgPath && new File(fullImgPath).exists();
    }

    @Override
    public ChatType getChatType() {
        return ChatType.IMAGE;
    }

    @Override
    public Map<String, Object> getChatBody() {
        Map<String, Object> body = new HashMap<>();
        body.put(MEDIA_ID, mediaId);
        if (null != fullMediaId) {
            body.put(ORIGINAL_MEDIA_ID, fullMediaId);
        }
        if (null != thumbnailMediaId) {
            body.put(THUMB_MEDIA_ID, thumbnailMediaId);
        }
        // content is always written; when thumbnails is null, encodeBase64 gives null and the key
        // maps to null.
        body.put(CONTENT, encodeBase64(thumbnails));
        body.put(IS_GIF, isGif);
        body.put("size", info.size);
        body.put("width", info.width);
        body.put("height", info.height);
        setBasicChatBody(body);
        return body;
    }

    @Override
    public String getSessionShowTitle() {
        // GIFs and still pictures get different fixed labels.
        return isGif ? "[动图]" : "[图片]";
    }

    /** The picture's size in bytes and its dimensions in pixels. */
    public static class ImageInfo implements Serializable {
        @Expose
        public long size;

        @Expose
        public int width;

        @Expose
        public int height;
    }
}
