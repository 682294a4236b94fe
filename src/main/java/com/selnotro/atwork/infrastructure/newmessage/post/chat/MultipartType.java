package com.selnotro.atwork.infrastructure.newmessage.post.chat;

/** Where a chat record (multipart message) comes from: a chat, or the favorites. */
public enum MultipartType {
    CHAT, FAVORITE
}
