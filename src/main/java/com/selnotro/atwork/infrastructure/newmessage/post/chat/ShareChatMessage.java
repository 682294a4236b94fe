package com.selnotro.atwork.infrastructure.newmessage.post.chat;

public class ShareChatMessage {
}
