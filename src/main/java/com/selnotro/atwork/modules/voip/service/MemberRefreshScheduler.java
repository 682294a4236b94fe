/*
 * Delays a per-user reset. scheduleRefresh arms a 3-second task on a shared scheduled thread pool;
 * the task clears that member's speaking flag and asks the call listener, if one is set, to
 * refresh user profiles. scheduledTasks keeps at most one pending task per user id, so repeated
 * calls restart the timer. cancelAll cancels every stored task and empties the map.
 */
package com.selnotro.atwork.modules.voip.service;

import com.selnotro.atwork.infrastructure.model.voip.VoipMeetingMember;
import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.manager.CallPhotoManager;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class MemberRefreshScheduler {

    private ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(AppConstants.THREAD_POOL_SIZE);
    /**
     * Keyed by user id. Finished tasks stay here until they are replaced or cleared, and
     * cancelling them then has no effect.
     */
    private HashMap<String, ScheduledFuture> scheduledTasks = new HashMap<>();


    public void cancelAll() {
        for (ScheduledFuture scheduledFuture : scheduledTasks.values()) {
            scheduledFuture.cancel(true);
        }

        scheduledTasks.clear();
    }

    public void scheduleRefresh(String userId) {
        // A call for u1 at 0 ms and another at 2000 ms cancel the first task, so the reset runs
        // once, near 5000 ms.
        ScheduledFuture future = scheduledTasks.get(userId);
        if (null != future) {
            future.cancel(true);
            scheduledTasks.remove(userId);
        }
        // after 3 seconds, reset the member's flag and refresh the profiles
        ScheduledFuture newFuture = scheduler.schedule(() -> {
            VoipMeetingMember voipMember = CallPhotoManager.getInstance().getMemberById(userId);
            if (null != voipMember) {
                voipMember.speaking = false;

                if (null != CallPhotoManager.getInstance().getCallListener()) {
                    CallPhotoManager.getInstance().getCallListener().onUsersProfileRefresh();
                }
            }
        }, 3000, TimeUnit.MILLISECONDS);
        scheduledTasks.put(userId, newFuture);
    }
}
