package com.selnotro.atwork.infrastructure.newmessage.post.chat;

/** Where a file of a message stands: being sent or downloaded, done, failed or cancelled. */
public enum FileStatus {
    NOT_SENT, SENDING, SENDED, SEND_FAIL, SEND_CANCEL,
    NOT_DOWNLOAD, DOWNLOADING, DOWNLOADED, DOWNLOAD_FAIL, DOWNLOAD_CANCEL;

    /** Case-insensitive; anything else gives NOT_DOWNLOAD. */
    public static FileStatus fromString(String value) {
        for (FileStatus status : values()) {
            if (status.name().equalsIgnoreCase(value)) {
                return status;
            }
        }
        return NOT_DOWNLOAD;
    }
}
