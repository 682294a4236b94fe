package com.selnotro.atwork.infrastructure.newmessage.post.notify.user;

import com.selnotro.atwork.infrastructure.newmessage.post.NotifyPostMessage;

/** A notification about the logged-in user's own account, such as changed user settings. */
public class UserNotifyMessage extends NotifyPostMessage {

    public static final String FROM = "user_helper";
}
