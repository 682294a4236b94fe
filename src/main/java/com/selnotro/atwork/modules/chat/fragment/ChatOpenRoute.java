/*
 * List-item route that opens a chat from the chat settings fragment.
 */
package com.selnotro.atwork.modules.chat.fragment;

import android.content.Context;
import android.content.Intent;

import com.selnotro.atwork.infrastructure.action.ActivityInfo;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.modules.biometricAuthentication.route.ListItemRoute;

class ChatOpenRoute extends ListItemRoute {
    final ChatSettingsFragment fragment;
    final Session s;

    /**
     * info, intent and item go only to the superclass; the session is kept for start.
     */
    ChatOpenRoute(ChatSettingsFragment fragment, ActivityInfo info, Intent intent, ShowListItem item, Session s) {
        super(info, intent, item);
        this.fragment = fragment;
        this.s = s;
    }

    @Override
    public void start(Context context) {
        // Ignores the context argument and delegates to the fragment with the stored session.
        fragment.openChat(s);
    }
}
