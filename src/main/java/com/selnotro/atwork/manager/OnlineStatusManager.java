/*
 * Keeps the last known online flag for each user id in a ConcurrentHashMap. The map is filled by
 * updateOnlineStatus and by checkOnlineStatus, which reads users through UserManager.queryUserSync
 * on the AsyncTaskExecutor. Background checks and callers on other threads can therefore read and
 * write the map at the same time.
 */
package com.selnotro.atwork.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.selnotro.atwork.infrastructure.model.user.User;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import thread.pool.AsyncTaskExecutor;

/**
 * Who is online, as the users' records and contact notices last told it.
 */
public class OnlineStatusManager {

    private static final OnlineStatusManager INSTANCE = new OnlineStatusManager();

    private final ConcurrentHashMap<String, Boolean> onlineStatus = new ConcurrentHashMap<>();

    public static OnlineStatusManager getInstance() {
        return INSTANCE;
    }

    /** A user of whom nothing is known counts as online. */
    public boolean isOnline(String userId) {
        Boolean online = onlineStatus.get(userId);
        // For example, an id never stored gives null and counts as true, while an id stored as
        // false gives false.
        return null == online || online;
    }

    public void updateOnlineStatus(String userId, boolean online) {
        onlineStatus.put(userId, online);
    }

    /** Reads the users' status off the main thread; the listener gets the ids of those online. */
    @SuppressLint("StaticFieldLeak")
    public void checkOnlineStatus(Context context, List<String> userIds, OnCheckOnlineListener listener) {
        new AsyncTask<Void, Void, List<String>>() {
            @Override
            protected List<String> doInBackground(Void... voids) {
                List<String> onlineIds = new ArrayList<>();
                for (String userId : userIds) {
                    User user = UserManager.getInstance().queryUserSync(context, userId, null);
                    // A user found neither locally nor on the server leaves the map unchanged.
                    // That user is then judged by the earlier status, or as online if none was
                    // stored.
                    if (null != user) {
                        updateOnlineStatus(userId, user.isOnline());
                    }
                    if (isOnline(userId)) {
                        onlineIds.add(userId);
                    }
                }
                return onlineIds;
            }

            @Override
            protected void onPostExecute(List<String> onlineIds) {
                // The listener runs on the main thread, with the online ids in the order of the
                // given list.
                listener.onResult(onlineIds);
            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }

    public interface OnCheckOnlineListener {
        void onResult(List<String> onlineUserIds);
    }
}
