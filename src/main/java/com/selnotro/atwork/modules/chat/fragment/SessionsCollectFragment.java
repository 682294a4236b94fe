package com.selnotro.atwork.modules.chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.model.setting.BusinessCase;
import com.selnotro.atwork.infrastructure.model.setting.ConfigSetting;
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity;
import com.selnotro.atwork.modules.chat.activity.CollectType;
import com.selnotro.atwork.modules.chat.adapter.SessionsCollectAdapter;
import com.selnotro.atwork.modules.chat.data.SessionManager;
import com.selnotro.atwork.support.BackHandledFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The sessions of one CollectType, gathered in one list; a tap opens the session's chat.
 */
public class SessionsCollectFragment extends BackHandledFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sessions_collect, container, false);
    }

    @Override
    protected void initViews(View rootView) {
        CollectType collectType = (CollectType) getActivity().getIntent().getSerializableExtra("DATA_COLLECT_TYPE");
        List<Session> sessions = new ArrayList<>();
        for (Session session : SessionManager.getInstance().getSessionSet()) {
            if (CollectType.ANNOUNCE_APP == collectType && session.isAppType()) {
                ConfigSetting setting = SessionManager.getInstance().getConfigSetting(session.identifier, BusinessCase.ANNOUNCE_APP);
                if (null != setting && 1 == setting.value) {
                    sessions.add(session);
                }
            }
        }
        SessionsCollectAdapter adapter = new SessionsCollectAdapter(sessions);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            Session session = sessions.get(position);
            SessionManager.getInstance().clearUnreadSession(getActivity(), session);
            startActivity(ChatDetailActivity.newIntent(getActivity(), session.identifier));
        });
        RecyclerView list = rootView.findViewById(R.id.rv_sessions_collect);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
    }
}
