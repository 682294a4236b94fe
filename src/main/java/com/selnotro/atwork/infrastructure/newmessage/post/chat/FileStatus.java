package com.selnotro.atwork.infrastructure.newmessage.post.chat;

public enum FileStatus {
    NOT_DOWNLOAD, DOWNLOADED, SENDING, DOWNLOADING, SEND_CANCEL, SEND_FAIL, NOT_SENT, DOWNLOAD_CANCEL, DOWNLOAD_FAIL, SENDED;
}
