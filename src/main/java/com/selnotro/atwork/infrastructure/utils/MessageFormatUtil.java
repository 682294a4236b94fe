package com.selnotro.atwork.infrastructure.utils;

import android.content.Context;

import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;

/**
 * Fills the login user's placeholders in a text to be shared or opened, as "{{ticket}}" is filled
 * with a ticket: {{user_id}}, {{domain_id}}, {{username}} and {{name}}.
 */
public class MessageFormatUtil {

    public static String format(Context context, String text) {
        LoginUserInfo loginUser = LoginUserInfo.getInstance();
        return text.replace("{{user_id}}", nonNull(loginUser.getLoginUserId(context)))
                .replace("{{domain_id}}", nonNull(loginUser.getLoginUserDomainId(context)))
                .replace("{{username}}", nonNull(loginUser.getLoginUserUserName(context)))
                .replace("{{name}}", nonNull(loginUser.getLoginUserName(context)));
    }

    private static String nonNull(String value) {
        return null == value ? "" : value;
    }
}
