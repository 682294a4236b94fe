package com.selnotro.atwork.infrastructure.newmessage.post.notify.user;

public class UserNotifyMessage {
}
