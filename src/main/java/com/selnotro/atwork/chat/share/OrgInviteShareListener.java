/*
 * After a user query succeeds, builds an organization invitation share message and opens a chat
 * with the fragment's user carrying it. It finds the organization whose localized name equals
 * orgName and looks up the queried user's employee record there for the inviter name. It fills the
 * article's description and inviter name and wraps the article in a ShareChatMessage sent as the
 * queried user. It then re-addresses the message to fragment.mUserId, updates that user session
 * and starts ChatDetailActivity with it.
 */
package com.selnotro.atwork.chat.share;

import com.selnotro.atwork.api.sdk.Employee.EmployeeAsyncNetService;
import com.selnotro.atwork.api.sdk.users.UserAsyncNetService;
import com.selnotro.atwork.component.WorkplusBottomPopDialog;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.Employee;
import com.selnotro.atwork.infrastructure.model.SessionType;
import com.selnotro.atwork.infrastructure.model.orgization.Organization;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ArticleItem;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage;
import com.selnotro.atwork.manager.EmployeeManager;
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity;
import com.selnotro.atwork.modules.chat.data.SessionManager;
import com.selnotro.atwork.modules.chat.model.SessionBuilder;
import com.selnotro.atwork.utils.ErrorHandleUtil;

import java.util.ArrayList;
import java.util.List;

class OrgInviteShareListener implements UserAsyncNetService.OnQueryUserListener {

    final UserInfoFragment fragment;

    /**
     * Raw list; onSuccess casts each element to Organization.
     */
    final List orgList;

    /**
     * Compared against each organization's localized name, not its code.
     */
    final String orgName;

    /**
     * Dismissed only after the chat screen is started; either network failure leaves it open.
     */
    final WorkplusBottomPopDialog popDialog;

    OrgInviteShareListener(UserInfoFragment fragment, List list, String s, WorkplusBottomPopDialog workplusbottompopdialog) {
        this.fragment = fragment;
        orgList = list;
        orgName = s;
        popDialog = workplusbottompopdialog;
    }

    @Override
    public void networkFail(int i, String s) {
        ErrorHandleUtil.handleUserError(i, s);
    }

    @Override
    public void onSuccess(User user) {
        // only the first organization whose name matches is shared
        for (Organization organization : (List<Organization>) orgList) {
            // Matching uses getNameI18n with the app context, while the description below is built
            // from organization.name.
            if (organization.getNameI18n(BaseApplicationLike.baseContext).equals(orgName)) {
                ArticleItem article = new ArticleItem();
                // The article is captured by the employee callback and completed only when that
                // query succeeds.
                article.setOrgInviteData(organization);
                // The lookup is by orgCode, and the queried user's employee show name becomes the
                // inviter name.
                EmployeeManager.getInstance().queryEmployeeInfo(fragment.mActivity, user.userId, organization.orgCode, new EmployeeAsyncNetService.QueryEmployeeInfoListener() {

                    @Override
                    public void networkFail(int i, String s) {
                        ErrorHandleUtil.handleEmployeeError(i, s);
                    }

                    @Override
                    public void onSuccess(Employee employee) {
                        article.mDescription = EmployeeManager.getInstance().getOrgInviteDescription(fragment.mActivity, organization.name, organization.domainId, user.userId, employee.getShowName());
                        article.mOrgInviterName = employee.getShowName();
                        // The message is first built with the queried user as sender. reGenerate
                        // then sets the receiver to fragment.mUserId in fragment.mUser's domain,
                        // with both participants typed as users.
                        ShareChatMessage message = ShareChatMessage.newSendShareMessage(article, user.userId, user.domainId, user.getShowName(), user.avatar, ParticipantType.User, BodyType.Share, ShareChatMessage.ShareType.OrgInviteBody);
                        message.reGenerate(fragment.mActivity, user.userId, fragment.mUserId, fragment.mUser.domainId, ParticipantType.User, ParticipantType.User, message.mBodyType, null, fragment.mUser, user.getShowName(), user.avatar);
                        List<ChatPostMessage> messageList = new ArrayList<>();
                        messageList.add(message);
                        // The session for fragment.mUser is updated before the chat screen opens
                        // with the one-message list.
                        SessionBuilder sessionBuilder = SessionBuilder.create(SessionType.User, fragment.mUser);
                        SessionManager.getInstance().updateSession(sessionBuilder);
                        fragment.startActivity(ChatDetailActivity.newIntent(fragment.mActivity, fragment.mUserId, messageList));
                        popDialog.dismiss();
                    }
                });
                // The loop stops after the first match, while its employee query completes
                // asynchronously afterwards.
                break;
            }
        }
    }
}
