package com.selnotro.atwork.business.session.service;

import android.content.Context;

import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.modules.chat.data.SessionManager;

import java.util.Set;

/**
 * Changes to a session made outside the chat: its handled messages leave its unread ones.
 */
public class SessionHelper {

    /** The given messages no longer count as unread; the session is stored and the list reordered. */
    public static void updateSession(Context context, Session session, Set<String> handledMessageIds) {
        session.unreadMessageIds.removeAll(handledMessageIds);
        SessionManager.getInstance().updateSessionAndIndex(session);
    }
}
