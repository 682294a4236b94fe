package com.selnotro.atwork.modules.chat.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.model.SessionType;
import com.selnotro.atwork.mail.MailSetupLauncher;
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity;
import com.selnotro.atwork.modules.chat.activity.ChatInfoActivity;
import com.selnotro.atwork.modules.chat.adapter.SessionAdapter;
import com.selnotro.atwork.modules.chat.data.SessionManager;
import com.selnotro.atwork.modules.chat.util.ChatUtil;
import com.selnotro.atwork.support.BackHandledFragment;
import com.selnotro.atwork.vpn.manager.VpnManager;

/**
 * The message tab of the main screen: the sessions, newest first. A tap opens the session's chat,
 * or the page of an app's session.
 */
public class ChatSettingsFragment extends BackHandledFragment {

    Activity hostActivity;
    Context context;
    private SessionAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.hostActivity = mActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat_settings, container, false);
    }

    @Override
    protected void initViews(View rootView) {
        ListView listView = rootView.findViewById(R.id.chat_session_list);
        adapter = new SessionAdapter(hostActivity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Session session = adapter.getItem(position);
            // A light app's session, or one with a page, opens the page once the VPN lets it.
            if (SessionType.LightApp.equals(session.type) || !TextUtils.isEmpty(session.url)) {
                VpnManager.checkVpnWithListener(context, session.identifier, new ChatSessionRouteAction(this, session));
            } else {
                new ChatOpenRoute(this, null, null, session, session).start(hostActivity);
            }
        });
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            Session session = adapter.getItem(position);
            new SessionDetailRoute(this, null, null, session, session).start(hostActivity);
            return true;
        });
    }

    /** Sessions changed (a message came or went): the list is read again. */
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            adapter.replaceSessions(SessionManager.getInstance().getSessionSet());
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        LocalBroadcastManager.getInstance(context).registerReceiver(refreshReceiver, new IntentFilter(ChatUtil.ACTION_REFRESH_SESSION_LIST));
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A chat opened from here changes its session's last line and unread count.
        adapter.replaceSessions(SessionManager.getInstance().getSessionSet());
    }

    /** Opens the session's chat-info screen. */
    void openSessionDetail(Session session) {
        startActivity(ChatInfoActivity.newIntent(hostActivity, session.identifier));
    }

    /** Opens the mail app of the mail session; its unread messages count as read from then on. */
    void openMail(Session session) {
        SessionManager.getInstance().clearUnreadSession(hostActivity, session);
        MailSetupLauncher.openMailIfReady(hostActivity);
    }

    /** Opens the session's chat; its unread messages count as read from then on. */
    void openChat(Session session) {
        SessionManager.getInstance().clearUnreadSession(hostActivity, session);
        startActivity(ChatDetailActivity.newIntent(hostActivity, session.identifier));
    }
}
