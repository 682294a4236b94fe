package com.selnotro.atwork.db.daoService;

import android.os.Handler;
import android.os.Looper;

import com.velbevan.cache.DiscussionCache;
import com.velbevan.db.service.repository.DiscussionRepository;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;

import java.util.List;

import thread.pool.DbExecutor;

/**
 * Runs discussion table work on the database pool; answers come on the main thread.
 */
public class DiscussionDaoService {

    private static final DiscussionDaoService INSTANCE = new DiscussionDaoService();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static DiscussionDaoService getInstance() {
        return INSTANCE;
    }

    /** The stored row and the cached discussion both go. */
    public void deleteDiscussion(String discussionId) {
        DiscussionCache.getInstance().removeDiscussion(discussionId);
        DbExecutor.getInstance().execute(() -> DiscussionRepository.getInstance().deleteDiscussion(discussionId));
    }

    public void queryDiscussionsByOrg(String orgCode, OnQueryDiscussionsListener listener) {
        DbExecutor.getInstance().execute(() -> {
            List<Discussion> discussions = DiscussionRepository.getInstance().getDiscussionsByOrg(orgCode);
            mainHandler.post(() -> listener.onResult(discussions));
        });
    }

    /** The request id comes back with the result, so the caller can drop an outdated search. */
    public void searchDiscussions(String requestId, String keyword, OnSearchDiscussionsListener listener) {
        DbExecutor.getInstance().execute(() -> {
            List<Discussion> discussions = DiscussionRepository.getInstance().searchDiscussions(keyword);
            mainHandler.post(() -> listener.onResult(requestId, discussions));
        });
    }

    public interface OnQueryDiscussionsListener {
        void onResult(List<Discussion> discussions);
    }

    public interface OnSearchDiscussionsListener {
        void onResult(String requestId, List<Discussion> discussions);
    }
}
