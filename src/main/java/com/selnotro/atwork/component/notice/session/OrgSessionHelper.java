package com.selnotro.atwork.component.notice.session;

import android.content.Context;

import com.selnotro.atwork.business.session.service.SessionHelper;
import com.selnotro.atwork.infrastructure.model.Session;

import java.util.Set;

/**
 * The organization notice session's unread count.
 */
public class OrgSessionHelper {

    /** The given unread messages no longer count; the session is stored again (SessionHelper.updateSession). */
    public static void clearOrgSessionUnread(Context context, Session session, Set<String> messageIds) {
        SessionHelper.updateSession(context, session, messageIds);
    }
}
