/*
 * Starts four separate background loads for the logged-in user and returns at once; none waits for
 * another or for the caller. Contacts are turned into users and saved on a task executor, and the
 * discussion list is saved through DiscussionManager. The domain settings load and the
 * organization update check both end by asking AboutMeFragment to refresh. Every failure callback
 * here is empty. Nothing is requested when no user is logged in.
 */
package com.selnotro.atwork.modules.main.helper;

import android.content.Context;

import com.selnotro.atwork.api.sdk.BaseNetWorkListener;
import com.selnotro.atwork.api.sdk.auth.LoginAsyncNetService;
import com.selnotro.atwork.api.sdk.setting.DynamicPropertiesAsyncNetService;
import com.selnotro.atwork.api.sdk.users.responseJson.ContactSyncResponse;
import com.selnotro.atwork.api.sdk.users.responseJson.FriendSyncRecord;
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.infrastructure.model.domain.DomainSettings;
import com.selnotro.atwork.infrastructure.model.orgization.Organization;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.manager.DiscussionManager;
import com.selnotro.atwork.manager.FriendManager;
import com.selnotro.atwork.manager.OrganizationManager;
import com.selnotro.atwork.modules.aboutme.fragment.AboutMeFragment;
import com.velbevan.db.service.repository.OrganizationRepository;

import java.util.ArrayList;
import java.util.List;

import thread.pool.AsyncTaskExecutor;

/**
 * Brings the logged-in user's data onto the device when the main screen starts: the contacts
 * (users and friend relations), the discussions, the domain's settings, and the organizations (the
 * first becomes current when none is) with the user's employee record in each; the "me" tab's rows
 * are built again when the settings or the organizations arrive.
 */
public class LoginUserDataSyncHelper {

    public static void sync(Context context) {
        // Without a login there is no account to sync, so none of the four requests is sent.
        if (!LoginUserInfo.getInstance().isLogin(context)) {
            return;
        }
        // One service instance issues both the contact request and the discussion request.
        LoginAsyncNetService service = new LoginAsyncNetService(context);
        service.syncContacts(new BaseNetWorkListener<ContactSyncResponse>() {
            @Override
            public void onSuccess(ContactSyncResponse response) {
                // The conversion and the save are posted to AsyncTaskExecutor instead of running
                // inside the callback itself.
                AsyncTaskExecutor.getInstance().execute(() -> FriendManager.getInstance().saveFriends(FriendSyncRecord.toUsers(response.contacts)));
            }

            @Override
            public void networkFail(int errorCode, String errorMsg) {
            }
        });
        service.getDiscussionList(new BaseNetWorkListener<List<Discussion>>() {
            @Override
            public void onSuccess(List<Discussion> discussions) {
                // Saved directly in the callback, with the context that sync was given.
                DiscussionManager.getInstance().saveDiscussions(context, discussions);
            }

            @Override
            public void networkFail(int errorCode, String errorMsg) {
            }
        });
        // The true flag goes straight to loadDomainSettings. Only the success callback refreshes
        // the "me" tab; both failure callbacks do nothing.
        DomainSettingsManager.getInstance().loadDomainSettings(context, true, new DynamicPropertiesAsyncNetService.OnDomainSettingsListener() {
            @Override
            public void onDomainSettingsCallback(DomainSettings domainSettings) {
                AboutMeFragment.refresh();
            }

            @Override
            public void onDomainSettingsFail() {
            }

            @Override
            public void networkFail(int errorCode, String errorMsg) {
            }
        });
        // The organizations already stored for the user's org codes are copied into a new list and
        // handed to the update check.
        List<Organization> organizations = new ArrayList<>(OrganizationRepository.getInstance().getOrganizations(OrganizationManager.getInstance().getLoginUserOrgCodes()));
        OrganizationManager.getInstance().checkOrgListUpdate(context, organizations, new OrganizationManager.OnCheckOrgListUpdateListener() {
            @Override
            public void onRefresh(OrganizationManager.OrgSyncResult syncResult) {
                // Any sync result triggers the refresh, whatever it holds.
                AboutMeFragment.refresh();
            }

            @Override
            public void networkFail(int errorCode, String errorMsg) {
            }
        });
    }
}
