package com.selnotro.atwork.modules.main.helper;

import android.content.Context;

import com.selnotro.atwork.api.sdk.BaseNetWorkListener;
import com.selnotro.atwork.api.sdk.auth.LoginAsyncNetService;
import com.selnotro.atwork.api.sdk.users.responseJson.ContactSyncResponse;
import com.selnotro.atwork.api.sdk.users.responseJson.FriendSyncRecord;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.infrastructure.model.orgization.Organization;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.manager.DiscussionManager;
import com.selnotro.atwork.manager.FriendManager;
import com.selnotro.atwork.manager.OrganizationManager;
import com.velbevan.db.service.repository.OrganizationRepository;

import java.util.ArrayList;
import java.util.List;

import thread.pool.AsyncTaskExecutor;

/**
 * Brings the logged-in user's data onto the device when the main screen starts: the contacts
 * (users and friend relations), the discussions, and the organizations (the first becomes current
 * when none is).
 */
public class LoginUserDataSyncHelper {

    public static void sync(Context context) {
        if (!LoginUserInfo.getInstance().isLogin(context)) {
            return;
        }
        LoginAsyncNetService service = new LoginAsyncNetService(context);
        service.syncContacts(new BaseNetWorkListener<ContactSyncResponse>() {
            @Override
            public void onSuccess(ContactSyncResponse response) {
                AsyncTaskExecutor.getInstance().execute(() -> FriendManager.getInstance().saveFriends(FriendSyncRecord.toUsers(response.contacts)));
            }

            @Override
            public void networkFail(int errorCode, String errorMsg) {
            }
        });
        service.getDiscussionList(new BaseNetWorkListener<List<Discussion>>() {
            @Override
            public void onSuccess(List<Discussion> discussions) {
                DiscussionManager.getInstance().saveDiscussions(context, discussions);
            }

            @Override
            public void networkFail(int errorCode, String errorMsg) {
            }
        });
        List<Organization> organizations = new ArrayList<>(OrganizationRepository.getInstance().getOrganizations(OrganizationManager.getInstance().getLoginUserOrgCodes()));
        OrganizationManager.getInstance().checkOrgListUpdate(context, organizations, new OrganizationManager.OnCheckOrgListUpdateListener() {
            @Override
            public void onRefresh(OrganizationManager.OrgSyncResult syncResult) {
            }

            @Override
            public void networkFail(int errorCode, String errorMsg) {
            }
        });
    }
}
