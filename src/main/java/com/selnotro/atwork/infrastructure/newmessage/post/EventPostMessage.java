package com.selnotro.atwork.infrastructure.newmessage.post;

public class EventPostMessage {
}
