package com.selnotro.atwork.infrastructure.newmessage.post.bing;

/** Something a bing carries along: an attachment or a link, listed with a title and a line. */
public interface BingMediaFollow {

    String getTitle();

    String getContent();
}
