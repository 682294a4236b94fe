package com.selnotro.atwork.infrastructure.model.file;

import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus;

/**
 * A file the file-status view shows and transfers: its media id, name, size, local path, kind,
 * and its transfer status and progress (0 to 100).
 */
public interface FileStatusInfo extends android.os.Parcelable {

    /** Whether the chat's file behaviour (watermark, forward, save to dropbox) applies. */
    boolean needW6sChatFileBehavior();

    /** Whether the "more" action is offered. */
    boolean needActionMore();

    String getMediaId();

    /** The id the transfer is tracked under. */
    String getKeyId();

    long getSize();

    String getPath();

    void setPath(String path);

    String getName();

    FileStatus getFileStatus();

    void setFileStatus(FileStatus fileStatus);

    FileData.FileType getFileType();

    int getProgress();

    void setProgress(int progress);
}
