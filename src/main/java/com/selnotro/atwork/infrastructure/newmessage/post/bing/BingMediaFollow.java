package com.selnotro.atwork.infrastructure.newmessage.post.bing;

public interface BingMediaFollow {
}
