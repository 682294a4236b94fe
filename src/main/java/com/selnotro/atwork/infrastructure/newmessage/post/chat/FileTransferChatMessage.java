/*
 * Models a file sent in a chat. A sender builds one with newFileTransferChatMessage from a
 * FileData and the addresses, or with getFileTransferChatMessageFromFileStatusInfo for forwarding,
 * and a received post is read by getFileTransferChatMessageFromJson. getChatBody writes name,
 * size, media id and expiry under the same keys the reader uses, so the two must stay in step. The
 * optional thumbnail, thumbnail media id and dropbox id are written only when set. The file's
 * type, and with it the GIF and image checks, is judged from the file name alone.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.chat;

import com.google.gson.annotations.Expose;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.model.file.FileData;
import com.selnotro.atwork.infrastructure.model.file.FileStatusInfo;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType;

import java.util.HashMap;
import java.util.Map;

/** A file sent in a chat: its name and size travel in the body, the file itself as media. */
public class FileTransferChatMessage extends MediaChatMessage {

    /**
     * Keys of the chat body map, shared by getChatBody and the JSON reader; renaming one changes
     * what is sent and what is read.
     */
    public static final String NAME = "name";
    public static final String SIZE = "size";
    public static final String THUMBNAIL = "thumbnail";
    public static final String THUMBNAIL_MEDIA_ID = "thumbnail_media_id";
    public static final String DROPBOX_FILE_ID = "dropbox_file_id";
    public static final String EXPIRED_TIME = "expired_time";

    @Expose
    public String name;

    @Expose
    public long size;

    /** Where the file is kept on this device. */
    @Expose
    public String filePath;

    /** When the uploaded file expires on the server, ms; -1 for never. */
    @Expose
    public long expiredTime = -1;

    /**
     * Transient, so it is left out when the object is serialized; it travels only Base64-encoded
     * in the body.
     */
    public transient byte[] thumbnail;

    @Expose
    public String thumbnailMediaId;

    @Expose
    public String dropboxFileId;

    public static FileTransferChatMessage newFileTransferChatMessage(FileData fileData, User me, String to,
                                                                     ParticipantType fromType, ParticipantType toType,
                                                                     String toDomain, BodyType bodyType, String orgId,
                                                                     ShowListItem chatItem, long expiredTime, String bingCreatorId) {
        FileTransferChatMessage message = new FileTransferChatMessage();
        // initSend gives the message a fresh delivery id and time and marks it as sending; the
        // sender fields below are copied only when me is non-null, so a null me leaves from unset.
        message.initSend(to, toDomain, toType, bodyType, orgId);
        if (null != me) {
            message.from = me.userId;
            message.mFromDomain = me.domainId;
            message.mMyName = me.getShowName();
            message.mMyAvatar = me.avatar;
        }
        message.mFromType = fromType;
        if (null != chatItem) {
            message.mDisplayName = chatItem.getTitle();
            message.mDisplayAvatar = chatItem.getAvatar();
        }
        // fileData is dereferenced without a check, so it must be non-null; its title becomes the
        // file name, which later decides getFileType.
        message.name = fileData.title;
        message.size = fileData.size;
        message.filePath = fileData.filePath;
        message.mediaId = fileData.getMediaId();
        message.expiredTime = expiredTime;
        message.mBingCreatorId = bingCreatorId;
        return message;
    }

    /** A message for forwarding the file that info shows. */
    public static FileTransferChatMessage getFileTransferChatMessageFromFileStatusInfo(FileStatusInfo info) {
        // No delivery id, addresses or sender are set here, and the file status is copied from
        // info rather than set to SENDING.
        FileTransferChatMessage message = new FileTransferChatMessage();
        message.name = info.getName();
        message.size = info.getSize();
        message.mediaId = info.getMediaId();
        message.filePath = info.getPath();
        message.fileStatus = info.getFileStatus();
        message.mBodyType = BodyType.File;
        return message;
    }

    public static FileTransferChatMessage getFileTransferChatMessageFromJson(Map<String, Object> message) {
        FileTransferChatMessage result = new FileTransferChatMessage();
        result.initPostTypeMessageValue(message);
        Map<String, Object> body = bodyOf(message);
        result.initChatTypeMessageValue(body);
        result.name = getString(body, NAME);
        result.size = getLong(body, SIZE);
        result.mediaId = getString(body, MEDIA_ID);
        result.thumbnail = decodeBase64(getString(body, THUMBNAIL));
        result.thumbnailMediaId = getString(body, THUMBNAIL_MEDIA_ID);
        result.dropboxFileId = getString(body, DROPBOX_FILE_ID);
        // A missing expired_time key, or a null body, gives -1, the never-expires value, instead
        // of whatever getLong returns for an absent key.
        result.expiredTime = null != body && body.containsKey(EXPIRED_TIME) ? getLong(body, EXPIRED_TIME) : -1;
        result.mBodyType = BodyType.File;
        // Every received file starts as NOT_DOWNLOAD, whatever status its sender had.
        result.fileStatus = FileStatus.NOT_DOWNLOAD;
        return result;
    }

    public FileData.FileType getFileType() {
        return FileData.getFileType(name);
    }

    public boolean isGifType() {
        return FileData.FileType.File_Gif == getFileType();
    }

    public boolean isStaticImgType() {
        return FileData.FileType.File_Image == getFileType();
    }

    @Override
    public ChatType getChatType() {
        return ChatType.FILE;
    }

    @Override
    public Map<String, Object> getChatBody() {
        Map<String, Object> body = new HashMap<>();
        body.put(NAME, name);
        body.put(SIZE, size);
        body.put(MEDIA_ID, mediaId);
        // expiredTime is always written, -1 included, so a reader finds the key and gets the same
        // value back.
        body.put(EXPIRED_TIME, expiredTime);
        if (null != thumbnail) {
            body.put(THUMBNAIL, encodeBase64(thumbnail));
        }
        if (null != thumbnailMediaId) {
            body.put(THUMBNAIL_MEDIA_ID, thumbnailMediaId);
        }
        if (null != dropboxFileId) {
            body.put(DROPBOX_FILE_ID, dropboxFileId);
        }
        setBasicChatBody(body);
        return body;
    }

    @Override
    public String getSessionShowTitle() {
        // A null name yields the fixed label alone, never the text null.
        return "[文件]" + (null == name ? "" : name);
    }

    @Override
    public String getSearchAbleString() {
        return name;
    }
}
