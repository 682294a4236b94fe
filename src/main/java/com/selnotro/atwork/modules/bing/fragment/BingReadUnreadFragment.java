package com.selnotro.atwork.modules.bing.fragment;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingMember;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingPostMessage;
import com.selnotro.atwork.manager.UserManager;
import com.velbevan.db.service.repository.BingMessageRepository;
import com.velbevan.db.service.repository.BingReceiptRepository;
import com.velbevan.newland.workplus.R;

import java.util.ArrayList;
import java.util.List;

import thread.pool.AsyncTaskExecutor;

/**
 * Who of a bing's members has confirmed it (their receipt is kept) and who has not, one list at
 * a time, the one asked for first; a tap on a member opens their profile.
 */
public class BingReadUnreadFragment extends Fragment {

    public enum ReadOrUnread {
        Read, Unread
    }

    private final List<BingMember> readMembers = new ArrayList<>();

    private final List<BingMember> unreadMembers = new ArrayList<>();

    private ReadOrUnread shown = ReadOrUnread.Unread;

    private TextView readTab;

    private TextView unreadTab;

    private ArrayAdapter<String> adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout tabs = new LinearLayout(getActivity());
        readTab = addTab(tabs, ReadOrUnread.Read);
        unreadTab = addTab(tabs, ReadOrUnread.Unread);
        layout.addView(tabs);
        ListView listView = new ListView(getActivity());
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            BingMember member = currentMembers().get(position);
            UserManager.getInstance().queryUser(getActivity(), member.userId, member.domainId, new UserInfoQueryListener(this));
        });
        layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        return layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ReadOrUnread type = (ReadOrUnread) getActivity().getIntent().getSerializableExtra("read_or_unread");
        if (null != type) {
            shown = type;
        }
        showList();
        loadMembers(getActivity().getIntent().getStringExtra("bing_id"));
    }

    @SuppressLint("StaticFieldLeak")
    private void loadMembers(final String bingId) {
        new AsyncTask<Void, Void, BingPostMessage>() {
            private List<String> confirmed;

            @Override
            protected BingPostMessage doInBackground(Void... params) {
                confirmed = BingReceiptRepository.getInstance().getSenders(bingId);
                return BingMessageRepository.getInstance().getMessage(bingId);
            }

            @Override
            protected void onPostExecute(BingPostMessage bing) {
                if (null == bing || !isAdded()) {
                    return;
                }
                for (BingMember member : bing.mMemberList) {
                    (confirmed.contains(member.userId) ? readMembers : unreadMembers).add(member);
                }
                showList();
            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }

    private TextView addTab(LinearLayout tabs, ReadOrUnread type) {
        TextView tab = new TextView(getActivity());
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        tab.setPadding(padding, padding, padding, padding);
        tab.setOnClickListener(v -> {
            shown = type;
            showList();
        });
        tabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return tab;
    }

    private List<BingMember> currentMembers() {
        return ReadOrUnread.Read == shown ? readMembers : unreadMembers;
    }

    private void showList() {
        readTab.setText(getString(R.string.bing_confirmed_count, readMembers.size()));
        unreadTab.setText(getString(R.string.bing_unconfirmed_count, unreadMembers.size()));
        readTab.setSelected(ReadOrUnread.Read == shown);
        unreadTab.setSelected(ReadOrUnread.Unread == shown);
        adapter.clear();
        for (BingMember member : currentMembers()) {
            adapter.add(member.name);
        }
    }
}
