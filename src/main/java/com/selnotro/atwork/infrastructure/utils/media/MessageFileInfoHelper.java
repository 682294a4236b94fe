/*
 * Builds a FileData from a chat message according to its runtime type, so files, images and micro
 * videos can be handled alike. Only a file-transfer message supplies a title and size, and its
 * type is worked out from the file name; images and videos carry just a media id and a fixed type.
 */
package com.selnotro.atwork.infrastructure.utils.media;

import com.selnotro.atwork.infrastructure.model.file.FileData;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MicroVideoChatMessage;

/** The file a media message carries, as a FileData: its name, size, media id and kind. */
public final class MessageFileInfoHelper {

    /**
     * No instances; the class only holds the static helper.
     */
    private MessageFileInfoHelper() {
    }

    /**
     * Any other message type, or null, matches no branch and returns a FileData with every field
     * left at its default.
     */
    public static FileData getFileInfo(ChatPostMessage message) {
        FileData fileData = new FileData();
        if (message instanceof FileTransferChatMessage) {
            FileTransferChatMessage fileMessage = (FileTransferChatMessage) message;
            fileData.title = fileMessage.name;
            fileData.size = fileMessage.size;
            fileData.mediaId = fileMessage.mediaId;
            fileData.fileType = FileData.getFileType(fileMessage.name);
        } else if (message instanceof ImageChatMessage) {
            ImageChatMessage imageMessage = (ImageChatMessage) message;
            fileData.mediaId = imageMessage.mediaId;
            fileData.fileType = imageMessage.isGif ? FileData.FileType.File_Gif : FileData.FileType.File_Image;
        } else if (message instanceof MicroVideoChatMessage) {
            fileData.mediaId = ((MicroVideoChatMessage) message).mediaId;
            fileData.fileType = FileData.FileType.File_Video;
        }
        return fileData;
    }
}
