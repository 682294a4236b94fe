package com.selnotro.atwork.infrastructure.newmessage.post.chat;

/** Something a voice player can play: a voice message's media, kept locally under its key id. */
public interface VoiceMedia {

    String getKeyId();

    String getMediaId();
}
