/*
 * Loads the discussion on a background executor and removes the login user's id from its member
 * ids. The remaining ids are turned into contact items through MemberUtil and given to
 * UserSelectActivity as its candidate list. The control action supplies the preselection and the
 * limit, and the discussion name becomes the picker's title. The picker's result code and data are
 * passed back unchanged, so this screen adds nothing of its own to what the caller receives.
 */
package com.selnotro.atwork.modules.group.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.manager.DiscussionManager;
import com.selnotro.atwork.modules.group.module.DiscussionMemberSelectControlAction;
import com.selnotro.atwork.modules.group.module.UserSelectControlAction;
import com.selnotro.atwork.support.BaseActivity;
import com.selnotro.atwork.utils.MemberUtil;

import java.util.ArrayList;
import java.util.List;

import thread.pool.AsyncTaskExecutor;

/**
 * Picks among the members of a discussion (the action's discussionName holds its id), but the
 * login user: the user picker offers them, the picks stay in UserSelectActivity's shared
 * selection, and this screen closes with the picker's result.
 */
public class DiscussionMemberSelectActivity extends BaseActivity {

    private static final String DATA_DISCUSSION_MEMBER_SELECT = "DATA_DISCUSSION_MEMBER_SELECT";

    public static Intent getIntent(Context context, DiscussionMemberSelectControlAction action) {
        Intent intent = new Intent(context, DiscussionMemberSelectActivity.class);
        intent.putExtra(DATA_DISCUSSION_MEMBER_SELECT, action);
        return intent;
    }

    /**
     * Same intent as getIntent.
     */
    public static Intent newIntent(Context context, DiscussionMemberSelectControlAction action) {
        return getIntent(context, action);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the state bundle is non-null, so the picker is not opened a second
        // time. The open picker's result still arrives in onActivityResult.
        if (null == savedInstanceState) {
            loadMembers(getIntent().getParcelableExtra(DATA_DISCUSSION_MEMBER_SELECT));
        }
    }

    @SuppressLint("StaticFieldLeak")
    private void loadMembers(DiscussionMemberSelectControlAction action) {
        new AsyncTask<Void, Void, Discussion>() {
            @Override
            protected Discussion doInBackground(Void... params) {
                // The read is synchronous, which is why it runs in doInBackground. The action's
                // discussionName is passed where the discussion id goes.
                return DiscussionManager.getInstance().getDiscussionSync(DiscussionMemberSelectActivity.this, action.getDiscussionName(), false);
            }

            @Override
            protected void onPostExecute(Discussion discussion) {
                // With no discussion the screen closes without setting a result, so the caller
                // sees RESULT_CANCELED.
                if (null == discussion) {
                    finish();
                    return;
                }
                List<String> memberIds = discussion.getMemberIds();
                // remove(Object) drops the first id equal to the login user's id, if it is
                // present.
                memberIds.remove(LoginUserInfo.getInstance().getLoginUserId(DiscussionMemberSelectActivity.this));
                // The picker opens only once the member ids have been resolved to contact items in
                // the callback.
                MemberUtil.queryContactItems(DiscussionMemberSelectActivity.this, memberIds, discussion.orgCode, items -> openPicker(action, discussion, items));
            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }

    private void openPicker(DiscussionMemberSelectControlAction action, Discussion discussion, List<ShowListItem> members) {
        UserSelectControlAction controlAction = new UserSelectControlAction();
        // Giving extra items makes UserSelectActivity show exactly these members and skip its own
        // user query.
        controlAction.setExtraItems(new ArrayList<>(members));
        // With excludeSelected false, the action's current members stay in the list and show as
        // ticked instead of being hidden.
        controlAction.setExcludeSelected(false);
        controlAction.setSelectedItems(action.getMemberList());
        controlAction.setMaxCount(action.getMaxCount());
        controlAction.setHint(discussion.name);
        // Request code 1 is not checked when the result comes back.
        startActivityForResult(UserSelectActivity.getIntent(this, controlAction), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request's result is forwarded as is, including a null data intent on cancel.
        setResult(resultCode, data);
        finish();
    }
}
