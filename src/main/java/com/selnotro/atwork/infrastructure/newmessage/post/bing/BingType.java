package com.selnotro.atwork.infrastructure.newmessage.post.bing;

public enum BingType {
    TEXT, VOICE;
}
