/*
 * Runs after a VPN check succeeds through ojbk, for one ChatSettingsFragment and one fixed
 * Session. It builds the web control action from the session's url, desc and identifier, then
 * chooses the opener by session type.
 */
package com.selnotro.atwork.modules.chat.fragment;

import android.content.Intent;

import com.selnotro.atwork.biz.app.helper.SessionVisitRecorder;
import com.selnotro.atwork.vpn.manager.AbstractVpnCheckListener;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.model.SessionType;
import com.selnotro.atwork.modules.app.activity.WebViewActivity;
import com.selnotro.atwork.modules.app.model.WebViewControlAction;
import com.selnotro.atwork.modules.chat.data.SessionManager;
import com.selnotro.atwork.modules.chat.util.LightAppOpenHelper;

/**
 * Opens a session's web page once the VPN check passes. Light app sessions go through
 * LightAppOpenHelper, and all others open a plain WebViewActivity.
 */
class ChatSessionRouteAction extends AbstractVpnCheckListener {

    final ChatSettingsFragment fragment;

    final Session session;

    ChatSessionRouteAction(ChatSettingsFragment fragment, Session session) {
        this.fragment = fragment;
        this.session = session;
    }

    @Override
    public void ojbk() {
        // Recording the visit and clearing the unread state happen before either branch opens the
        // page.
        SessionVisitRecorder.recordVisit(fragment.getContext(), session);
        SessionManager.getInstance().clearUnreadSession(fragment.getActivity(), session);

        final WebViewControlAction webViewControlAction = WebViewControlAction.create();

        webViewControlAction.setUrl(session.url);
        webViewControlAction.setDesc(session.desc);
        // The session identifier is passed in as the icon value.
        webViewControlAction.setIcon(session.identifier);

        if (SessionType.LightApp.equals(session.type)) {
            // Light apps open through the fragment's hostActivity, while other types use
            // getActivity and startActivity.
            LightAppOpenHelper.openBySession(fragment.hostActivity, session, webViewControlAction);
        } else {
            Intent intent = WebViewActivity.getIntent(fragment.getActivity(), webViewControlAction);
            fragment.startActivity(intent);
        }
    }
}
