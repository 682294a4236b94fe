package com.selnotro.atwork.infrastructure.model.bing;

public enum BingRoomReplyNotice {
    NOTHING, UNREAD, AT;
}
