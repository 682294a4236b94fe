/*
 * Shows one user found by the ids in the activity's intent. initViews wires the two buttons and
 * starts an asynchronous user query, and refreshView fills in the name, the avatar and the
 * dismiss-friend button once the user arrives. The invite button lists the login user's
 * organizations in a bottom dialog; a pick fetches the login user and hands the organizations, the
 * picked name and the dialog to OrgInviteShareListener. Dismissing a friend asks for confirmation
 * first, then shows the progress dialog and leaves the outcome to DismissFriendCallback.
 */
package com.selnotro.atwork.chat.share;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.AtworkApplicationLike;
import com.selnotro.atwork.api.sdk.users.UserAsyncNetService;
import com.selnotro.atwork.component.WorkplusBottomPopDialog;
import com.selnotro.atwork.component.alertdialog.AtworkAlertDialog;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.orgization.Organization;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.manager.FriendManager;
import com.selnotro.atwork.manager.OrganizationManager;
import com.selnotro.atwork.manager.UserManager;
import com.selnotro.atwork.support.BackHandledFragment;
import com.selnotro.atwork.utils.AvatarLoader;
import com.selnotro.atwork.utils.ErrorHandleUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's info: avatar and name, and an invitation into one of the login user's organizations,
 * sent to the user as an organization invite in a chat.
 */
public class UserInfoFragment extends BackHandledFragment {

    public static final String DATA_USER_ID = "DATA_USER_ID";
    public static final String DATA_DOMAIN_ID = "DATA_DOMAIN_ID";

    /**
     * Read from the intent in initViews; the query, the friend check and the dismissal all use it.
     */
    String mUserId;
    /**
     * Null until the query succeeds; refreshView draws nothing while it is null.
     */
    User mUser;
    ProgressDialog mProgressDialog;
    /**
     * Kept from onCreateView so that refreshView can still find the views when the query answers
     * later.
     */
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_user_info, container, false);
        return rootView;
    }

    @Override
    protected void initViews(View rootView) {
        // The id comes from the extras that UserInfoActivity.newIntent put.
        mUserId = mActivity.getIntent().getStringExtra(DATA_USER_ID);
        mProgressDialog = new ProgressDialog(mActivity);
        rootView.findViewById(R.id.user_info_org_invite).setOnClickListener(v -> showOrgInviteDialog());
        rootView.findViewById(R.id.user_info_dismiss_friend).setOnClickListener(v -> new AtworkAlertDialog(mActivity, AtworkAlertDialog.Type.SIMPLE)
                .setContentRes(R.string.ask_to_dismiss_friend)
                .setOnPositiveButtonClickListener(dialog -> {
                    // The progress dialog is shown before the request starts; the callback
                    // receives this fragment.
                    mProgressDialog.show();
                    UserManager.getInstance().dismissFriend(mActivity, mUserId, new DismissFriendCallback(this));
                }).show());
        UserManager.getInstance().queryUser(mActivity, mUserId, mActivity.getIntent().getStringExtra(DATA_DOMAIN_ID), new UserAsyncNetService.OnQueryUserListener() {
            @Override
            public void onSuccess(User user) {
                mUser = user;
                refreshView();
            }

            @Override
            public void networkFail(int errorCode, String errorMsg) {
                ErrorHandleUtil.handleUserError(errorCode, errorMsg);
            }
        });
    }

    /**
     * The query answers asynchronously, possibly after the fragment has left its activity; isAdded
     * keeps it from touching the views then. The dismiss button shows only while FriendManager
     * counts this user as a friend.
     */
    void refreshView() {
        if (null == mUser || !isAdded()) {
            return;
        }
        ((TextView) rootView.findViewById(R.id.user_info_name)).setText(mUser.getShowName());
        AvatarLoader.displayUserPhoto(mUser.avatar, (ImageView) rootView.findViewById(R.id.user_info_avatar), true, true);
        rootView.findViewById(R.id.user_info_dismiss_friend).setVisibility(FriendManager.getInstance().isFriend(mUserId) ? View.VISIBLE : View.GONE);
    }

    /** Lists the login user's organizations; the one picked is shared with this user. */
    private void showOrgInviteDialog() {
        String loginUserId = LoginUserInfo.getInstance().getLoginUserId(mActivity);
        List<Organization> orgList = OrganizationManager.getInstance().getOrganizationsOfUser(loginUserId);
        // The names are built in the order of orgList, so each entry of the dialog matches the
        // organization at the same place.
        List<String> names = new ArrayList<>();
        for (Organization organization : orgList) {
            names.add(organization.getNameI18n(BaseApplicationLike.baseContext));
        }
        WorkplusBottomPopDialog dialog = new WorkplusBottomPopDialog(mActivity);
        // The picked name is passed on rather than an index; the listener receives the full list
        // alongside it to match the name against.
        dialog.setItems(names, orgName -> AtworkApplicationLike.getLoginUser(new OrgInviteShareListener(this, orgList, orgName, dialog)));
        dialog.show();
    }
}
