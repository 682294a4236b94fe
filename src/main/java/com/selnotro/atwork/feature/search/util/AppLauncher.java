/*
 * Opens the chat for a clicked search result. A message hit already carries its session, while a
 * user, discussion or app gets a session from SessionManager, created when missing. Its type is
 * User, Discussion or Service to match the item. The identifier of that session is what
 * ChatDetailActivity is started with. Any other kind of item opens nothing.
 */
package com.selnotro.atwork.feature.search.util;

import android.app.Activity;

import com.selnotro.atwork.infrastructure.model.SessionType;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.model.app.App;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity;
import com.selnotro.atwork.modules.chat.data.SessionManager;
import com.selnotro.atwork.modules.chat.model.SessionBuilder;
import com.selnotro.atwork.modules.group.module.SelectToHandleAction;
import com.selnotro.atwork.modules.search.model.SearchAction;
import com.selnotro.atwork.modules.search.model.SearchContent;
import com.selnotro.atwork.modules.search.model.SearchMessageItem;

/**
 * Opens what a search found: the chat with a user, a discussion or an app, or the chat whose
 * messages matched.
 */
public class AppLauncher {

    public static String getSearchContentTitle(SearchContent content) {
        return SearchContentHelper.getLabel(content);
    }

    /** Titles and kinds with no chat (bings, devices) open nothing. */
    public static void handleItemClick(Activity activity, ShowListItem item, SearchAction searchAction, SelectToHandleAction selectToHandleAction) {
        String identifier;
        if (item instanceof SearchMessageItem) {
            identifier = ((SearchMessageItem) item).session.identifier;
        } else if (item instanceof User) {
            // A user who has never been chatted with gets a new User session here, so the chat can
            // open at once.
            identifier = SessionManager.getInstance().getOrCreateSession(SessionBuilder.create(SessionType.User, item)).identifier;
        } else if (item instanceof Discussion) {
            identifier = SessionManager.getInstance().getOrCreateSession(SessionBuilder.create(SessionType.Discussion, item)).identifier;
        } else if (item instanceof App) {
            identifier = SessionManager.getInstance().getOrCreateSession(SessionBuilder.create(SessionType.Service, item)).identifier;
        } else {
            // Returns before startActivity, so nothing is launched for these items.
            return;
        }
        activity.startActivity(ChatDetailActivity.newIntent(activity, identifier));
    }
}
