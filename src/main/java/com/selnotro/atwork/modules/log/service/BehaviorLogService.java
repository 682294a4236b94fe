/*
 * Records user behavior as logs. Visits stay open in pendingLogs until a leave call ends them;
 * instant logs are saved once and never tracked. Writes to LogRepository run on background
 * threads, and most of them are serialized by the static lock. A fixed-rate flush timer starts
 * when a log is saved, keeps the end times of open visits moving forward, and is cancelled when
 * nothing is pending. Entering the main screen through logVisitWorkplus also prunes stored logs,
 * may upload them in batches, and adds per-organization click logs unless the repository already
 * has a click for today.
 */
package com.selnotro.atwork.modules.log.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.velbevan.db.service.repository.LogRepository;
import com.selnotro.atwork.AtworkApplicationLike;
import com.selnotro.atwork.api.sdk.auth2.AccessTokenRequest;
import com.selnotro.atwork.api.sdk.auth.log.BehaviorLogRequest;
import com.selnotro.atwork.api.sdk.net.NetResponse;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksGridConfig;
import com.selnotro.atwork.infrastructure.model.Employee;
import com.selnotro.atwork.infrastructure.model.app.App;
import com.selnotro.atwork.infrastructure.model.log.behavior.BehaviorLog;
import com.selnotro.atwork.infrastructure.model.log.behavior.Type;
import com.selnotro.atwork.infrastructure.plugin.behavior.IBehaviorLogManager;
import com.selnotro.atwork.infrastructure.shared.AppSettings2;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.infrastructure.utils.CollectionUtil;
import com.selnotro.atwork.infrastructure.utils.ListUtil;
import com.selnotro.atwork.infrastructure.utils.LogUtil;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.manager.OrganizationManager;
import com.selnotro.atwork.manager.listener.BaseQueryListener;
import com.selnotro.atwork.utils.ErrorHandleUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import thread.pool.DbExecutor;

public class BehaviorLogService implements IBehaviorLogManager {

    /**
     * Created lazily in getInstance; there is no public constructor path in this class other than
     * through it.
     */
    private static BehaviorLogService instance;
    /**
     * Serves two roles: it guards singleton creation, and it serializes the database work of the
     * timer and the AsyncTask bodies.
     */
    private static final Object lock = new Object();
    /**
     * Null means no timer is scheduled; startFlushTimer only schedules when it is null, and
     * cancelFlushTimer sets it back to null.
     */
    private ScheduledFuture flushTimerFuture;

    /**
     * Open visits by id. Every read or change holds the map's own monitor, on any thread.
     */
    private HashMap<String, BehaviorLog> pendingLogs = new HashMap<>();

    /**
     * A single thread runs the flush task, so two flushes never overlap each other.
     */
    private ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);

    /**
     * -1 means no upload yet this process, so in shouldUpload the elapsed time is current time
     * plus one, which exceeds any realistic interval.
     */
    private long lastUploadTime = -1;

    /**
     * Double-checked creation: the outer check skips locking once the instance exists, and the
     * inner check stops two threads from each creating one.
     */
    public static BehaviorLogService getInstance() {
        if (null == instance) {
            synchronized (lock) {
                if (null == instance) {
                    instance = new BehaviorLogService();
                }
            }
        }
        return instance;
    }

    private void attachPositions(BehaviorLog log) {
        /**
         * 日志中增加附属字段 职位
         */
        Employee employee = AtworkApplicationLike.getLoginUserEmpSync(AppSettings2.getInstance().getCurrentOrgCode(BaseApplicationLike.baseContext));
        // When no employee is found for the current org, positions are left as they were on the
        // log.
        if (null != employee) {
            log.positions = employee.positions;
        }
    }

    /**
     * Idempotent while a timer exists; the flush interval, in milliseconds, is used for both the
     * first delay and the period.
     */
    private void startFlushTimer() {
        if (null == flushTimerFuture) {
            flushTimerFuture = scheduler.scheduleAtFixedRate(() -> flushPendingLogs(), AppConstants.BEHAVIOR_LOG.getFlushInterval(), AppConstants.BEHAVIOR_LOG.getFlushInterval(), TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Moves the end time forward on each open visit and writes all of them, so a process that dies
     * without a leave call still leaves an end time close to its last flush.
     */
    private void flushPendingLogs() {
        synchronized (lock) {
            List<BehaviorLog> logs;
            synchronized (pendingLogs) {
                logs = new ArrayList<>(pendingLogs.values());
            }
            for (BehaviorLog log : logs) {
                if (null != log) {
                    // The reference point is the last end time, or the start time when the end is
                    // -1.
                    long start = (-1 != log.endTime) ? log.endTime : log.startTime;
                    long current = now();
                    long tolerance = 60 * 1000;
                    // Example: with end 60,000 and current 130,000 the gap of 70,000 is at least
                    // the 60,000 tolerance, so the end becomes 130,000; at current 100,000 the gap
                    // is 40,000 and the end is kept.
                    if (tolerance <= (current - start)) {
                        log.endTime = current;
                    }
                    LogUtil.d("BehaviorLog", "protectToUpdateLogEnd in loop timer key id -> " + log.id + " end ->" + log.endTime);
                }
            }

            // Every snapshotted log is rewritten, changed or not; these are the same objects held
            // in pendingLogs, so the new end times are visible there too.
            LogRepository.updateLogs(logs);
        }

    }

    /**
     * Runs on DbExecutor without taking the static lock; logInstantBehavior uses it when sync is
     * true.
     */
    private void saveLogAsync(BehaviorLog log) {
        DbExecutor.getInstance().execute(() -> persistLog(log));
    }

    /**
     * Saves on AsyncTask's serial executor under the static lock, so the save is ordered after
     * earlier serial tasks such as the main-screen visit setup.
     */
    @SuppressLint("StaticFieldLeak")
    private void saveLogOnTaskThread(BehaviorLog log) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                synchronized (lock) {
                    persistLog(log);
                }
                return null;
            }
        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);

    }

    /**
     * Positions must be attached before the save to be stored, and saving starts the flush timer
     * if it is not already running.
     */
    private void persistLog(BehaviorLog log) {
        attachPositions(log);
        LogRepository.saveLog(log);
        startFlushTimer();
    }

    /**
     * Adds one CLIENT_CLICK log per organization of the login user, each with the org code as
     * owner and the visit's start time; for example, two org codes give two logs saved in one
     * batch.
     */
    private void addOrganizationLogs(Context context, BehaviorLog log) {

        // At most one set of organization click logs is stored per day, as judged by the
        // repository.
        if (LogRepository.hasClickToday()) {
            return;
        }

        List<String> orgCodes = OrganizationManager.getInstance().getLoginUserOrgCodes();
        // With no org codes the loop below adds nothing; this early return covers the case where
        // the organization sync has not finished yet.
        if (CollectionUtil.isEmpty(orgCodes) && !LoginUserInfo.getInstance().isOrganizationSyncStatus(context)) {
            // 组织列表为空且组织信息尚未同步时，不记录组织点击日志
            return;
        }

        List<BehaviorLog> logs = new ArrayList<>();
        for (String orgCode : orgCodes) {
            BehaviorLog.Builder orgLogBuilder = BehaviorLogFactory.workplusBuilder(context);
            orgLogBuilder.setStartTime(log.startTime);
            orgLogBuilder.setType(Type.CLIENT_CLICK);
            orgLogBuilder.setOwnerId(orgCode);
            logs.add(orgLogBuilder.build());
        }

        if (!CollectionUtil.isEmpty(logs)) {
            LogRepository.saveLogs(logs);
        }
    }

    /**
     * The organization click logs are saved before the visit log, and positions are attached only
     * to the visit log.
     */
    private void saveLog(Context context, BehaviorLog log) {
        addOrganizationLogs(context, log);
        attachPositions(log);
        LogRepository.saveLog(log);
    }

    /**
     * Returns null when nothing is waiting, otherwise the response of the last request made, so a
     * failure reaches the caller for error handling.
     */
    private NetResponse uploadLogsSince(long lastUploadTime) {
        List<BehaviorLog> logsToUpload = LogRepository.getLogsToUpload(BaseApplicationLike.baseContext, lastUploadTime);
        if (CollectionUtil.isEmpty(logsToUpload)) {
            return null;
        }

        BehaviorLogRequest.Builder builder = BehaviorLogRequest.builder();
        builder.setLogs(logsToUpload);
        BehaviorLogRequest request = builder.build();
        NetResponse response = AccessTokenRequest.sendWithAccessToken(BaseApplicationLike.baseContext, request);
        // Logs are marked uploaded only when the response is a JSON success; on failure they stay
        // pending for a later attempt.
        if (response.isJsonSuccess()) {

            LogRepository.markLogsUploaded(logsToUpload);
            int batchSize = 100;
            // A batch of 100 or more is taken to mean more may remain, so the method recurses from
            // the last log's start time; a smaller batch ends the chain.
            if (batchSize <= logsToUpload.size()) {
                BehaviorLog lastLog = logsToUpload.get(logsToUpload.size() - 1);
                response = uploadLogsSince(lastLog.startTime);
            }

        }
        return response;
    }

    /**
     * 启动监听
     */
    @SuppressLint("StaticFieldLeak")
    public void logVisitWorkplus(String orgCode, boolean useUpdateTimeWhenNeedUpload) {

        // Disabled logging makes every public entry point here return before doing any work.
        if (!AppConstants.BEHAVIOR_LOG.isEnabled()) {
            return;
        }


        BehaviorLog activeLog;
        synchronized (pendingLogs) {
            activeLog = pendingLogs.get("KEY_VISIT_WORKPLUS");
        }
        // Re-entry while a main-screen visit is open only resets its start time; no new log,
        // upload or prune happens, and queryTotalDuration then counts elapsed time from this new
        // start.
        if (null != activeLog) {

            activeLog.startTime = now();

            return;
        }

        long now = now();
        final Context context = BaseApplicationLike.baseContext;
        BehaviorLog.Builder builder = BehaviorLogFactory.workplusBuilder(context);
        builder.setKey("KEY_VISIT_WORKPLUS");
        builder.setType(Type.CLIENT_VISIT);
        builder.setStartTime(now);
        builder.setEndTime(now + (1000 * 60));

        // A non-blank orgCode replaces the login user id that workplusBuilder set as owner.
        if (!StringUtils.isBlank(orgCode)) {
            builder.setOwnerId(orgCode);
        }

        final BehaviorLog log = builder.build();
        // Put into pendingLogs under its key before the background task runs, so isKeyActive sees
        // it at once.
        synchronized (pendingLogs) {
            pendingLogs.put(log.key, log);
        }

        new AsyncTask<Void, Void, NetResponse>() {

            @Override
            protected NetResponse doInBackground(Void... voids) {
                synchronized (lock) {
                    LogUtil.d("BehaviorLog", "start logEnterWorkplus key id -> " + log.id + " end ->" + log.endTime);

                    // Uploaded and local logs are deleted before any new upload, so the repository
                    // only holds logs still to be sent.
                    LogRepository.deleteUploadedLogs();
                    LogRepository.deleteLocalLogs();

                    NetResponse response = null;
                    if (shouldUpload(useUpdateTimeWhenNeedUpload)) {
                        response = uploadLogsSince(now());
                    }

                    // The visit is saved after the upload, so this new log is not part of the
                    // batch just sent.
                    saveLog(context, log);

                    startFlushTimer();

                    return response;
                }
            }


            @Override
            protected void onPostExecute(NetResponse response) {
                // A null response, from no upload or from nothing to upload, leaves lastUploadTime
                // unchanged; onPostExecute runs on the main thread.
                if (null != response) {
                    if (response.isJsonSuccess()) {
                        lastUploadTime = System.currentTimeMillis();
                    } else {
                        ErrorHandleUtil.handleError(response.httpStatus, response.requestTag);
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);

    }

    /**
     * Example with an interval of 1,800,000 ms: a last upload at 0 and a current time of 1,800,001
     * gives true, while exactly 1,800,000 gives false because the test is strict.
     */
    private boolean shouldUpload(boolean useUpdateTimeWhenNeedUpload) {
        if (!useUpdateTimeWhenNeedUpload) {
            return false;
        }

        long duration = System.currentTimeMillis() - lastUploadTime;
        if (AppConstants.BEHAVIOR_LOG.getUploadInterval(BaseApplicationLike.baseContext) < duration) {
            return true;
        }
        return false;
    }

    /**
     * Instant logs never enter pendingLogs, so no leave call or flush changes them after they are
     * saved; sync true uses DbExecutor, false the serial task.
     */
    public void logInstantBehavior(BehaviorLog log, boolean sync) {

        if (!AppConstants.BEHAVIOR_LOG.isEnabled()) {
            return;
        }

        LogUtil.d("BehaviorLog", "start logInstantBehavior key id -> " + log.id + " end ->" + log.endTime);

        if (sync) {
            saveLogAsync(log);
        } else {
            saveLogOnTaskThread(log);
        }
    }

    /**
     * 关闭监听
     */
    public void logLeaveBehavior(String key) {

        // Wraps the single key in a list so both the single and the multi-key path share one
        // implementation.
        logLeaveBehaviors(CollectionUtil.toList(key));
    }

    /**
     * 关闭监听
     */
    @SuppressLint("StaticFieldLeak")
    public void logLeaveBehaviors(final List<String> keys) {

        // Ends the visits for the given keys, stamping all of them with the time of this call
        // rather than the time the background task runs.
        if (!AppConstants.BEHAVIOR_LOG.isEnabled()) {
            return;
        }

        boolean hasKeyExist = false;
        for (String key : keys) {
            if (getInstance().isKeyActive(key)) {
                hasKeyExist = true;
                break;
            }
        }

        // Nothing is pending for these keys, so no background task is started.
        if (!hasKeyExist) {
            return;
        }

        final long now = now();
        final List<BehaviorLog> logs = new ArrayList<>();
        synchronized (pendingLogs) {
            for (String key : keys) {
                // The key is removed at once, whether or not a log was found. Keys listed twice
                // are harmless because the second removal returns null.
                BehaviorLog log = pendingLogs.remove(key);
                if (null != log) {
                    logs.add(log);
                }
            }
        }
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                synchronized (lock) {
                    for (BehaviorLog log : logs) {
                        log.endTime = now;

                        LogUtil.d("BehaviorLog", "start logLeaveBehavior key id -> " + log.id + " end ->" + log.endTime);
                    }

                    // The timer is cancelled only after the final writes and only when no other
                    // visit remains open.
                    if (!CollectionUtil.isEmpty(logs)) {
                        LogRepository.updateLogs(logs);
                        cancelFlushTimerIfEmpty();
                    }
                }
                return null;
            }

        }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    /**
     * Ends the main-screen visit; a later logVisitWorkplus then creates a fresh log instead of
     * restarting the old one.
     */
    @SuppressLint("StaticFieldLeak")
    public void leaveWorkplus() {


        logLeaveBehavior("KEY_VISIT_WORKPLUS");
    }


    public void logAppVisit(App app) {
        BehaviorLog log = BehaviorLogFactory.appVisitBuilder(app).build();
        logVisit(log);
    }

    /**
     * Puts the log in pendingLogs and saves it once; it stays open until logLeaveBehaviors removes
     * its key.
     */
    public void logVisit(final BehaviorLog log) {
        if (!AppConstants.BEHAVIOR_LOG.isEnabled()) {
            return;
        }

        // A log whose key is already pending is ignored, so a repeat visit keeps the first start
        // time.
        if (getInstance().isKeyActive(log.key)) {
            return;
        }

        synchronized (pendingLogs) {
            pendingLogs.put(log.key, log);
        }

        // The save runs under the static lock on the serial executor, and persistLog starts the
        // flush timer there.
        LogUtil.d("BehaviorLog", "start logVisitBehavior key id -> " + log.id + " end ->" + log.endTime);
        saveLogOnTaskThread(log);
    }


    /**
     * Routes the click through logVisit, so it stays pending under its own key until a leave call
     * ends it.
     */
    public void logAppClick(App app) {
        BehaviorLog log = BehaviorLogFactory.appClickBuilder(app).build();
        logVisit(log);
    }

    public void logEmailVisit() {
        BehaviorLog log = BehaviorLogFactory.emailVisitBuilder().build();
        logInstantBehavior(log, false);
    }

    public void logMomentsVisit() {
        BehaviorLog log = BehaviorLogFactory.momentsVisitBuilder().build();
        logInstantBehavior(log, false);
    }

    public void logMomentsClick() {
        BehaviorLog log = BehaviorLogFactory.momentsClickBuilder().build();
        logInstantBehavior(log, false);
    }

    public void logShakeUrlVisit(String shakeUrl) {
        BehaviorLog log = BehaviorLogFactory.shakeUrlVisitBuilder(shakeUrl).build();
        logVisit(log);
    }

    public void logTabVisit(BeeWorksGridConfig tab) {
        BehaviorLog log = BehaviorLogFactory.tabVisitBuilder(tab).build();
        logVisit(log);
    }

    public void logTabClick(BeeWorksGridConfig tab) {
        BehaviorLog log = BehaviorLogFactory.tabClickBuilder(tab).build();
        logInstantBehavior(log, false);
    }

    /**
     * 登录账号切换
     */
    public void onLoginUserChanged(String loginUserId) {
        // loginUserId must be non-null because equals is called on it; an unchanged user returns
        // without logging.
        final Context context = BaseApplicationLike.baseContext;

        AppSettings2 appSetting = AppSettings2.getInstance();
        String currentLoginUid = appSetting.getLoginUserId(context);

        if (loginUserId.equals(currentLoginUid)) {
            return;
        }

        // Leaving first removes the pending main-screen key synchronously, so the next call builds
        // a new log for the new id; that id is passed as orgCode and so becomes the owner, and
        // upload is skipped.
        leaveWorkplus();

        logVisitWorkplus(loginUserId, false);
    }

    /**
     * cancel(true) may interrupt a running flush; resetting the field to null lets startFlushTimer
     * schedule again later.
     */
    public void cancelFlushTimer() {
        if (null != flushTimerFuture) {
            flushTimerFuture.cancel(true);
            flushTimerFuture = null;
        }
    }

    /**
     * Keeps the timer running while any visit is still open.
     */
    public void cancelFlushTimerIfEmpty() {
        boolean empty;
        synchronized (pendingLogs) {
            empty = ListUtil.isEmpty(pendingLogs);
        }
        if (!empty) {
            return;
        }

        cancelFlushTimer();
    }

    /**
     * 注销所有行为日志，并保存到数据库
     */
    public void leaveAllBehaviors() {

        // The keys are copied under the monitor so logLeaveBehaviors can remove from pendingLogs
        // while walking the list.
        if (!AppConstants.BEHAVIOR_LOG.isEnabled()) {
            return;
        }

        List<String> keys;
        synchronized (pendingLogs) {
            keys = new ArrayList(pendingLogs.keySet());
        }
        keys.add("KEY_VISIT_WORKPLUS"); //加入主界面key

        getInstance().logLeaveBehaviors(keys);


    }

    @Override
    public void logLocalEmailLoginClick() {
        BehaviorLog log = BehaviorLogFactory.localEmailLoginClickBuilder().build();
        logInstantBehavior(log, true);
    }

    @Override
    public void logLocalEmailWrite() {
        BehaviorLog log = BehaviorLogFactory.localEmailWriteBuilder().build();
        logInstantBehavior(log, true);
    }

    /**
     * A single clock shared by the factory and this class, so start times, end times and elapsed
     * values all use the same base.
     */
    public long now() {
        return System.currentTimeMillis();
    }

    /**
     * A null app is treated as inactive; otherwise the app id is looked up as a pending key.
     */
    public boolean isAppActive(App app) {
        if (null == app) {
            return false;
        }

        return isKeyActive(app.getId());
    }

    public boolean isKeyActive(String key) {
        synchronized (pendingLogs) {
            return pendingLogs.containsKey(key);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public void queryTotalDuration(BaseQueryListener<Long> listener) {
        new AsyncTask<Void, Void, Long>() {

            @Override
            protected Long doInBackground(Void... voids) {
                long total = LogRepository.getClientVisitDuration();

                BehaviorLog log;
                synchronized (pendingLogs) {
                    log = pendingLogs.get("KEY_VISIT_WORKPLUS");
                }
                if (null != log) {
                    total += now() - log.startTime;
                }

                return total;
            }

            @Override
            protected void onPostExecute(Long total) {
                listener.onSuccess(total);
            }
        }.executeOnExecutor(DbExecutor.getInstance());
    }


}
