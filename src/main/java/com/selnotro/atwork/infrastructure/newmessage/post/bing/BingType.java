package com.selnotro.atwork.infrastructure.newmessage.post.bing;

/** Whether a bing was sent as text or as voice. */
public enum BingType {
    TEXT, VOICE
}
