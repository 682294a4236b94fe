package com.selnotro.atwork.infrastructure.utils.chat;

import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;

/**
 * Questions about chat messages.
 */
public class ChatMessageUtil {

    /** Whether the logged-in user sent it. */
    public static boolean isSelfMessage(ChatPostMessage message) {
        return User.isLoginUser(BaseApplicationLike.baseContext, message.from);
    }
}
