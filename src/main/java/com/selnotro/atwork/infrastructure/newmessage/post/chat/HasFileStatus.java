package com.selnotro.atwork.infrastructure.newmessage.post.chat;

/** A message whose file (image, file, voice, video) is being sent or downloaded. */
public interface HasFileStatus {

    FileStatus getFileStatus();

    void setFileStatus(FileStatus fileStatus);
}
