package com.selnotro.atwork.infrastructure.newmessage.post.event;

public class UndoEventMessage {
}
