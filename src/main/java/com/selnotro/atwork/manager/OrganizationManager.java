/*
 * Keeps the login user's organizations in step between the server, the local repositories and the
 * chat layer. Network and database work runs in AsyncTask background steps, and results reach
 * listener callbacks from onPostExecute on the main thread. Membership is stored as
 * OrgRelationship rows with a numeric type; the type-zero rows of the login user feed
 * getLoginUserOrgCodes and the lazily filled cachedOrgCodes set. Organization notices are routed
 * by operation (applying, rejected, approved) into relationship saves, notice sessions and system
 * chat messages. Leaving or losing an organization goes through removeOrgs, which strips its
 * discussions, unread messages, applies, apps and sessions and picks a new current organization
 * when needed.
 */
package com.selnotro.atwork.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.velbevan.cache.OrganizationCache;
import com.velbevan.db.service.repository.EmployeeRepository;
import com.velbevan.db.service.repository.OrgApplyRepository;
import com.velbevan.db.service.repository.OrgRelationshipRepository;
import com.velbevan.db.service.repository.OrganizationRepository;
import com.velbevan.db.service.repository.UnreadMessageRepository;
import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.api.sdk.NetWorkFailListener;
import com.selnotro.atwork.api.sdk.net.NetResponse;
import com.selnotro.atwork.api.sdk.organization.OrganizationAsyncNetService;
import com.selnotro.atwork.api.sdk.organization.OrganizationNetService;
import com.selnotro.atwork.api.sdk.organization.responseModel.CheckOrgsUpdateResponseJson;
import com.selnotro.atwork.api.sdk.organization.responseModel.EmployeesTreeResponseJson;
import com.selnotro.atwork.api.sdk.organization.responseModel.OrganizationListResponse;
import com.selnotro.atwork.api.sdk.organization.responseModel.QueryOrgResponseJson;
import com.selnotro.atwork.api.sdk.organization.responseModel.RecursionEmpListResponseJson;
import com.selnotro.atwork.api.sdk.organization.state.OrgCheckRequest;
import com.selnotro.atwork.api.sdk.organization.state.OrganizationState;
import com.selnotro.atwork.api.sdk.organization.state.PageParams;
import com.selnotro.atwork.api.sdk.util.ErrorDispatcher;
import com.selnotro.atwork.component.notice.session.OrgSessionHelper;
import com.selnotro.atwork.chat.avatar.EmployeeFlagHelper;
import com.selnotro.atwork.chat.share.ChatDataRefresher;
import com.selnotro.atwork.db.daoService.DiscussionDaoService;
import com.selnotro.atwork.db.daoService.OrganizationDaoService;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager;
import com.selnotro.atwork.infrastructure.manager.OrganizationSettingsManager;
import com.selnotro.atwork.infrastructure.model.ContactModel;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.model.SessionType;
import com.selnotro.atwork.infrastructure.model.app.App;
import com.selnotro.atwork.infrastructure.model.chat.SystemChatMessage;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.infrastructure.model.organizationSetting.OrganizationSettings;
import com.selnotro.atwork.infrastructure.model.orgization.OrgApply;
import com.selnotro.atwork.infrastructure.model.orgization.OrgRelationship;
import com.selnotro.atwork.infrastructure.model.orgization.Organization;
import com.selnotro.atwork.infrastructure.model.user.LoginUser;
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo;
import com.selnotro.atwork.infrastructure.newmessage.post.notify.OrgNotifyMessage;
import com.selnotro.atwork.infrastructure.shared.AppSettings2;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.utils.CollectionUtil;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.manager.listener.BaseQueryListener;
import com.selnotro.atwork.manager.model.DataResult;
import com.selnotro.atwork.manager.model.EmployeeFilterModel;
import com.selnotro.atwork.manager.model.OrganizationModel;
import com.selnotro.atwork.modules.aboutme.fragment.AboutMeFragment;
import com.selnotro.atwork.modules.app.dao.AppDaoService;
import com.selnotro.atwork.modules.chat.data.SessionManager;
import com.selnotro.atwork.modules.chat.model.SessionBuilder;
import com.selnotro.atwork.modules.chat.util.ChatUtil;
import com.selnotro.atwork.modules.chat.util.SystemMessageFactory;
import com.selnotro.atwork.route.installed.ClickStatisticsSync;
import com.selnotro.atwork.utils.ChatSaveUtil;
import com.selnotro.atwork.utils.ErrorHandleUtil;
import thread.pool.AsyncTaskExecutor;
import thread.pool.DbExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Singleton holding one mutable field, cachedOrgCodes, so every caller shares that set through
 * getInstance.
 */
public class OrganizationManager{

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static OrganizationManager instance = new OrganizationManager();
    /**
     * Stays null until getCachedOrgCodes builds it; addToCache, removeFromCache and resetCache do
     * nothing while it is null. The copy-on-write set lets readers iterate a snapshot while other
     * calls add or remove codes.
     */
    private CopyOnWriteArraySet<String> cachedOrgCodes = null;

    /**
     * Private so that the static instance is the only one.
     */
    private OrganizationManager() {
    }

    public static OrganizationManager getInstance() {
        return instance;
    }

    /**
     * Runs the query on the calling thread and returns null when it fails. A successful
     * organization is also put into OrganizationCache, which is why getOrganization can find it in
     * memory on a later call.
     */
    public Organization queryOrganization(Context context, String orgCode) {
        NetResponse response = OrganizationNetService.getInstance().queryOrg(context, orgCode);
        Organization organization = null;
        // The instanceof check guards the cast; a success carrying some other body falls through
        // to the error branch, so its status and message are reported.
        if (response.isJsonSuccess() && response.responseJson instanceof QueryOrgResponseJson) {
            organization = ((QueryOrgResponseJson) response.responseJson).organization;
            OrganizationCache.getInstance().putOrganization(organization);
        } else if (response.responseJson != null) {
            ErrorHandleUtil.handleError(response.responseJson.status, response.responseJson.message);
        }

        return organization;
    }

    @SuppressLint("StaticFieldLeak")
    public void loadRecursionEmployees(final Context context, final String orgId, final String domainId, final PageParams pageParams,
                                             final EmployeeFilterModel filterModel, final OrganizationAsyncNetService.OnQueryEmployeeListener listener) {

        // The request needs EmployeeFlagHelper and the network, so both run in doInBackground; the
        // listener is called only from onPostExecute.
        new AsyncTask<Void, Void, NetResponse>() {

            @Override
            protected NetResponse doInBackground(Void... voids) {
                // A null flag means no enable flag could be resolved for this filter and org. A
                // failed response is built here instead of sending the query, and onPostExecute
                // then hands it to ErrorDispatcher.
                Boolean enableFlag = EmployeeFlagHelper.resolveEmployeeFlag(context, filterModel, orgId);
                if (enableFlag == null) {
                    NetResponse response = NetResponse.create();
                    response.fail(null);
                    return response;
                }

                boolean editable = !filterModel.readOnly;

                // The request object carries the org id in its name field and the domain id in its
                // description field; visible is fixed to true and editable is the inverse of the
                // filter's readOnly.
                OrganizationState organizationState = new OrganizationState();
                organizationState.setName(orgId);
                organizationState.setDescription(domainId);
                organizationState.setEnabled(enableFlag);
                organizationState.setVisible(true);
                organizationState.setEditable(editable);
                organizationState.setConfig(pageParams);

                return OrganizationNetService.getInstance().queryRecursionEmployees(context, organizationState);
            }

            @Override
            protected void onPostExecute(NetResponse response) {
                // A success is cast straight to RecursionEmpListResponseJson and only its
                // employees list reaches the listener.
                if (response.isJsonSuccess()) {
                    RecursionEmpListResponseJson responseJSON = (RecursionEmpListResponseJson) response.responseJson;
                    listener.onSuccess(responseJSON.employees);
                } else {
                    ErrorDispatcher.dispatch(response, listener);
                }
            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }

    @SuppressLint("StaticFieldLeak")
    public void loadEmployeeTree(final Context context, final String orgId, final String domainId, final int level,
                                       final PageParams pageParams,
                                       final EmployeeFilterModel filterModel, final OrganizationAsyncNetService.OnEmployeeTreeLoadListener listener) {
        // Same flag check and request as loadRecursionEmployees, but the tree returned is
        // post-processed in the background so the listener gets nodes ready for display. This task
        // runs on AsyncTask.THREAD_POOL_EXECUTOR.
        new AsyncTask<String, Double, NetResponse>() {

            @Override
            protected NetResponse doInBackground(String... params) {
                Boolean enableFlag = EmployeeFlagHelper.resolveEmployeeFlag(context, filterModel, orgId);
                if (enableFlag == null) {
                    NetResponse response = NetResponse.create();
                    response.fail(null);
                    return response;
                }

                boolean editable = !filterModel.readOnly;

                OrganizationState organizationState = new OrganizationState();
                organizationState.setName(orgId);
                organizationState.setDescription(domainId);
                organizationState.setEnabled(enableFlag);
                organizationState.setVisible(true);
                organizationState.setEditable(editable);
                organizationState.setConfig(pageParams);

                NetResponse response;
                // The literal "-1" domain id selects the whole-tree query; any other value, null
                // included, queries by department.
                if ("-1".equals(domainId)) {
                    response = OrganizationNetService.getInstance().queryEmployeesTree(context, organizationState);

                } else {
                    response = OrganizationNetService.getInstance().queryEmployeesByDept(context, organizationState);

                }

                // Only a successful tree is annotated; a failed response is returned untouched for
                // onPostExecute to dispatch.
                if (response.isJsonSuccess()) {
                    EmployeesTreeResponseJson responseJSON = (EmployeesTreeResponseJson) response.responseJson;

                    for (ContactModel contactModel : responseJSON.organizations) {

                        if (contactModel == null) {
                            continue;
                        }

                        // Every top-level node counts as already loaded and expanded, and sits at
                        // the level the caller passed in.
                        contactModel.loaded = true;
                        contactModel.expand = true;
                        contactModel.level = level;


                        if (contactModel instanceof EmployeesTreeResponseJson.Organization) {
                            EmployeesTreeResponseJson.Organization organization = (EmployeesTreeResponseJson.Organization) contactModel;

                            if (!CollectionUtil.isEmpty(organization.employees)) {
                                // Fewer employees than the maximum page size means this was the
                                // last page, so the final employee is flagged as load-completed.
                                // With maxSize 20 and 7 employees returned, employees[6] is
                                // flagged; with exactly 20 returned nothing is flagged, because
                                // more may follow.
                                if (organization.employees.size() < pageParams.getMaxSize()) {
                                    organization.employees.get(organization.employees.size() - 1).isLoadCompleted = true;
                                }
                            }

                            if (!CollectionUtil.isEmpty(organization.children)) {
                                // Same last-page test for child organizations, but measured
                                // against the page size rather than the maximum size.
                                if (organization.children.size() < pageParams.getPageSize()) {
                                    organization.children.get(organization.children.size() - 1).isLoadCompleted = true;
                                }
                            }

                        }


                        // Direct children sit one level deeper than their parent, inherit its
                        // selected state, and record the parent's id so the tree can be walked
                        // back up.
                        for (ContactModel model : contactModel.subContactModel()) {
                            model.level = level + 1;
                            model.selected = contactModel.selected;
                            model.parentOrgId = contactModel.id;
                        }



                    }
                }

                return response;
            }

            @Override
            protected void onPostExecute(NetResponse response) {
                if (response.isJsonSuccess()) {
                    // The organizations list was already annotated in doInBackground; it is handed
                    // to the listener as is.
                    EmployeesTreeResponseJson responseJSON = (EmployeesTreeResponseJson) response.responseJson;
                    List<EmployeesTreeResponseJson.Organization> contactModelList = responseJSON.organizations;
                    listener.onSuccess(contactModelList);
                } else {
                    ErrorDispatcher.dispatch(response, listener);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Blocking call that returns null on failure, reporting the server's status and message when a
     * JSON body came back. Unlike queryOrganization it puts nothing into OrganizationCache.
     */
    public List<Organization> queryOrganizationList(Context context) {
        NetResponse response = OrganizationNetService.getInstance().queryOrgList(context);
        List<Organization> orgList = null;
        if (response.isJsonSuccess()) {
            OrganizationListResponse jsonResult = (OrganizationListResponse) response.responseJson;
            orgList = jsonResult.organizations;
        } else if (response.responseJson != null) {
            ErrorHandleUtil.handleError(response.responseJson.status, response.responseJson.message);
        }
        return orgList;
    }
    
    /**
     * Returns the first apply, in the list's order, whose org code appears in codes, or null when
     * none matches or the list is empty.
     */
    private OrgApply findMatchingApply(List<String> codes, List<OrgApply> applies) {
        for (OrgApply apply : applies) {
            if (codes.contains(apply.orgCode)) {
                return apply;
            }
        }
        return null;
    }

    /**
     * Brings the org notice session in line with the new member org codes. It is called from
     * syncMemberOrgs only after the server's member list differed from the local one.
     */
    private void refreshOrgNoticeSession(List<String> memberOrgCodes) {
        // Only the single session keyed by OrgNotifyMessage.FROM is looked up; without it, only
        // the chat list refresh at the end runs.
        Session session = SessionManager.getInstance().getSessionSync(OrgNotifyMessage.FROM, null);

        if (session != null) {
            List<OrgApply> allApplies = OrgApplyRepository.getInstance().getOrgApplies();
            OrgApply lastOrgApply = this.findMatchingApply(memberOrgCodes, allApplies);

            //更新组织提醒会话的申请人以及申请时间
            if (lastOrgApply != null) {
                session.applicantId = lastOrgApply.applicantId;
                session.applyTime = lastOrgApply.applyTime;
                // Unread ids are reloaded by the session's identifier so the session's count
                // matches what is still stored before it is saved.
                List<String> unreadMsgIds = UnreadMessageRepository.getInstance().getUnreadMessageIdsByChat(session.identifier);
                session.setUnreadMessageIds(unreadMsgIds, true);
                SessionManager.getInstance().updateSessionAndIndex(session);
            } else {
                // With no apply left for any member org, the notice session is deleted after its
                // unread ids are refreshed.
                List<String> unReadMsgIds = UnreadMessageRepository.getInstance().getUnreadMessageIdsByChat(session.identifier);
                session.setUnreadMessageIds(unReadMsgIds, true);
                SessionManager.getInstance().deleteSessionAsyncDefault(OrgNotifyMessage.FROM);
            }

        }
        // Runs whether or not a notice session existed, so the chat list redraws after any
        // membership change.
        ChatUtil.refreshChatList();
    }

    /**
     * Routes an organization notice by its operation; other operations are ignored. isActive tells
     * whether the notice came in live, which decides the membership check for applies, the system
     * notification, and how SessionManager processes system messages.
     */
    public void handleOrgNotify(final OrgNotifyMessage orgNotifyMessage, boolean isActive) {
        Context context = BaseApplicationLike.baseContext;
        // Used only in the applying branch; the rejected and approved branches read the login user
        // id separately.
        LoginUser userBasic = LoginUserInfo.getInstance().getLoginUserBasic(context);

        if (OrgNotifyMessage.Operation.APPLYING.equals(orgNotifyMessage.mOperation)) {
            // Notices that did not come in live are dropped when the org is not among the stored
            // org codes; live notices skip this check.
            if (!isActive) {
                List<String> memberOrgCodes = OrganizationRepository.getInstance().getAllOrgCodes();
                if (!memberOrgCodes.contains(orgNotifyMessage.mOrgCode)) {
                    return;
                }
            }
            if (userBasic.userId.equals(orgNotifyMessage.mAddresser.userId)) { //不接收自己发送的申请
                return;
            }

            // The applicant's pending relationship is stored under the applicant's user id, not
            // the login user's, so it does not count as a membership of the login user.
            OrgRelationship orgRelation = new OrgRelationship();
            orgRelation.orgCode = orgNotifyMessage.mOrgCode;
            orgRelation.userId = orgNotifyMessage.mAddresser.userId;
            orgRelation.type = 2; //type=2表示需要审批
            orgRelation.time = orgNotifyMessage.deliveryTime;

            List<OrgRelationship> orgRelationList = new ArrayList<>();
            orgRelationList.add(orgRelation);
            OrganizationDaoService.getInstance().saveOrgRelationships(orgRelationList);

            SessionBuilder sessionReceiver = SessionBuilder.create();
            sessionReceiver.setType(SessionType.Notice);

            String msgTitle = "\u7ec4\u7ec7\u7533\u8bf7";
            sessionReceiver.setTitle(msgTitle);
            sessionReceiver.setFrom(orgNotifyMessage.from);
            sessionReceiver.setDomainId(orgNotifyMessage.mFromDomain);
            sessionReceiver.setOrgCode(orgNotifyMessage.mOrgCode);

            // getOrCreateSession reuses the notice session when it already exists, so repeated
            // applies pile into one session instead of opening new ones.
            final Session session = SessionManager.getInstance().getOrCreateSession(sessionReceiver);
            SessionManager.getInstance().handleNotifyMessage(session, orgNotifyMessage);

            // A system notification is posted only for live notices and only when the domain
            // allows notifications; otherwise the session update is silent.
            if (isActive && DomainSettingsManager.getInstance().isNotificationEnabled()) {
                NotificationManager.getInstance().notifySession(context, session);
            }
        } else if (OrgNotifyMessage.Operation.REJECTED.equals(orgNotifyMessage.mOperation)) {
            String loginUserId = LoginUserInfo.getInstance().getLoginUserId(context);
            // A rejection audited by the login user needs no system message for that user, so
            // nothing is stored.
            if (loginUserId.equals(orgNotifyMessage.mAuditor.userId)) {
                return;
            }

            // Chat data is refreshed before the tip is built so the chat list reflects the
            // rejection along with the message.
            ChatDataRefresher.refresh(context);
            String tip, tipEnd;
            // Wording depends on who applied: if the login user is not the applicant, the tip
            // names the auditor and the applicant; otherwise it tells the login user their own
            // request was rejected. The user ids are compared ignoring case.
            if (!loginUserId.equalsIgnoreCase(orgNotifyMessage.mAddresser.userId)) {
                tip = context.getString(R.string.tip_rejected_someone_to_join_org, orgNotifyMessage.mOrgName, orgNotifyMessage.mAuditor.name, orgNotifyMessage.mAddresser.name);
                tipEnd = context.getString(R.string.tip_org_end_key);
            } else {
                tip = context.getString(R.string.tip_rejected_to_join_org, orgNotifyMessage.mOrgName, orgNotifyMessage.mAuditor.name);
                tipEnd = context.getString(R.string.tip_rejected_to_join_org_end_key);
            }
            // The tip and its closing text are joined with a single space before the system
            // message is built.
            tip = tip + " " + tipEnd;

            // The system message is handed to the session layer, saved, and then the chat list is
            // redrawn, in that order.
            SystemChatMessage systemMessage = SystemMessageFactory.createOrgNotifyMessage(tip, orgNotifyMessage);
            SessionManager.getInstance().processMessage(systemMessage, isActive);
            ChatSaveUtil.saveMessage(systemMessage);
            ChatUtil.refreshChatList();
        } else if (OrgNotifyMessage.Operation.APPROVED.equals(orgNotifyMessage.mOperation)) {
            // As with rejections, an approval audited by the login user itself is skipped
            // entirely.
            String loginUserId = LoginUserInfo.getInstance().getLoginUserId(context);
            if (loginUserId.equals(orgNotifyMessage.mAuditor.userId)) {
                return;
            }

            // Tries the server first for the full organization; if that fails, the basic
            // organization carried in the notice is used so joining can still go ahead.
            Organization organization =  queryOrganization(context, orgNotifyMessage.mOrgCode);
            if (organization == null) {
                organization = orgNotifyMessage.getBasicOrg();
            }
            List<Organization> orgList = new ArrayList<>();
            orgList.add(organization);

            // The login user gets a type-zero relationship to the new org, and that code goes into
            // cachedOrgCodes so membership checks see it at once.
            List<OrgRelationship> orgRelationshipList = OrgRelationship.buildRelationships(loginUserId, 0, orgList);
            OrganizationDaoService.getInstance().saveOrgRelationships(orgRelationshipList);
            OrganizationDaoService.getInstance().saveOrganizations(orgList);
            addToCache(OrgRelationship.extractOrgCodes(orgRelationshipList));

            // 判断当前设置的工作圈是否为空, 如果没有那么取默认值
            if (StringUtils.isBlank(AppSettings2.getInstance().getCurrentOrgCode(context))) {
                // Makes the joined org current only when no current org is set; an existing choice
                // is kept.
                CurrentOrgManager.getInstance().setCurrentOrg(context, organization.orgCode, false);
            }

            ChatDataRefresher.refresh(context);
            // Copied into a final local because the listener below captures it, and organization
            // may have been reassigned above.
            final Organization joinedOrganization = organization;
            AppManager.getInstance().syncAppList(context, organization.orgCode, new AppManager.OnSyncAppListListener() {
                @Override
                public void onSuccess() {
                    String currentOrgCode = AppSettings2.getInstance().getCurrentOrgCode(context);
                    // Click statistics sync only when the joined org is still the current one once
                    // the app list arrives.
                    if (currentOrgCode.equals(joinedOrganization.orgCode)) {
                        ClickStatisticsSync.sync();
                    }
                }

                @Override
                public void networkFail(int errorCode, String errorMsg) {
                    ErrorHandleUtil.handleError(errorCode, errorMsg);
                }
            });


            String tip;
            // Approval wording follows the same split as rejection: a third-party message naming
            // auditor and applicant when someone else applied, or a short message when the login
            // user applied.
            if (!loginUserId.equalsIgnoreCase(orgNotifyMessage.mAddresser.userId)) {
                tip = context.getString(R.string.tip_approved_to_join_org_by_admin, orgNotifyMessage.mOrgName, orgNotifyMessage.mAuditor.name, orgNotifyMessage.mAddresser.name)
                        + " " + context.getString(R.string.tip_org_end_key);
            } else {
                tip = context.getString(R.string.tip_approved_to_join_org, orgNotifyMessage.mOrgName);
            }

            // Built after the tip, then processed, saved and shown in the same order as in the
            // rejected branch.
            SystemChatMessage systemMessage = SystemMessageFactory.createOrgNotifyMessage(tip, orgNotifyMessage);

            SessionManager.getInstance().processMessage(systemMessage, isActive);
            ChatSaveUtil.saveMessage(systemMessage);
            ChatUtil.refreshChatList();
            CurrentOrgManager.getInstance().setLastSyncTime(context, -1L);

        }
    }

    /**
     * Does nothing before the cache exists; the repository is the source the next
     * getCachedOrgCodes reads from.
     */
    public void removeFromCache(List<String> orgCodes) {
        if (cachedOrgCodes != null) {
            cachedOrgCodes.removeAll(orgCodes);
        }
    }

    public interface OnRemoveOrgListener extends NetWorkFailListener {
        void onSuccess();
    }

    /**
     * Asks the server to update the org membership and, only when that succeeds, cleans up locally
     * in the same background task before the listener hears about it.
     */
    @SuppressLint("StaticFieldLeak")
    public void removeOrganization(final Context context, final String orgCode, final OnRemoveOrgListener listener) {
        new AsyncTask<Void, Void, NetResponse>() {

            @Override
            protected NetResponse doInBackground(Void... voids) {
                NetResponse response = OrganizationNetService.getInstance().updateOrg(context, orgCode);
                if (response.isJsonSuccess()) {
                    // The explicit deletes of the organization, the type-zero relationship and the
                    // login user's employee row come first; removeOrg then does the full teardown
                    // of cache, discussions, apps, sessions and current-org choice.
                    OrganizationRepository.getInstance().deleteOrganization(orgCode);
                    //remove org and employees from db
                    String userId = LoginUserInfo.getInstance().getLoginUserId(context);
                    List<String> orgCodes = new ArrayList<>();
                    orgCodes.add(orgCode);
                    OrgRelationshipRepository.getInstance().deleteByUserIdAndOrgCodes(userId, 0, orgCodes);
                    EmployeeRepository.getInstance().deleteEmployee(orgCode, LoginUserInfo.getInstance().getLoginUserId(context));
                    OrganizationManager.getInstance().removeOrg(context, orgCode);
                }
                return response;
            }

            @Override
            protected void onPostExecute(NetResponse response) {
                // The listener gets onSuccess only after the local cleanup has finished; failures
                // go through ErrorDispatcher.
                if (response.isJsonSuccess()) {
                    listener.onSuccess();
                } else {
                    ErrorDispatcher.dispatch(response, listener);
                }
            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }

    /**
     * Replaces the cached codes with orgCodes. While the cache is still null, neither the clear
     * nor the add happens, so it stays null until getCachedOrgCodes builds it.
     */
    public void resetCache(List<String> orgCodes) {
        if (cachedOrgCodes != null) {
            cachedOrgCodes.clear();
        }
        addToCache(orgCodes);
    }

    public void addToCache(List<String> orgCodes) {
        if (cachedOrgCodes != null) {
            cachedOrgCodes.addAll(orgCodes);
        }
    }

    /**
     * An empty list returns early so no empty save reaches the DAO service; a null list would
     * throw here.
     */
    public void saveOrganizations(List<Organization> organizations) {
        if (organizations.isEmpty()) {
            return;
        }
        OrganizationDaoService.getInstance().saveOrganizations(organizations);
    }

    /**
     * updated is true when any of the three sync steps changed local data. organizations is the
     * caller's own list, which checkOrgListUpdate has edited in place.
     */
    public class OrgSyncResult {
        public boolean updated;
        public List<Organization> organizations;

        public OrgSyncResult(boolean updated, List<Organization> organizations) {
            this.updated = updated;
            this.organizations = organizations;
        }
    }

    public interface OnCheckOrgListUpdateListener extends NetWorkFailListener {
        void onRefresh(OrgSyncResult syncResult);
    }

    /**
     * Sends the given organizations to the server and applies its answer in three steps: updated
     * organizations, member codes, deleted codes. The passed list is edited in place and comes
     * back inside OrgSyncResult.
     */
    @SuppressLint("StaticFieldLeak")
    public void checkOrgListUpdate(final Context context, final List<Organization> organizations, final OnCheckOrgListUpdateListener listener) {

        new AsyncTask<Void, Void, DataResult<OrgSyncResult>>() {

            @Override
            protected DataResult<OrgSyncResult> doInBackground(Void... params) {

                DataResult<OrgSyncResult> dataResult = new DataResult<>();
                OrgCheckRequest request = OrgCheckRequest.fromOrganizations(organizations);
                // Blocking network call made inside doInBackground.
                NetResponse response = OrganizationNetService.getInstance().checkOrgsUpdate(context, request);

                if (response.isJsonSuccess()) {
                    boolean updated = false;
                    CheckOrgsUpdateResponseJson responseJSON = (CheckOrgsUpdateResponseJson) response.responseJson;

                    // The order matters: merging updated orgs first puts them in the list before
                    // member marking sets their loginUserId, and deletion runs last so a deleted
                    // org is removed even if it was just merged.
                    updated = syncUpdatedOrgs(updated, responseJSON);

                    updated = syncMemberOrgs(updated, responseJSON);

                    updated = syncDeletedOrgs(updated, responseJSON);

                    dataResult.data = new OrgSyncResult(updated, organizations);
                    // Settings sync and the per-org employee query use the list after merging and
                    // deletion, so removed orgs are not queried.
                    OrganizationSettingsManager.getInstance().syncSettings(context, organizations);
                    for (Organization organization : organizations) {
                        EmployeeManager.getInstance().queryEmpInSync(context, LoginUserInfo.getInstance().getLoginUserId(context), organization.orgCode);
                    }

                    // The sync status is set only on success; after a failure it is left
                    // unchanged.
                    LoginUserInfo.getInstance().setOrganizationSyncStatus(BaseApplicationLike.baseContext, true);
                }

                // The response is attached on both paths; data stays null on failure, which is the
                // signal onPostExecute uses to dispatch the error.
                dataResult.netResponse = response;
                return dataResult;
            }

            // Any deleted code marks the result as updated, drops those orgs from the caller's
            // list, and runs the full removeOrgs teardown for them.
            private boolean syncDeletedOrgs(boolean updated, CheckOrgsUpdateResponseJson responseJSON) {
                //删除的组织,需要手动Application表中删除的应用
                if (!CollectionUtil.isEmpty(responseJSON.result.deletedOrgCodes)) {
                    updated = true;
                    removeDeletedFromList(responseJSON);
                    OrganizationManager.getInstance().removeOrgs(context, responseJSON.result.deletedOrgCodes);
                }
                return updated;
            }

            // Matches codes ignoring case and removes through the iterator so the list can change
            // while it is walked; null entries are skipped and stay in the list.
            private void removeDeletedFromList(CheckOrgsUpdateResponseJson responseJSON) {
                Iterator<Organization> it = organizations.iterator();
                while (it.hasNext()) {
                    Organization org = it.next();
                    if (org == null) {
                        continue;
                    }
                    boolean needToDel = false;
                    for (String orgCode : responseJSON.result.deletedOrgCodes) {
                        if (org.orgCode.equalsIgnoreCase(orgCode)) {
                            needToDel = true;
                            break;
                        }
                    }

                    if (needToDel) {
                        it.remove();
                    }
                }
            }

            // Rebuilds OrganizationCache's id set from the orgs the login user has joined, then
            // compares those codes with the server's member codes.
            private boolean syncMemberOrgs(boolean updated, CheckOrgsUpdateResponseJson responseJSON) {
                OrganizationCache.getInstance().clearIds();
                List<String> curMemberCodeList = new ArrayList<>();
                for (Organization org : organizations) {
                    if (org.isJoined(context)) {
                        curMemberCodeList.add(org.orgCode);
                        OrganizationCache.getInstance().addId(org.orgCode);
                    }
                }

                //判断之前与后面传来的组织code是否一致
                if (curMemberCodeList.size() != responseJSON.result.memberOrgCodes.size() || !curMemberCodeList.containsAll(responseJSON.result.memberOrgCodes)) {
                    String loginUserId = LoginUserInfo.getInstance().getLoginUserId(context);

                    List<OrgRelationship> orgRelationshipList = new ArrayList<>();
                    // Every server member code becomes a type-one relationship for the login user;
                    // replaceRelationships swaps out that user's existing type-one rows for these.
                    for (String orgCode : responseJSON.result.memberOrgCodes) {
                        OrgRelationship orgRelationship = new OrgRelationship();
                        orgRelationship.orgCode = orgCode;
                        orgRelationship.userId = loginUserId;
                        orgRelationship.type = 1;
                        orgRelationshipList.add(orgRelationship);
                    }

                    OrgRelationshipRepository.getInstance().replaceRelationships(loginUserId, 1, orgRelationshipList);
                    updated = true;
                    // Marking and the notice session refresh both use the server's codes, so the
                    // in-memory list and the session match the stored relationships.
                    markMemberOrgs(responseJSON.result.memberOrgCodes);
                    refreshOrgNoticeSession(responseJSON.result.memberOrgCodes);

                }
                return updated;
            }

            // Saves updated organizations, records type-zero relationships for the login user,
            // adds their codes to cachedOrgCodes and merges them into the caller's list.
            private boolean syncUpdatedOrgs(boolean updated, CheckOrgsUpdateResponseJson responseJSON) {
                if (!CollectionUtil.isEmpty(responseJSON.result.updatedOrganizations)) {
                    updated = true;

                    //更新OrgManager中组织相关的数据
                    OrganizationRepository.getInstance().saveOrganizations(responseJSON.result.updatedOrganizations);
                    List<OrgRelationship> orgRelationships = OrgRelationship.buildRelationships(LoginUserInfo.getInstance().getLoginUserId(context), 0, responseJSON.result.updatedOrganizations);
                    OrgRelationshipRepository.getInstance().saveRelationships(orgRelationships);
                    addToCache(OrgRelationship.extractOrgCodes(orgRelationships));

                    mergeUpdatedOrgs(responseJSON);

                    // 判断当前设置的工作圈是否为空, 如果没有那么取默认值
                    if (StringUtils.isBlank(AppSettings2.getInstance().getCurrentOrgCode(context))) {
                        // The server's updated list is sorted in place by Organization's natural
                        // order, and the first entry becomes the default current org when none is
                        // set.
                        Collections.sort(responseJSON.result.updatedOrganizations);
                        // 获取指定组织
                        Organization defaultOrg = responseJSON.result.updatedOrganizations.get(0);
                        // 设置为默认值
                        CurrentOrgManager.getInstance().setCurrentOrg(context, defaultOrg.orgCode, false);
                    }
                }
                return updated;
            }

            // Replaces each local org whose code exactly equals an updated one with the server's
            // copy, then re-sorts. For example local [A, B] with updated [B'] becomes the sorted
            // [A, B'].
            private void mergeUpdatedOrgs(CheckOrgsUpdateResponseJson responseJSON) {
                List<Organization> willRemovedOrgList = new ArrayList<>();
                for (Organization organization : organizations) {
                    for (Organization updatedOrganization : responseJSON.result.updatedOrganizations) {
                        if (organization.orgCode.equals(updatedOrganization.orgCode)) {
                            willRemovedOrgList.add(organization);
                            break;
                        }
                    }
                }
                // Matches are collected first and removed afterwards, since removing inside the
                // for-each loop would throw ConcurrentModificationException.
                organizations.removeAll(willRemovedOrgList);

                organizations.addAll(responseJSON.result.updatedOrganizations);
                Collections.sort(organizations);
            }

            // Sets loginUserId only on member orgs and clears it to an empty string on the rest;
            // OrganizationCache's ids are rebuilt to the same member set.
            private void markMemberOrgs(List<String> memberOrgCodes) {
                OrganizationCache.getInstance().clearIds();
                for (Organization org : organizations) {
                    org.loginUserId = "";
                    for (String orgCode : memberOrgCodes) {
                        if (org.orgCode.equalsIgnoreCase(orgCode)) {
                            org.loginUserId = LoginUserInfo.getInstance().getLoginUserId(context);
                            OrganizationCache.getInstance().addId(org.orgCode);
                            break;
                        }
                    }
                }
            }

            @Override
            protected void onPostExecute(DataResult<OrgSyncResult> dataResult) {
                // A null listener discards the result; refreshOrganizations passes a no-op
                // listener instead, so this check matters only for direct callers.
                if (listener == null) {
                    return;
                }
                OrgSyncResult result = dataResult.data;
                if (result != null) {
                    listener.onRefresh(result);
                } else {
                    ErrorDispatcher.dispatch(dataResult.netResponse, listener);
                }
            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }

    /**
     * Dropping the set to null, not just emptying it, means add, remove and reset do nothing until
     * the next getCachedOrgCodes reloads it from the repository.
     */
    public void clearCache() {
        if (cachedOrgCodes != null) {
            cachedOrgCodes.clear();
            cachedOrgCodes = null;
        }
    }

    public interface OnGetOrgListener {
        void success(Organization organization);
    }

    public interface OnGetOrgSettingsListListener {
        void onSuccess(List<OrganizationSettings> organizationSettingsList);
    }

    /**
     * Reads the current org from the local repository only; the listener is not called when no
     * current code is set or no stored org matches it.
     */
    @SuppressLint("StaticFieldLeak")
    public void getCurrentOrganization(final Context context, final OnGetOrgListener listener) {
        new AsyncTask<Void, Void, Organization>() {

            @Override
            protected Organization doInBackground(Void... voids) {
                String currentOrgId = AppSettings2.getInstance().getCurrentOrgCode(context);

                if (!StringUtils.isBlank(currentOrgId)) {
                    Organization organization = OrganizationRepository.getInstance().getOrganization(currentOrgId);
                    return organization;
                }

                return null;
            }

            @Override
            protected void onPostExecute(Organization organization) {
                if (organization != null) {
                    listener.success(organization);
                }
            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }

    /**
     * A null listener returns before the DAO query, since nobody could receive the result.
     */
    public void queryLocalOrganization(final Context context, final OrganizationRepository.OnLocalOrganizationListener listener) {
        if (listener == null) {
            return;
        }
        OrganizationDaoService.getInstance().queryLocalOrganizations(context, listener);
    }

    /**
     * Type-zero relationship codes of the login user; cachedOrgCodes, queryOrgCodeList and
     * getOrganizationsOfUser are all built on this list.
     */
    public List<String> getLoginUserOrgCodes() {
        String loginUserId = LoginUserInfo.getInstance().getLoginUserId(BaseApplicationLike.baseContext);
        return OrgRelationshipRepository.getInstance().getTypeZeroOrgCodes(loginUserId);
    }

    /**
     * Looks in OrganizationCache first, then the local repository, then the network; the network
     * path blocks and also fills OrganizationCache, so the next call ends at the first step.
     */
    public Organization getOrganization(Context context, String orgCode) {
        Organization organization = OrganizationCache.getInstance().getOrganization(orgCode);
        if (organization != null) {
            return organization;
        }

        organization = OrganizationRepository.getInstance().getOrganization(orgCode);
        if (organization != null) {
            return organization;
        }

        organization = queryOrganization(context, orgCode);
        return organization;
    }

    /**
     * Wraps the single code in a list so one-org removal takes the same teardown path as bulk
     * removal.
     */
    public void removeOrg(Context context, String orgCode) {
        List<String> orgCodes = new ArrayList<>();
        orgCodes.add(orgCode);
        removeOrgs(context, orgCodes);
    }

    /**
     * Removes the org's apps from the in-memory app manager, then deletes each stored app once the
     * DAO query delivers them.
     */
    private void removeOrgApps(String orgCode) {
        AppManager.getInstance().removeAppsByOrg(orgCode);
        AppDaoService.getInstance().queryAppsByOrg(orgCode, (key, apps) -> {
            if (!apps.isEmpty()) {
                for (App app : apps) {
                    AppDaoService.getInstance().deleteApp(app.appId, null);
                }
            }
        });
    }

    /**
     * Only org sessions whose orgId equals the code, ignoring case, are deleted; null entries in
     * the session set are skipped.
     */
    private void removeOrgSessions(String orgCode) {
        for (Session session : SessionManager.getInstance().getSessionSet()) {
            if (session == null) {
                continue;
            }

            if (session.isOrgSession() && orgCode.equalsIgnoreCase(session.orgId)) {
                SessionManager.getInstance().deleteSessionAsync(session.identifier, true);
            }
        }
    }

    /**
     * Deletes discussions one by one once the DAO query returns them; an empty result ends the
     * callback without work.
     */
    private void removeOrgDiscussions(String orgCode) {
        DiscussionDaoService.getInstance().queryDiscussionsByOrg(orgCode, discussions -> {
            if (discussions.isEmpty()) {
                return;
            }
            for (Discussion discussion : discussions) {
                DiscussionDaoService.getInstance().deleteDiscussion(discussion.discussionId);
            }
        });
    }

    /**
     * Tears down everything local tied to the given orgs: cache entries, organizations,
     * relationships, notice unread counts, discussions, unread messages, applies, apps and
     * sessions.
     */
    public void removeOrgs(Context context, List<String> orgCodes) {
        OrganizationManager.getInstance().removeFromCache(orgCodes);
        OrganizationRepository.getInstance().deleteOrganizations(orgCodes);
        String userId = LoginUserInfo.getInstance().getLoginUserId(context);
        // Read before the deletions so it can be compared with the removed codes afterwards to
        // decide whether a new current org is needed.
        String curOrgCode = AppSettings2.getInstance().getCurrentOrgCode(context);
        OrgRelationshipRepository.getInstance().deleteByUserIdAndOrgCodes(userId, -1, orgCodes);

        Session notifySession = SessionManager.getInstance().getSessionSync(OrgNotifyMessage.FROM, null);
        if (notifySession != null) {
            // Unread entries in the org notice session are cleared for the removed orgs, using the
            // code set that OrgNoticeManager returns for them.
            OrgSessionHelper.clearOrgSessionUnread(context, notifySession, new HashSet<>(OrgNoticeManager.getInstance().queryAllOrgCodes(orgCodes)));
        }

        for (String orgCode : orgCodes) {
            removeOrgDiscussions(orgCode);
            UnreadMessageRepository.getInstance().deleteUnreadMessagesByOrg(orgCode);
            OrgApplyRepository.getInstance().deleteOrgApply(orgCode);
            removeOrgApps(orgCode);
            removeOrgSessions(orgCode);
        }

        ChatDataRefresher.refresh(context);
        // When the current org was removed, the first remaining login-user code becomes current,
        // or an empty code if none remain; statistics then sync and the about-me screen refreshes.
        if (orgCodes.contains(curOrgCode)) {
            queryOrgCodeList(list -> {
                if (!CollectionUtil.isEmpty(list)) {
                    String orgCode = list.get(0);
                    CurrentOrgManager.getInstance().setCurrentOrg(context, orgCode, false);
                } else {
                    CurrentOrgManager.getInstance().setCurrentOrg(context, "", false);
                }
                ClickStatisticsSync.sync();

                AboutMeFragment.refresh();
            });
        }
    }

    /**
     * Answers from OrganizationRepository's cached codes, not from cachedOrgCodes in this class.
     */
    public boolean isOrgMember(Context context, String orgCode) {
        List<String> orgCodes = OrganizationRepository.getInstance().getCachedOrgCodes(context);
        return orgCodes.contains(orgCode);
    }

    /**
     * Builds one display model per stored apply; applies whose organization is not stored locally
     * are skipped.
     */
    public List<OrganizationModel> getOrgApplyList(Context context) {

        List<OrgApply> orgApplyList = OrgApplyRepository.getInstance().getOrgApplies();
        List<OrganizationModel> organizationModelList = new ArrayList<>();

        for (OrgApply orgApply : orgApplyList) {

            Organization organization = OrganizationRepository.getInstance().getOrganization(orgApply.orgCode);
            if (organization == null) {
                continue;
            }

            OrganizationModel model = new OrganizationModel();
            model.applicantId = orgApply.applicantId;
            model.orgCode = orgApply.orgCode;
            model.name = organization.name;
            model.applyTime = orgApply.applyTime;
            model.logo = organization.logo;
            model.domainId = organization.domainId;
            model.description = organization.description;
            // Unread ids are looked up per org code, so each model carries the count for its own
            // organization.
            model.unreadMessageIds = UnreadMessageRepository.getInstance().getUnreadMessageIdsByOrg(orgApply.orgCode);
            organizationModelList.add(model);
        }
        return organizationModelList;
    }

    public interface OnQueryLoginAdminOrgSyncListener {
        void onSuccess(List<String> orgCodes);
    }

    @SuppressLint("StaticFieldLeak")
    public void queryLoginAdminOrgCodes(final Context context, final OnQueryLoginAdminOrgSyncListener listener) {
        new AsyncTask<Void, Void, List<String>>() {

            @Override
            protected List<String> doInBackground(Void... voids) {
                return OrganizationRepository.getInstance().getCachedOrgCodes(context);
            }

            @Override
            protected void onPostExecute(List<String> orgCodes) {
                listener.onSuccess(orgCodes);
            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }

    public interface OnQueryOrgCodeListListener {
        void onSuccess(List<String> orgCodeList);
    }

    @SuppressLint("StaticFieldLeak")
    public void queryOrgCodeList(final OnQueryOrgCodeListListener listener) {
        new AsyncTask<Void, Void, List<String>>() {
            @Override
            protected List<String> doInBackground(Void... voids) {
                return getLoginUserOrgCodes();
            }

            @Override
            protected void onPostExecute(List<String> list) {
                if (listener == null) {
                    return;
                }
                listener.onSuccess(list);
            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }

    /** The listener gets the login user's org codes as its first argument. */
    public void queryOrgIds(Context context, OrganizationRepository.OnLocalOrganizationListener listener) {
        queryOrgCodeList(orgCodes -> listener.onLocalOrganizationCallback(orgCodes));
    }

    /** Checks the stored organizations of the codes for updates; a null listener is not told. */
    public void refreshOrganizations(Context context, List<String> orgCodes, OnCheckOrgListUpdateListener listener) {
        // The stored organizations for these codes become the list that checkOrgListUpdate edits
        // in place, and the same list is handed back inside OrgSyncResult.
        checkOrgListUpdate(context, OrganizationRepository.getInstance().getOrganizations(orgCodes), null != listener ? listener : new OnCheckOrgListUpdateListener() {
            @Override
            public void onRefresh(OrgSyncResult syncResult) {
            }

            @Override
            public void networkFail(int errorCode, String errorMsg) {
            }
        });
    }

    @SuppressLint("StaticFieldLeak")
    public void queryCachedOrgCodes(final BaseQueryListener<CopyOnWriteArraySet<String>> listener) {
        new AsyncTask<Void, Void, CopyOnWriteArraySet<String>>() {
            @Override
            protected CopyOnWriteArraySet<String> doInBackground(Void... voids) {
                return getCachedOrgCodes();
            }

            @Override
            protected void onPostExecute(CopyOnWriteArraySet<String> orgCodes) {
                BaseQueryListener listenerTemp = listener;
                if (listenerTemp == null) {
                    return;
                }
                listenerTemp.onSuccess(orgCodes);
            }
        }.executeOnExecutor(DbExecutor.getInstance());
    }

    /**
     * Reloads whenever the set is empty, not only when it is null. For example, after resetCache
     * with an empty list, the next call fills the set again from the type-zero relationships.
     */
    public CopyOnWriteArraySet<String> getCachedOrgCodes() {
        if (CollectionUtil.isEmpty(cachedOrgCodes)) {
            if (cachedOrgCodes == null) {
                cachedOrgCodes = new CopyOnWriteArraySet<>();
            }

            List<String> cacheList = getLoginUserOrgCodes();
            cachedOrgCodes.addAll(cacheList);
        }

        return cachedOrgCodes;
    }

    public interface OnQueryOrgListListener {
        void onSuccess(List<Organization> orgListOfAdmin);
    }

    /**
     * Loads the stored organizations of the login user's type-zero codes in the background; the
     * listener must not be null.
     */
    @SuppressLint("StaticFieldLeak")
    public void queryMyOrganizations(final OnQueryOrgListListener listener) {
        new AsyncTask<Void, Void, List<Organization>>() {
            @Override
            protected List<Organization> doInBackground(Void... voids) {
                List<String> orgCodeList = getLoginUserOrgCodes();
                List<Organization> orgList = OrganizationRepository.getInstance().getOrganizations(orgCodeList);
                return orgList;
            }

            @Override
            protected void onPostExecute(List<Organization> orgList) {
                listener.onSuccess(orgList);
            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }

    @SuppressLint("StaticFieldLeak")
    public void queryOrganizationsOfUser(final String userId, final OnQueryOrgListListener listener) {
        new AsyncTask<Void, Void, List<Organization>>() {
            @Override
            protected List<Organization> doInBackground(Void... voids) {
                return getOrganizationsOfUser(userId);
            }

            @Override
            protected void onPostExecute(List<Organization> orgList) {
                if (listener == null) {
                    return;
                }
                listener.onSuccess(orgList);
            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }

    /**
     * Returns the organizations that both the login user and userId belong to through type-zero
     * relationships. With the login user in [A, B] and userId in [B, C], only B is returned.
     */
    public List<Organization> getOrganizationsOfUser(String userId) {
        ArrayList<Organization> organizationList = new ArrayList<>();
        List<String> loginUserOrgCodes = getLoginUserOrgCodes();
        // With no memberships for the login user the intersection is empty, so the second lookup
        // is skipped.
        if (loginUserOrgCodes.isEmpty()) {
            return organizationList;
        }

        List<String> orgCodes = OrgRelationshipRepository.getInstance().getTypeZeroOrgCodes(userId);
        if (orgCodes.isEmpty()) {
            return organizationList;
        }
        // retainAll narrows the list from the repository in place to the codes shared with the
        // login user.
        orgCodes.retainAll(loginUserOrgCodes);
        return OrganizationRepository.getInstance().getOrganizations(orgCodes);
    }

    /**
     * Keeps only stored organizations whose settings enable moments; null entries are skipped.
     */
    private List<Organization> getVisibleOrganizations(Context context) {

        List<Organization> orgList = OrganizationDaoService.getInstance().queryAllOrganizations(context);
        List<Organization> visibleOrgList = new ArrayList<>();
        for (Organization organization : orgList) {
            if (organization == null) {
                continue;
            }

            if (OrganizationSettingsManager.getInstance().isMomentsEnabled(organization.orgCode)) {
                visibleOrgList.add(organization);
            }
        }
        return visibleOrgList;
    }

    /**
     * Background wrapper over getVisibleOrganizations; the listener gets the filtered list from
     * onPostExecute and must not be null.
     */
    @SuppressLint("StaticFieldLeak")
    public void queryVisibleOrganizations(Context context, OnQueryOrgListListener listener) {
        new AsyncTask<Void, Void, List<Organization>>(){

            @Override
            protected List<Organization> doInBackground(Void... voids) {

                return getVisibleOrganizations(context);
            }

            @Override
            protected void onPostExecute(List<Organization> organizations) {
                listener.onSuccess(organizations);
            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }

}
