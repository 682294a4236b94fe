package com.selnotro.atwork.modules.chat.util;

import com.selnotro.atwork.infrastructure.model.Session;

/**
 * How a session shows: its avatar and its name.
 */
public class SessionDisplayUtil {

    /** The pair's key is the session's avatar and its value the session's name. */
    public static KeyValuePair getDisplayPair(Session session) {
        return new KeyValuePair(session.avatar, session.name);
    }
}
