package com.selnotro.atwork.component.notice.session;

import android.content.Context;

import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.modules.chat.data.SessionManager;

import java.util.ArrayList;
import java.util.Set;

/**
 * The organization notice session's unread count.
 */
public class OrgSessionHelper {

    /** The given unread messages no longer count; the session is stored again. */
    public static void clearOrgSessionUnread(Context context, Session session, Set<String> messageIds) {
        session.clearUnreadIds(new ArrayList<>(messageIds), false);
        SessionManager.getInstance().updateSessionAndIndex(session);
    }
}
