package com.selnotro.atwork.infrastructure.model.bing;

/** What a new reply in a bing room asks of the user: nothing, to read it, or to look (@ mention). */
public enum BingRoomReplyNotice {
    NOTHING, UNREAD, AT
}
