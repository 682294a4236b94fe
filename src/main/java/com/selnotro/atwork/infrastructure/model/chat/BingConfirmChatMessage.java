package com.selnotro.atwork.infrastructure.model.chat;

public class BingConfirmChatMessage {
}
