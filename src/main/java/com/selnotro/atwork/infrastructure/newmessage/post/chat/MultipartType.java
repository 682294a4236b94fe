package com.selnotro.atwork.infrastructure.newmessage.post.chat;

public enum MultipartType {
    FAVORITE;
}
