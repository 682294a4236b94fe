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

import com.selnotro.atwork.api.sdk.discussion.DiscussionAsyncNetService;
import com.selnotro.atwork.api.sdk.discussion.responseJson.QueryReadOrUnreadResponseJson;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.infrastructure.model.discussion.DiscussionMember;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingMember;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingPostMessage;
import com.selnotro.atwork.manager.DiscussionManager;
import com.selnotro.atwork.manager.UserManager;
import com.selnotro.atwork.utils.ErrorHandleUtil;
import com.velbevan.db.service.repository.BingMessageRepository;
import com.velbevan.db.service.repository.BingReceiptRepository;
import com.velbevan.newland.workplus.R;

import java.util.ArrayList;
import java.util.List;

import thread.pool.AsyncTaskExecutor;

/**
 * Who of a bing's members has confirmed it (their receipt is kept) and who has not, or, given a
 * discussion_id and message_time, who of the discussion's other members has read the message and
 * who has not; one list at a time, the one asked for first; a tap on a member opens their profile.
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

    private int readLabel = R.string.bing_confirmed_count;

    private int unreadLabel = R.string.bing_unconfirmed_count;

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
        String discussionId = getActivity().getIntent().getStringExtra("discussion_id");
        if (null != discussionId) {
            readLabel = R.string.message_read_count;
            unreadLabel = R.string.message_unread_count;
            loadReaders(discussionId, getActivity().getIntent().getLongExtra("message_time", 0));
        }
        showList();
        if (null == discussionId) {
            loadMembers(getActivity().getIntent().getStringExtra("bing_id"));
        }
    }

    /**
     * The server's "read" list gives each member's latest read in the discussion: a member has read
     * the message when that time is at or after the message's delivery time; the others have not.
     */
    private void loadReaders(final String discussionId, final long messageTime) {
        DiscussionManager.getInstance().queryDiscussion(getActivity(), discussionId, new DiscussionAsyncNetService.OnQueryDiscussionListener() {
            @Override
            public void onSuccess(Discussion discussion) {
                DiscussionAsyncNetService.getInstance().queryReadOrUnread(getActivity(), "read", discussionId, reads -> {
                    if (!isAdded()) {
                        return;
                    }
                    List<String> readers = new ArrayList<>();
                    for (QueryReadOrUnreadResponseJson.QueryReadUnreadResultJson read : reads) {
                        if (read.time >= messageTime) {
                            readers.add(read.userId);
                        }
                    }
                    for (DiscussionMember discussionMember : discussion.members) {
                        if (User.isCurrentUser(getActivity(), discussionMember.userId)) {
                            continue;
                        }
                        BingMember member = new BingMember();
                        member.userId = discussionMember.userId;
                        member.domainId = discussionMember.domainId;
                        member.name = discussionMember.nickname;
                        (readers.contains(member.userId) ? readMembers : unreadMembers).add(member);
                    }
                    showList();
                });
            }

            @Override
            public void networkFail(int errorCode, String errorMsg) {
                ErrorHandleUtil.handleError(errorCode, errorMsg);
            }
        });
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
        readTab.setText(getString(readLabel, readMembers.size()));
        unreadTab.setText(getString(unreadLabel, unreadMembers.size()));
        readTab.setSelected(ReadOrUnread.Read == shown);
        unreadTab.setSelected(ReadOrUnread.Unread == shown);
        adapter.clear();
        for (BingMember member : currentMembers()) {
            adapter.add(member.name);
        }
    }
}
