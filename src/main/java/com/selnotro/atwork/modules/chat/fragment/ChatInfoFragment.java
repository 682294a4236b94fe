/*
 * Shows the settings screen for one chat session, whose identifier arrives as an Intent extra.
 * onCreate loads the session and finishes the activity if none is found. initViews then wires the
 * member grid, the three switches, and the QR code and message history rows. For a discussion it
 * also queries the discussion and fills the grid through refreshDiscussionInfo. Switch requests
 * are sent with callback objects that are handed this fragment and the tapped value, and the
 * package-visible methods such as updateSwitchState, onConversationSettingChanged and
 * restoreWeChatSwitch apply that value to the switches and the local settings.
 */
package com.selnotro.atwork.modules.chat.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.api.sdk.discussion.DiscussionAsyncNetService;
import com.selnotro.atwork.api.sdk.discussion.requestJson.DiscussionSettingsRequest;
import com.selnotro.atwork.api.sdk.session.defaults.DefaultSessionConfig;
import com.selnotro.atwork.api.sdk.settings.conversation.model.ConversationParticipant;
import com.selnotro.atwork.component.LoadingDialogController;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.model.SessionType;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.model.app.App;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.infrastructure.model.discussion.DiscussionMember;
import com.selnotro.atwork.infrastructure.model.setting.BusinessCase;
import com.selnotro.atwork.infrastructure.model.setting.ConfigSetting;
import com.selnotro.atwork.infrastructure.model.setting.SourceType;
import com.selnotro.atwork.infrastructure.support.HistoricalMessageConfig;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.manager.AppManager;
import com.selnotro.atwork.manager.DiscussionManager;
import com.selnotro.atwork.modules.chat.activity.GroupQrcodeActivity;
import com.selnotro.atwork.modules.chat.adapter.CanOperationType;
import com.selnotro.atwork.modules.chat.adapter.ChatInfoAdapter;
import com.selnotro.atwork.modules.chat.data.SessionManager;
import com.selnotro.atwork.infrastructure.utils.HandleInfoUtil;
import com.selnotro.atwork.modules.group.activity.UserSelectActivity;
import com.selnotro.atwork.modules.group.module.UserSelectControlAction;
import thread.pool.DbExecutor;
import com.selnotro.atwork.modules.chat.util.ChatUtil;
import com.selnotro.atwork.modules.configSettings.manager.ConfigSettingsManagerImpl;
import com.selnotro.atwork.support.BackHandledFragment;
import com.selnotro.atwork.utils.ErrorHandleUtil;
import com.velbevan.workplus.module.chat.tag.MessageHistoryActivity;
import com.velbevan.workplus.module.chat.tag.MessageHistoryViewAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import kotlin.Unit;

/**
 * The chat-info screen of one session: its members, and switches to keep it on top, to shield
 * its notifications and (for a discussion) to sync it with WeChat. A switch changes only once the
 * server has taken the new value.
 */
public class ChatInfoFragment extends BackHandledFragment {

    /**
     * Intent extra key read in onCreate; the host activity's intent must carry the session
     * identifier under it, or the screen closes.
     */
    public static final String DATA_SESSION_IDENTIFIER = "DATA_SESSION_IDENTIFIER";

    /** The member grid's add cell and a member's remove mark. */
    public interface AddOrRemoveListener {
        void add();

        /**
         * The dialog is shown by the implementation here and dismissed by MemberChangeListener on
         * both success and failure.
         */
        void remove(ShowListItem item, LoadingDialogController loadingDialog);
    }

    /**
     * Loaded once in onCreate; null means the activity is finishing, and initViews then builds
     * nothing.
     */
    Session session;
    String sessionIdentifier;
    /** The discussion of a discussion session, once it is loaded; else null. */
    Discussion discussion;

    /**
     * Assigned in initViews; refreshView and the update methods write their checked state
     * afterwards, so they must not run before initViews.
     */
    CompoundButton topSwitch;
    CompoundButton shieldSwitch;
    CompoundButton weChatSwitch;
    private ChatInfoAdapter adapter;
    private LoadingDialogController loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for every later call that needs a Context or must post back to the UI thread.
        activity = getActivity();
        sessionIdentifier = activity.getIntent().getStringExtra(DATA_SESSION_IDENTIFIER);
        session = SessionManager.getInstance().getSessionSync(sessionIdentifier, null);
        // finish() does not stop the view lifecycle at once, which is why initViews checks the
        // session for null again.
        if (null == session) {
            activity.finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat_info, container, false);
    }

    @Override
    protected void initViews(View rootView) {
        if (null == session) {
            return;
        }
        ((TextView) rootView.findViewById(R.id.chat_info_name)).setText(session.name);
        loadingDialog = new LoadingDialogController(activity);
        // The adapter starts with no add or remove rights and the session itself as its only item;
        // refreshDiscussionInfo replaces both once a discussion has loaded, so other session types
        // keep this state.
        adapter = new ChatInfoAdapter(activity, CanOperationType.CanNotOperate, new AddOrRemoveListener() {
            /** The user picker; the picked users come back under request code 1. */
            @Override
            public void add() {
                UserSelectActivity.SelectedContactList.clear();
                startActivityForResult(UserSelectActivity.getIntent(activity, new UserSelectControlAction()), 1);
            }

            @Override
            public void remove(ShowListItem item, LoadingDialogController loadingDialog) {
                loadingDialog.showLoading();
                // Relies on the discussion field already being set; MemberChangeListener refetches
                // the discussion once the server has removed the member.
                DiscussionManager.getInstance().removeMember(activity, discussion.discussionId, item, new MemberChangeListener(loadingDialog));
            }
        }, loadingDialog);
        GridView grid = rootView.findViewById(R.id.chat_info_member_grid);
        grid.setAdapter(adapter);
        // the add cell picks users to add; the remove cell shows or hides the members' remove marks
        grid.setOnItemClickListener((parent, view, position, id) -> {
            // Cells of any other view type, the members themselves, do nothing on click here.
            if (0 == adapter.getItemViewType(position)) {
                adapter.addOrRemoveListener.add();
            } else if (1 == adapter.getItemViewType(position)) {
                adapter.toggleSelectMode();
            }
        });
        // Placeholder content until refreshDiscussionInfo supplies the member list.
        adapter.setItems(Collections.singletonList(session));

        topSwitch = rootView.findViewById(R.id.chat_info_top_switch);
        shieldSwitch = rootView.findViewById(R.id.chat_info_shield_switch);
        weChatSwitch = rootView.findViewById(R.id.chat_info_wechat_switch);
        // A tap flips the switch at once; it is put back until the server takes the new value.
        topSwitch.setOnClickListener(v -> {
            // CompoundButton toggles itself before the click listener runs, so this is the value
            // the user asked for. Example: unchecked, tap → checked is true, the switch goes back
            // to false, the request asks for sticky true, and the callback is handed true.
            boolean checked = topSwitch.isChecked();
            topSwitch.setChecked(!checked);
            DefaultSessionConfig request = new DefaultSessionConfig();
            request.setParticipant(participant());
            request.setStickyEnabled(checked);
            ConfigSettingsManagerImpl.INSTANCE.setConversationSettingRemote(request, new ChatInfoSwitchCallback(this, checked));
        });
        shieldSwitch.setOnClickListener(v -> {
            boolean checked = shieldSwitch.isChecked();
            shieldSwitch.setChecked(!checked);
            if (null != discussion) {
                DiscussionSettingsRequest request = new DiscussionSettingsRequest();
                request.conversationSettings = new DiscussionSettingsRequest.ConversationSettings();
                // Shielding means notifications off, hence the inverted value: checked true gives
                // notifyEnabled false.
                request.conversationSettings.notifyEnabled = !checked;
                DiscussionManager.getInstance().updateDiscussionSettings(activity, discussion.discussionId, request, new ConversationSettingCallback(this, checked));
                return;
            }
            DefaultSessionConfig request = new DefaultSessionConfig();
            request.setParticipant(participant());
            request.setNotifyEnabled(!checked);
            // For non-discussion sessions, a failure only reports the error, and the switch keeps
            // the old value it was set back to above.
            ConfigSettingsManagerImpl.INSTANCE.setConversationSettingRemote(request, new com.selnotro.atwork.api.sdk.BaseCallBackNetWorkListener() {
                @Override
                public void onSuccess() {
                    new ConversationToastCallback(ChatInfoFragment.this, checked).onSetConversationsSuccess();
                }

                @Override
                public void networkFail(int errorCode, String errorMsg) {
                    ErrorHandleUtil.handleError(errorCode, errorMsg);
                }
            });
        });
        weChatSwitch.setOnClickListener(v -> {
            boolean checked = weChatSwitch.isChecked();
            weChatSwitch.setChecked(!checked);
            DiscussionSettingsRequest request = new DiscussionSettingsRequest();
            // Unlike top and shield, the WeChat value is sent as tapped, not inverted.
            request.weixinSyncEnabled = checked;
            DiscussionManager.getInstance().updateDiscussionSettings(activity, sessionIdentifier, request, new WeChatConversationCallback(this, checked));
        });
        // The WeChat sync row exists only for discussions, matching the only kind of session whose
        // settings go through DiscussionManager.
        rootView.findViewById(R.id.chat_info_wechat_item).setVisibility(SessionType.Discussion.equals(session.type) ? View.VISIBLE : View.GONE);
        // A discussion's QR code, once the discussion is loaded.
        rootView.findViewById(R.id.rl_group_qrcode).setVisibility(SessionType.Discussion.equals(session.type) ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.rl_group_qrcode).setOnClickListener(v -> {
            if (null != discussion) {
                startActivity(GroupQrcodeActivity.newIntent(activity, discussion));
            }
        });
        // An app's chat offers the app's message history, where the BeeWorks settings make it searchable.
        HistoricalMessageConfig historyConfig = new HistoricalMessageConfig();
        // Synced before getHistoryEnabled is read, so the visibility below uses the service's
        // value.
        historyConfig.syncFromService();
        View history = rootView.findViewById(R.id.rl_message_history);
        // Both conditions must hold: history enabled, and the session type is one of the four app
        // types; a discussion or a person-to-person chat never shows the row.
        history.setVisibility(historyConfig.getHistoryEnabled()
                && EnumSet.of(SessionType.Service, SessionType.LightApp, SessionType.NativeApp, SessionType.SystemApp).contains(session.type) ? View.VISIBLE : View.GONE);
        // The app is looked up by the session identifier and org at tap time, not when the view is
        // built; on failure only the error is shown and no screen opens.
        history.setOnClickListener(v -> AppManager.getInstance().queryApp(activity, session.identifier, session.orgId, new AppManager.GetAppFromMultiListener() {
            @Override
            public void onSuccess(App app) {
                startActivity(MessageHistoryActivity.newIntent(activity, new MessageHistoryViewAction(app)));
            }

            @Override
            public void networkFail(int errorCode, String errorMsg) {
                ErrorHandleUtil.handleError(errorCode, errorMsg);
            }
        }));

        // The switches get their stored values first; the discussion query below only affects the
        // member grid.
        refreshView();
        if (SessionType.Discussion.equals(session.type)) {
            // The result is kept in the field that the QR code row, the member add and remove
            // actions and MemberChangeListener all read.
            DiscussionManager.getInstance().queryDiscussion(activity, sessionIdentifier, new DiscussionAsyncNetService.OnQueryDiscussionListener() {
                @Override
                public void onSuccess(Discussion found) {
                    discussion = found;
                    refreshDiscussionInfo();
                }

                @Override
                public void networkFail(int errorCode, String errorMsg) {
                    ErrorHandleUtil.handleModuleError(ErrorHandleUtil.Module.Group, errorCode, errorMsg);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches add(); without a loaded discussion there is no id to add members
        // to, so the result is dropped.
        if (1 == requestCode && Activity.RESULT_OK == resultCode && null != discussion) {
            loadingDialog.showLoading();
            // Reads the static selection that add() cleared before opening the picker, converted
            // by HandleInfoUtil.transferList into the form addMembers takes.
            DiscussionManager.getInstance().addMembers(activity, discussion.discussionId,
                    HandleInfoUtil.transferList(UserSelectActivity.SelectedContactList.getSelectedList()), new MemberChangeListener(loadingDialog));
        }
    }

    /** Once the server has changed the members, the discussion is fetched again and shown. */
    private class MemberChangeListener implements DiscussionAsyncNetService.HandledResultListener {
        private final LoadingDialogController loadingDialog;

        MemberChangeListener(LoadingDialogController loadingDialog) {
            this.loadingDialog = loadingDialog;
        }

        @Override
        public void success() {
            // fetchDiscussionFromServer returns its result directly, so it runs on the DbExecutor
            // thread and the view work is posted back with runOnUiThread.
            DbExecutor.getInstance().execute(() -> {
                Discussion fetched = DiscussionManager.getInstance().fetchDiscussionFromServer(activity, discussion.discussionId);
                activity.runOnUiThread(() -> {
                    // The dialog closes whether or not the fetch returned a discussion; a null
                    // fetch leaves the field and the grid unchanged.
                    loadingDialog.dismissLoading();
                    if (null != fetched) {
                        DiscussionManager.getInstance().addToCache(fetched);
                        discussion = fetched;
                        refreshDiscussionInfo();
                    }
                });
            });
        }

        @Override
        public void networkFail(int errorCode, String errorMsg) {
            loadingDialog.dismissLoading();
            ErrorHandleUtil.handleModuleError(ErrorHandleUtil.Module.Group, errorCode, errorMsg);
        }
    }

    private ConversationParticipant participant() {
        // The participant sent with a top or shield request names the session by identifier and
        // domain, with its type mapped through SourceType.valueOf and lowercased; the first
        // argument is left null.
        return new ConversationParticipant(null, session.identifier, session.domainId, SourceType.valueOf(session.type).name().toLowerCase());
    }

    /** Shows the stored top and shield settings of the session. */
    void refreshView() {
        // Guards against writing the switches when the fragment is no longer attached to its
        // activity.
        if (!isAdded()) {
            return;
        }
        ConfigSettingsManagerImpl.INSTANCE.isSessionTop(session, top -> {
            topSwitch.setChecked(top);
            return Unit.INSTANCE;
        });
        ConfigSettingsManagerImpl.INSTANCE.isSessionShield(session, shield -> {
            shieldSwitch.setChecked(shield);
            return Unit.INSTANCE;
        });
    }

    /** The server took the top value: it is stored for the session, and the session list sorts again. */
    void updateSwitchState(boolean checked) {
        // Example: the server accepted sticky true, so the switch becomes checked and a
        // SESSION_TOP setting with value 1 is saved.
        topSwitch.setChecked(checked);
        saveSetting(BusinessCase.SESSION_TOP, checked);
    }

    /** The server took the shield value of the discussion. */
    void updateConversationSetting(Discussion discussion, boolean checked) {
        onConversationSettingChanged(checked);
    }

    /** The server took the shield value: it is stored for the session. */
    void onConversationSettingChanged(boolean checked) {
        shieldSwitch.setChecked(checked);
        saveSetting(BusinessCase.SESSION_SHIELD, checked);
    }

    private void saveSetting(BusinessCase businessCase, boolean checked) {
        ConfigSetting setting = new ConfigSetting(session.identifier, SourceType.valueOf(session.type), businessCase);
        // Settings store the flag as an int: 1 for on, 0 for off.
        setting.value = checked ? 1 : 0;
        // in the cache at once, so the view redrawn next reads the new value, not the stored one
        SessionManager.getInstance().saveConfigSetting(setting);
        // The session list is refreshed only after the local save completes, so its order and
        // shield marks read the saved value.
        ConfigSettingsManagerImpl.INSTANCE.setSessionSettingLocal(setting, saved -> {
            ChatUtil.refreshSessionList();
            return Unit.INSTANCE;
        });
    }

    /** The WeChat value was refused: the switch shows the value it had before. */
    void restoreWeChatSwitch(boolean checked) {
        // The value passed is the one that was tapped. Example: tapped to true, the server
        // refused, and the switch returns to false.
        weChatSwitch.setChecked(!checked);
    }

    /**
     * Only updates DiscussionManager's cache; the discussion field and the grid are left as they
     * are.
     */
    void saveDiscussion(Discussion discussion) {
        DiscussionManager.getInstance().addToCache(discussion);
    }

    /** Shows the discussion's members; its owner may add and remove them. */
    void refreshDiscussionInfo() {
        // Returns before the discussion query answers, or once the fragment has been detached.
        if (null == discussion || !isAdded()) {
            return;
        }
        List<User> members = new ArrayList<>();
        // Each member is copied into a User with only id, domain, nickname and avatar, the form
        // the adapter's items use.
        for (DiscussionMember member : discussion.members) {
            User user = new User();
            user.userId = member.userId;
            user.domainId = member.domainId;
            user.name = member.nickname;
            user.avatar = member.avatar;
            members.add(user);
        }
        // Owners get CanAddAndRemove; every other member can only add.
        adapter.setOperationTypeAndItems(discussion.isOwner() ? CanOperationType.CanAddAndRemove : CanOperationType.OnlyCanAdd, members);
    }
}
