/*
 * Runs one page request off the main thread and reports back on it. loadMoreMessages starts an
 * AsyncTask on the shared executor; its background step queries the server, feeds each bing to
 * BingManager and collects it. Its completion step hands the result to the caller's listener. The
 * class keeps no state between calls.
 */
package com.selnotro.atwork.modules.bing.service;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.selnotro.atwork.api.sdk.message.MessageAsyncNetService;
import com.selnotro.atwork.api.sdk.message.model.MessageResult;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingPostMessage;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.manager.BingManager;

import java.util.LinkedHashMap;
import java.util.Map;

import thread.pool.AsyncTaskExecutor;

/**
 * Fetches from the server the bings sent before the oldest one the list holds, a page at a time,
 * and adds them to the bing list.
 */
public class BingLoadMoreService {

    /**
     * The most messages asked for in one request.
     */
    private static final int PAGE_SIZE = 20;

    private static final BingLoadMoreService INSTANCE = new BingLoadMoreService();

    public static BingLoadMoreService getInstance() {
        return INSTANCE;
    }

    public static class LoadMoreResult {

        /**
         * Copied from the server reply; bingMessages is filled from that reply's messages whatever
         * this holds.
         */
        public boolean success;

        /** The bings fetched, by bing id. */
        public Map<String, BingPostMessage> bingMessages = new LinkedHashMap<>();
    }

    public interface OnLoadMoreListener {
        void onResult(LoadMoreResult result);
    }

    @SuppressLint("StaticFieldLeak")
    public void loadMoreMessages(long beforeTime, OnLoadMoreListener listener) {
        new AsyncTask<Void, Void, LoadMoreResult>() {
            @Override
            protected LoadMoreResult doInBackground(Void... params) {
                String userId = LoginUserInfo.getInstance().getLoginUserId(BaseApplicationLike.baseContext);
                // Asks for BING_TEXT and BING_VOICE messages for the logged-in user in the app's
                // domain, with beforeTime as the time bound and at most PAGE_SIZE of them.
                MessageResult messageResult = MessageAsyncNetService.queryMessages(BaseApplicationLike.baseContext, "BING_TEXT,BING_VOICE", null,
                        "last_in", -1, beforeTime, AppConstants.DOMAIN_ID, ParticipantType.User, userId, PAGE_SIZE);
                LoadMoreResult result = new LoadMoreResult();
                result.success = messageResult.success;
                for (PostTypeMessage message : messageResult.messages) {
                    // Other message types in the reply are skipped.
                    if (message instanceof BingPostMessage) {
                        BingPostMessage bing = (BingPostMessage) message;
                        // Each bing is handed to BingManager here, still on the background thread,
                        // before the listener hears of it.
                        BingManager.getInstance().receivePostMessage(bing, false, false);
                        // Keyed by bing id: a repeated id replaces the earlier value but keeps its
                        // first place in the insertion order.
                        result.bingMessages.put(bing.mBingId, bing);
                    }
                }
                return result;
            }

            @Override
            protected void onPostExecute(LoadMoreResult result) {
                // Runs on the main thread, so the listener may touch views.
                listener.onResult(result);
            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }
}
