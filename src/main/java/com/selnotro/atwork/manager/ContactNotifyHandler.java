/*
 * Applies a contact change notification to the local contact list and then tells chat screens that
 * contacts changed. An added contact is stored by user id at once, then its user record is fetched
 * and saved with its online status. A removed contact is deleted by id, and any other operation
 * does nothing.
 */
package com.selnotro.atwork.manager;

import android.content.Context;

import com.velbevan.db.service.repository.ContactRepository;
import com.selnotro.atwork.api.sdk.users.UserAsyncNetService;
import com.selnotro.atwork.chat.share.ChatDataRefresher;
import com.selnotro.atwork.db.daoService.UserDaoService;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.newmessage.post.notify.ContactNotifyMessage;
import com.selnotro.atwork.utils.ErrorHandleUtil;

public class ContactNotifyHandler {

    public static void handleContactNotify(ContactNotifyMessage contactNotifyMessage, boolean isNormalContact) {
        final Context context = BaseApplicationLike.baseContext;
        if (ContactNotifyMessage.Operation.ADDED.equals(contactNotifyMessage.mOperation)) {
            // The id is stored before the fetch, so the contact stays in the repository even if
            // the request later fails.
            ContactRepository.getInstance().addContact(contactNotifyMessage.mContact.mUserId);
            UserManager.getInstance().fetchUser(context, contactNotifyMessage.mContact.mUserId, contactNotifyMessage.mContact.mDomainId, new UserAsyncNetService.OnUserCallBackListener() {
                @Override
                public void onFetchUserDataSuccess(Object... result) {
                    // The refresh for an added contact waits for the fetched record; a null result
                    // skips saving and refreshing.
                    User user = (User) result[0];
                    if (user != null) {
                        UserDaoService.getInstance().saveUser(user);
                        OnlineStatusManager.getInstance().updateOnlineStatus(user.userId, user.isOnline());
                        ChatDataRefresher.notifyContactsChanged(context);
                    }
                }

                @Override
                public void networkFail(int errorCode, String errorMsg) {
                    ErrorHandleUtil.handleError(errorCode, errorMsg);
                }
            });
        } else if (ContactNotifyMessage.Operation.REMOVED.equals(contactNotifyMessage.mOperation)) {
            // Removal needs no fetch, so listeners are told at once.
            ContactRepository.getInstance().deleteContact(contactNotifyMessage.mContact.mUserId);
            ChatDataRefresher.notifyContactsChanged(context);
        }

    }

}
