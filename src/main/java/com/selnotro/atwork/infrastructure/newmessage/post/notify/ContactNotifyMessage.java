package com.selnotro.atwork.infrastructure.newmessage.post.notify;

public class ContactNotifyMessage {
}
