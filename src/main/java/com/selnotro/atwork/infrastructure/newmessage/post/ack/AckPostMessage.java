package com.selnotro.atwork.infrastructure.newmessage.post.ack;

public class AckPostMessage {
}
