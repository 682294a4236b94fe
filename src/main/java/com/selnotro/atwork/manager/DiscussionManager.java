/*
 * Keeps a lazily loaded in-memory list of discussions backed by DiscussionRepository, and wraps
 * each server operation on a discussion in an AsyncTask. Every such task calls the blocking
 * DiscussionSyncNetService on a background executor. Only when the JSON response succeeds does it
 * update the database, the caches or the chat sessions. onPostExecute then either calls the
 * listener's success method or hands the response to ErrorDispatcher. Lookups by id use a second,
 * id-keyed store, DiscussionCache, and fall back from it to the database and then to the server in
 * loadDiscussionResult.
 */
package com.selnotro.atwork.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import thread.pool.AsyncTaskExecutor;
import thread.pool.DbExecutor;

import com.velbevan.cache.DiscussionCache;
import com.velbevan.db.service.repository.DiscussionMemberRepository;
import com.velbevan.db.service.repository.DiscussionRepository;
import com.velbevan.db.service.repository.EmployeeRepository;
import com.velbevan.db.service.repository.MessageRepository;
import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.AtworkApplicationLike;
import com.selnotro.atwork.api.sdk.BaseCallBackNetWorkListener;
import com.selnotro.atwork.api.sdk.discussion.DiscussionAsyncNetService;
import com.selnotro.atwork.api.sdk.discussion.DiscussionSyncNetService;
import com.selnotro.atwork.api.sdk.discussion.requestJson.AddOrRemoveDiscussionJSON;
import com.selnotro.atwork.api.sdk.discussion.requestJson.DiscussionSettingsRequest;
import com.selnotro.atwork.api.sdk.discussion.requestJson.DiscussionUpdateRequestJson;
import com.selnotro.atwork.api.sdk.discussion.requestJson.TransferOrBecomeOwnerRequestJson;
import com.selnotro.atwork.api.sdk.discussion.responseJson.CreateDiscussionResponseJson;
import com.selnotro.atwork.api.sdk.discussion.responseJson.QueryDiscussionResponseJson;
import com.selnotro.atwork.api.sdk.net.NetResponse;
import com.selnotro.atwork.api.sdk.qrcode.responseModel.WorkplusQrCodeInfo;
import com.selnotro.atwork.api.sdk.users.UserSyncNetService;
import com.selnotro.atwork.api.sdk.util.ErrorDispatcher;
import com.selnotro.atwork.db.daoService.DiscussionDaoService;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.Employee;
import com.selnotro.atwork.infrastructure.model.SessionType;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.infrastructure.model.discussion.DiscussionMember;
import com.selnotro.atwork.infrastructure.model.discussion.DiscussionOwner;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.model.user.UserBase;
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo;
import com.selnotro.atwork.infrastructure.utils.CollectionUtil;
import com.selnotro.atwork.infrastructure.utils.HandleInfoUtil;
import com.selnotro.atwork.infrastructure.utils.JsonUtil;
import com.selnotro.atwork.manager.model.DataResult;
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity;
import com.selnotro.atwork.modules.chat.data.SessionManager;
import com.selnotro.atwork.modules.chat.model.SessionBuilder;
import com.selnotro.atwork.modules.chat.util.ChatRefreshUtil;
import com.selnotro.atwork.utils.ErrorHandleUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 讨论组启动时, 优先加载其所有信息到内存cache
 */
public class DiscussionManager {

    /**
     * Eager singleton, created when the class loads; the private constructor leaves getInstance as
     * the only way to reach it.
     */
    private static DiscussionManager INSTANCE = new DiscussionManager();

    /**
     * Null means "not loaded yet": ensureDiscussionsLoaded fills it from the database on first
     * use, and clearCache sets it back to null so the next access reloads.
     */
    private List<Discussion> discussions;

    private DiscussionManager() {}

    public static DiscussionManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only the null check and list creation in ensureDiscussionsLoaded and replaceDiscussions
     * synchronize on this lock; other reads and mutations of the list do not.
     */
    private static final Object LOCK = new Object();


    /**
     * Loads the list from the database once; later calls do nothing until clearCache resets the
     * field to null.
     */
    private void ensureDiscussionsLoaded() {
        synchronized (LOCK) {
            if (this.discussions == null) {
                this.discussions = new ArrayList<>();
                // addAll copies the repository's elements into this manager's own ArrayList, so
                // later adds and removes here do not change the list the repository returned.
                this.discussions.addAll(DiscussionRepository.getInstance().getAllDiscussions());
            }
        }
    }

    /**
     * 全量替换更新本地数据
     * */
    public void replaceDiscussions(List<Discussion> discussionList) {

        // Creates an empty list without reading the database, because its whole contents are
        // replaced right after.
        synchronized (LOCK) {
            if (null == discussions) {
                this.discussions = new ArrayList<>();
            }
        }

        // Clears, then re-adds while skipping entries already present by equals. For example,
        // input [A, B, A] leaves [A, B] with the first occurrence's order kept.
        this.discussions.clear();

        for(Discussion discussion : discussionList) {
            if(!this.discussions.contains(discussion)) {
                this.discussions.add(discussion);
            }
        }
    }

    /**
     * When CollectionUtil.isEmpty reports the list as empty, nothing is deleted or saved, so the
     * existing rows stay. No onPostExecute is defined, so the Boolean from saveDiscussions never
     * reaches the caller.
     */
    @SuppressLint("StaticFieldLeak")
    public void saveDiscussions(Context context, final List<Discussion> discussionList) {

        if (!CollectionUtil.isEmpty(discussionList)) {
            new AsyncTask<Void, Void, Boolean>() {

                @Override
                protected Boolean doInBackground(Void... params) {
                    // Deletes every stored discussion first, so after the save the table holds
                    // exactly discussionList; this runs on DbExecutor, not on the network
                    // executor.
                    DiscussionRepository.getInstance().deleteAllDiscussions();

                    for (Discussion discussion : discussionList) {
                        // Evicts only ids present in the new list, so the next lookup of those ids
                        // reloads from the database; ids that were deleted but are absent from the
                        // new list stay in DiscussionCache.
                        DiscussionCache.getInstance().removeDiscussion(discussion.discussionId);
                    }

                    return DiscussionRepository.getInstance().saveDiscussions(discussionList);
                }
            }.executeOnExecutor(DbExecutor.getInstance());
        }
    }

    /**
     * 将实体转换成db实体
     * */
    public List<DiscussionMember> toDiscussionMembers(String id, List<UserHandleInfo> userHandleInfoList) {
        // Builds one member per input entry, in input order, each tagged with id; entries are read
        // as UserBase, so only userId and domainId are carried over.
        List<DiscussionMember> users = new ArrayList<>();
        for(UserBase userBase : userHandleInfoList) {
            users.add(new DiscussionMember(id, userBase.userId, userBase.domainId));
        }
        return users;
    }

    @SuppressLint("StaticFieldLeak")
    public void transferOwner(Context context, Discussion discussion, ShowListItem item, BaseCallBackNetWorkListener listener) {
        // Sends an ownership request built from item. On success it sets the new owner on the
        // caller's Discussion object in place and persists it, then reports to the listener on the
        // main thread.
        new AsyncTask<Void, Void, NetResponse>() {

            @Override
            protected NetResponse doInBackground(Void... params) {
                UserHandleInfo userHandleInfo = HandleInfoUtil.toUserHandleInfo(item);

                TransferOrBecomeOwnerRequestJson requestJson = new TransferOrBecomeOwnerRequestJson(userHandleInfo);
                String requestBody = JsonUtil.toJson(requestJson);

                NetResponse netResponse = DiscussionSyncNetService.getInstance().updateDiscussionMembers(context, discussion.discussionId, requestBody);
                if (netResponse.isJsonSuccess()) {
                    // Mutating the passed object means any screen holding this same Discussion
                    // sees the new owner without reloading; on failure the object is left
                    // unchanged.
                    discussion.owner.setFromShowListItem(item);
                    DiscussionRepository.getInstance().updateOwner(discussion.discussionId, discussion.owner);

                }
                return netResponse;
            }

            @Override
            protected void onPostExecute(NetResponse netResponse) {
                if (netResponse.isJsonSuccess()) {
                    listener.onSuccess();
                } else {
                    ErrorDispatcher.dispatchError(netResponse, listener);
                }
            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }

    /**
     * 通过网络请求查询讨论组，保存到数据库并设置到内存缓存后返回
     * */
    public Discussion fetchAndSaveDiscussion(Context context, String discussionId) {
        // Runs the request on the calling thread through the sync service; a failed request yields
        // null and nothing is saved or cached.
        Discussion discussion = fetchDiscussionFromServer(context, discussionId);
        if (null != discussion) {
            DiscussionRepository.getInstance().saveDiscussion(discussion);
            DiscussionManager.getInstance().addToCache(discussion);
        }

        return discussion;
    }


    public void addToCache(Discussion discussion) {
        // Loading first keeps the list complete; otherwise the first addToCache would create a
        // list holding only this one discussion.
        ensureDiscussionsLoaded();

        if (!discussions.contains(discussion)) {
            discussions.add(discussion);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public void addMembers(Context context, String discussionId, List<UserHandleInfo> userHandleInfoList, DiscussionAsyncNetService.HandledResultListener listener) {
        // On success, stores the added members as rows via toDiscussionMembers; neither
        // DiscussionCache nor the in-memory list is updated here.
        new AsyncTask<Void, Void, NetResponse>() {

            @Override
            protected NetResponse doInBackground(Void... params) {

                AddOrRemoveDiscussionJSON requestJson = AddOrRemoveDiscussionJSON.createJoinRequest(userHandleInfoList);
                Gson gson = new Gson();
                String requestBody = gson.toJson(requestJson);

                NetResponse netResponse = DiscussionSyncNetService.getInstance().modifyDiscussion(context, discussionId, requestBody);
                if (netResponse.isJsonSuccess()) {
                    DiscussionMemberRepository.getInstance().saveMembers(toDiscussionMembers(discussionId, userHandleInfoList));
                }
                return netResponse;
            }

            @Override
            protected void onPostExecute(NetResponse netResponse) {
                if (netResponse.isJsonSuccess()) {
                    listener.success();
                } else {
                    ErrorDispatcher.dispatchError(netResponse, listener);
                }
            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }

    @SuppressLint("StaticFieldLeak")
    public void becomeOwner(Context context, Discussion discussion, BaseCallBackNetWorkListener listener) {
        // Sends an OWNER operation carrying no user, so the server applies it to the requesting
        // user. On success the local owner is rebuilt from the logged-in user's handle info and
        // persisted.
        new AsyncTask<Void, Void, NetResponse>() {

            @Override
            protected NetResponse doInBackground(Void... params) {
                TransferOrBecomeOwnerRequestJson requestJson = new TransferOrBecomeOwnerRequestJson();
                requestJson.operation = TransferOrBecomeOwnerRequestJson.Options.OWNER;

                String requestBody = JsonUtil.toJson(requestJson);

                NetResponse netResponse = DiscussionSyncNetService.getInstance().updateDiscussionMembers(context, discussion.discussionId, requestBody);
                if (netResponse.isJsonSuccess()) {
                    UserHandleInfo loginUser = AtworkApplicationLike.getLoginUserHandleInfo(context);
                    // A fresh DiscussionOwner replaces the old instance rather than editing it, so
                    // other holders of the previous owner object keep the old values.
                    discussion.owner = new DiscussionOwner();
                    discussion.owner.setFromUserHandleInfo(loginUser);
                    DiscussionRepository.getInstance().updateOwner(discussion.discussionId, discussion.owner);
                }
                return netResponse;
            }

            @Override
            protected void onPostExecute(NetResponse netResponse) {
                if (netResponse.isJsonSuccess()) {
                    listener.onSuccess();
                } else {
                    ErrorDispatcher.dispatchError(netResponse, listener);
                }
            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }

    /**
     * After this, getCachedDiscussions returns null until getDiscussions, addToCache or
     * removeFromCache reloads the list from the database.
     */
    public void clearCache() {
        if (null != discussions) {
            discussions.clear();
            discussions = null;
        }

    }

    @SuppressLint("StaticFieldLeak")
    public void createDiscussion(Context context, List<ShowListItem> discussionMemberList, boolean isStart, DiscussionAsyncNetService.OnCreateDiscussionListener listener) {

        // Creates the discussion on the server with the logged-in user and the chosen members. On
        // success it saves the result to the database, adds it to the list and opens a chat
        // session for it, all before the listener is told.
        new AsyncTask<Void, Void, NetResponse>() {

            @Override
            protected NetResponse doInBackground(Void... params) {
                User login = AtworkApplicationLike.getLoginUserSync();
                NetResponse netResponse = DiscussionSyncNetService.getInstance().createDiscussion(context, login, discussionMemberList);
                if (netResponse.isJsonSuccess()) {
                    Discussion discussion = ((CreateDiscussionResponseJson) netResponse.responseJson).result;

                    //将新创建讨论组的数据存本地
                    DiscussionRepository.getInstance().saveDiscussion(discussion);

                    DiscussionManager.getInstance().addToCache(discussion);

                    SessionManager.getInstance().getOrCreateSession(SessionBuilder.create(SessionType.Discussion, discussion));

                    // The ids are set on the members of the same result object that onPostExecute
                    // reads back from responseJson, so the listener receives members tagged with
                    // the new discussion id.
                    if (!CollectionUtil.isEmpty(discussion.members)) {
                        for (DiscussionMember member : discussion.members) {
                            member.discussionId = discussion.discussionId;
                        }
                    }
                }
                return netResponse;
            }

            @Override
            protected void onPostExecute(NetResponse netResponse) {
                if (netResponse.isJsonSuccess()) {
                    // Reads the result again from responseJson; it is the instance already saved
                    // and cached in doInBackground.
                    Discussion discussion = ((CreateDiscussionResponseJson) netResponse.responseJson).result;
                    listener.onDiscussionSuccess(discussion);

                } else {
                    //创建失败
                    ErrorDispatcher.dispatchError(netResponse, listener);
                }
            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }

    @SuppressLint("StaticFieldLeak")
    public void dismissDiscussion(Context context, String discussionId, DiscussionAsyncNetService.HandledResultListener listener) {
        // On success, runs the same local removal sequence as updateDiscussionField: it notifies
        // chat screens with the application base context, deletes the discussion through the DAO
        // service, then deletes its session.
        new AsyncTask<Void, Void, NetResponse>() {

            @Override
            protected NetResponse doInBackground(Void... voids) {

                NetResponse resp = DiscussionSyncNetService.getInstance().dismissDiscussion(context, discussionId);
                if (resp.isJsonSuccess()) {
                    ChatRefreshUtil.notifyDiscussionRemoved(BaseApplicationLike.baseContext, discussionId);
                    DiscussionDaoService.getInstance().deleteDiscussion(discussionId);

                    SessionManager.getInstance().deleteSessionAsyncDefault(discussionId);

                }

                return resp;
            }

            @Override
            protected void onPostExecute(NetResponse netResponse) {
                if (netResponse.isJsonSuccess()) {
                    listener.success();
                } else {
                    ErrorDispatcher.dispatchError(netResponse, listener);
                }
            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }

    /**
     * The session is created before the activity starts because ChatDetailActivity receives only
     * the session identifier and must find the session by it.
     */
    public void openChatDetail(Activity activity, SessionBuilder sessionBuilder) {
        SessionManager.getInstance().getOrCreateSession(sessionBuilder);
        activity.startActivity(ChatDetailActivity.newIntent(activity, sessionBuilder.identifier));
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * Prefers the loaded data. For results built by loadDiscussionResult, a null data field means
     * the network branch ran, so netResponse is set here. A successful response in that case
     * already had its result copied into data, so this fallback then returns that same value.
     */
    public Discussion extractDiscussion(DataResult<Discussion> dataResult) {
        Discussion discussion = dataResult.data;
        if (discussion != null) {
            return discussion;

        } else if (dataResult.netResponse.isJsonSuccess()) {
            QueryDiscussionResponseJson responseJSON = (QueryDiscussionResponseJson) dataResult.netResponse.responseJson;
            return responseJSON.result;
        }
        return null;
    }

    /**
     * Returns the live list without loading, so it is null before the first load or after
     * clearCache, and callers see later mutations.
     */
    public List<Discussion> getCachedDiscussions() {
        return discussions;
    }


    /**
     * Unlike getCachedDiscussions, this never returns null; the returned list is the live shared
     * instance, not a copy.
     */
    public List<Discussion> getDiscussions() {
        ensureDiscussionsLoaded();
        return discussions;
    }

    public void queryUserConversations(Context context, String id, UserSyncNetService.GetUserConversationsListener listener) {
        DiscussionAsyncNetService.getInstance().getUserConversations(context, id, listener);

    }

    /**
     * Builds a discussion-type session for the given discussion and opens it through
     * openChatDetail.
     */
    public void openChat(Activity activity, Discussion discussion) {
        SessionBuilder builder = SessionBuilder.create(SessionType.Discussion, discussion);
        openChatDetail(activity, builder);
    }



    @SuppressLint("StaticFieldLeak")
    public void joinByQrCode(final Activity activity, final WorkplusQrCodeInfo qrCodeInfo, final DiscussionAsyncNetService.HandledResultListener listener) {
        // Builds an invite from the user recorded in the QR code, the logged-in user and the QR
        // key, and sends it to the discussion named by the code. Success stores nothing locally
        // and only calls the listener.
        new AsyncTask<Void, Void, NetResponse>() {

            @Override
            protected NetResponse doInBackground(Void... params) {

                User user = new User();
                user.userId = qrCodeInfo.getUserId();
                user.domainId = qrCodeInfo.getDomainId();
                AddOrRemoveDiscussionJSON requestBodyJson = AddOrRemoveDiscussionJSON.createInviteRequest(user, AtworkApplicationLike.getLoginUserHandleInfo(activity), qrCodeInfo.getQrKey());
                Gson gson = new Gson();
                String requestBody = gson.toJson(requestBodyJson);

                NetResponse netResponse = DiscussionSyncNetService.getInstance().modifyDiscussion(activity, qrCodeInfo.getDiscussionId(), requestBody);

                if (netResponse.isJsonSuccess()) {
                }
                return netResponse;
            }

            @Override
            protected void onPostExecute(NetResponse netResponse) {
                if (netResponse.isJsonSuccess()) {
                    listener.success();
                } else {
                    ErrorDispatcher.dispatchError(netResponse, listener);
                }
            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }

    @SuppressLint("StaticFieldLeak")
    public void updateDiscussion(final Context context, final Discussion discussion, final DiscussionAsyncNetService.HandledResultListener listener) {
        // Sends the settings taken from discussion. On success it writes the whole object to the
        // database with insertDiscussion and patches the cached copy.
        new AsyncTask<Void, Void, NetResponse>() {

            @Override
            protected NetResponse doInBackground(Void... params) {
                DiscussionUpdateRequestJson discussionUpdateRequestJson = DiscussionUpdateRequestJson.fromDiscussion(discussion);
                Gson gson = new Gson();
                String requestBody = gson.toJson(discussionUpdateRequestJson);

                NetResponse netResponse = DiscussionSyncNetService.getInstance().updateDiscussionSettings(context, discussion.discussionId, requestBody);
                if (netResponse.isJsonSuccess()) {
                    DiscussionRepository.getInstance().insertDiscussion(discussion);

                    // Only name, avatar and intro are copied onto the DiscussionCache instance;
                    // the in-memory list, and any other fields on the cached object, are left as
                    // they were.
                    Discussion cachedDiscussion = DiscussionCache.getInstance().getDiscussion(discussion.discussionId);
                    if (null != cachedDiscussion) {
                        cachedDiscussion.name = discussion.name;
                        cachedDiscussion.avatar = discussion.avatar;
                        cachedDiscussion.intro = discussion.intro;
                    }
                }
                return netResponse;
            }

            @Override
            protected void onPostExecute(NetResponse netResponse) {
                if (netResponse.isJsonSuccess()) {
                    listener.success();
                } else {
                    ErrorDispatcher.dispatchError(netResponse, listener);
                }
            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }

    /**
     * 从缓存中查询discussion，没有再次请求网络，且成员没有被保存，则重新请求网络，保存数据库
     * */
    public void queryDiscussion(Context context, final String discussionId, final DiscussionAsyncNetService.OnQueryDiscussionListener listener) {
        // Same as queryDiscussionAsync without refresh: a cached discussion with members is
        // returned at once.
        queryDiscussionAsync(context, discussionId, false, listener);
    }

    @SuppressLint("StaticFieldLeak")
    public void queryDiscussionAsync(final Context context, final String discussionId, final boolean isNeedRefresh, final DiscussionAsyncNetService.OnQueryDiscussionListener listener) {
        // A cached discussion only counts when it has members; in that case, and without a
        // refresh, the listener is called synchronously on the calling thread and no task starts.
        Discussion discussion = DiscussionCache.getInstance().getDiscussion(discussionId);
        if (!isNeedRefresh && discussion != null && !CollectionUtil.isEmpty(discussion.members)) {
            listener.onSuccess(discussion);
            return;
        }

        // The task runs on DbExecutor even though loadDiscussionResult may also make a network
        // request.
        new AsyncTask<Void, Void, DataResult<Discussion>>() {

            @Override
            protected DataResult<Discussion> doInBackground(Void... params) {
                return loadDiscussionResult(context, discussionId, isNeedRefresh);
            }

            @Override
            protected void onPostExecute(DataResult<Discussion> dataResult) {
                Discussion discussion = extractDiscussion(dataResult);
                if (discussion != null) {
                    listener.onSuccess(discussion);
                } else {
                    // Reached only when extraction found nothing, which means the network branch
                    // ran, so netResponse here is the server response rather than null.
                    ErrorDispatcher.dispatchError(dataResult.netResponse, listener);
                }
            }
        }.executeOnExecutor(DbExecutor.getInstance());

    }


    public Discussion fetchDiscussionFromServer(Context context, String discussionId) {
        // Returns the server's discussion on success. A failure with a parsed body is passed to
        // ErrorHandleUtil with its status and message, and a failure without a body returns null
        // without reporting.
        NetResponse resp = DiscussionSyncNetService.getInstance().queryDiscussionsByType(context, discussionId);

        if(resp.isJsonSuccess()) {
            QueryDiscussionResponseJson responseJSON = (QueryDiscussionResponseJson) resp.responseJson;
            return responseJSON.result;
        } else if(null != resp.responseJson) {
            ErrorHandleUtil.handleError(resp.responseJson.status, resp.responseJson.message);
        }
        return null;
    }

    public DataResult<Discussion> loadDiscussionResult(Context context, String discussionId, boolean isNeedRefresh) {

        // Resolves in three levels: DiscussionCache, then the database, then the server. A
        // discussion with no members is treated as incomplete at each level and passed to the
        // next.
        DataResult<Discussion> dataResult = new DataResult<>();

        Discussion discussion = DiscussionCache.getInstance().getDiscussion(discussionId);
        // For example, if the cache holds the discussion with an empty member list, the database
        // is read; if the database copy has members, it replaces the cache entry and no request is
        // made.
        if (null == discussion || CollectionUtil.isEmpty(discussion.members)) {
            discussion = DiscussionRepository.getInstance().getDiscussion(discussionId);
            if (null != discussion) {
                // The database copy is cached even when its member list is empty; the check below
                // then still sends the request.
                DiscussionCache.getInstance().putDiscussion(discussion.discussionId, discussion);
            }
        }

        dataResult.data = discussion;

        // netResponse stays null whenever the cache or database supplied a discussion with
        // members.
        if (discussion == null || CollectionUtil.isEmpty(discussion.members)) {
            NetResponse resp = DiscussionSyncNetService.getInstance().queryDiscussionsByType(context, discussionId);
            dataResult.netResponse = resp;

            if (resp.isJsonSuccess()) {
                QueryDiscussionResponseJson responseJSON = (QueryDiscussionResponseJson) resp.responseJson;
                discussion = responseJSON.result;
                dataResult.data = discussion;
            }


            // If the request failed, discussion still holds the cache or database copy, if any,
            // and that copy is saved and listed again here.
            if (discussion != null) {
                DiscussionRepository.getInstance().saveDiscussion(discussion);
                DiscussionManager.getInstance().addToCache(discussion);
            }

        }


        // isNeedRefresh does not force the discussion itself to be refetched; when a stored copy
        // with members exists, only its participants are reloaded here.
        if(isNeedRefresh && null != discussion && !CollectionUtil.isEmpty(discussion.members)) {
            List<String> memberIds = discussion.getMemberIds();

            if(discussion.isOrgDiscussion()) {
                // Fetches the members' employee records for the discussion's org from the server
                // first, then reads them back from the repository by the same ids and org code.
                EmployeeManager.getInstance().fetchEmployees(context, memberIds, discussion.orgCode);

                final List<Employee> employees = EmployeeRepository.getInstance().getEmployeesByUserIds(memberIds, discussion.orgCode);

                for(Employee employee : employees) {
                    //转换Employee 显示上 去掉身份
                    employee.setEmpParticipant();
                }

                discussion.setParticipants(employees);
            } else {
                // Non-org discussions fetch the member users first, then read them back through
                // MessageRepository to set as participants.
                UserManager.getInstance().fetchUsers(context, memberIds);
                discussion.setParticipants(MessageRepository.getInstance().queryUsers(memberIds));
            }
        }


        return dataResult;
    }

    public Discussion getDiscussion(Context context, String discussionId) {
        // Blocking lookup without participant refresh; it may read the database and call the
        // server on the calling thread.
        return getDiscussionSync(context, discussionId, false);

    }

    public Discussion getDiscussionSync(Context context, String discussionId, boolean isNeedRefresh) {
        // Runs the same cache, database and server resolution as the async query, on the calling
        // thread.
        DataResult<Discussion> dataResult = loadDiscussionResult(context, discussionId, isNeedRefresh);
        return extractDiscussion(dataResult);
    }


    @SuppressLint("StaticFieldLeak")
    public void updateDiscussionField(Context context, String updator, String discId, DiscussionAsyncNetService.HandledResultListener handledResultListener) {

        // Sends deleteDiscussionMember with updator for discId. On success it removes the
        // discussion locally in the same order as dismissDiscussion: refresh notice, DAO delete,
        // then session delete.
        new AsyncTask<Void, Void, NetResponse>() {

            @Override
            protected NetResponse doInBackground(Void... voids) {

                NetResponse resp = DiscussionSyncNetService.getInstance().deleteDiscussionMember(context, updator, discId);
                if (resp.isJsonSuccess()) {
                    ChatRefreshUtil.notifyDiscussionRemoved(BaseApplicationLike.baseContext, discId);
                    DiscussionDaoService.getInstance().deleteDiscussion(discId);

                    SessionManager.getInstance().deleteSessionAsyncDefault(discId);


                }

                return resp;
            }

            @Override
            protected void onPostExecute(NetResponse netResponse) {
                if(netResponse.isJsonSuccess()) {
                    handledResultListener.success();
                } else {
                    ErrorDispatcher.dispatchError(netResponse, handledResultListener);
                }
            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance());


    }




    public void removeFromCache(String discussionId) {
        // Loads first, so removal works even before any list was read; discussionId must be
        // non-null because equals is called on it.
        ensureDiscussionsLoaded();

        Discussion disc = null;
        // Stops at the first entry whose id matches, so only one entry is removed even if
        // duplicates by id exist.
        for (Discussion discussion : discussions) {
            if (discussionId.equals(discussion.discussionId)) {
                disc = discussion;
                break;
            }
        }

        if (disc != null) {
            discussions.remove(disc);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public void removeMember(Context context, String discussionId, ShowListItem showListItem, DiscussionAsyncNetService.HandledResultListener listener) {
        // Sends a kick request for showListItem. On success it deletes that member's row by
        // showListItem.getId(); the caches are not touched.
        new AsyncTask<Void, Void, NetResponse>() {

            @Override
            protected NetResponse doInBackground(Void... params) {
                AddOrRemoveDiscussionJSON requestJson = AddOrRemoveDiscussionJSON.createKickRequest(showListItem);
                Gson gson = new Gson();
                String requestBody = gson.toJson(requestJson);

                NetResponse netResponse = DiscussionSyncNetService.getInstance().modifyDiscussion(context, discussionId, requestBody);

                //删除数据库讨论组中对应的成员信息
                if (netResponse.isJsonSuccess()) {
                    DiscussionMemberRepository.getInstance().deleteMember(discussionId, showListItem.getId());
                }
                return netResponse;
            }

            @Override
            protected void onPostExecute(NetResponse netResponse) {
                if (netResponse.isJsonSuccess()) {
                    listener.success();
                } else {
                    ErrorDispatcher.dispatchError(netResponse, listener);
                }
            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }

    public void updateDiscussionSettings(Context context, String id, DiscussionSettingsRequest discussionSettingsRequest, UserSyncNetService.OnUserConversationsListener listener) {
        // Passes the settings request straight to the async service, which reports through the
        // given listener.
        DiscussionAsyncNetService.getInstance().setUserConversations(context, id, discussionSettingsRequest, listener);
    }

}
