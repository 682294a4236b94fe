package com.selnotro.atwork.feature.search.util;

import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.modules.chat.data.SessionManager;
import com.selnotro.atwork.modules.search.model.SearchContent;
import com.selnotro.atwork.modules.search.model.SearchMessageItem;
import com.velbevan.db.service.repository.AppRepository;
import com.velbevan.db.service.repository.DiscussionRepository;
import com.velbevan.db.service.repository.MessageRepository;
import com.velbevan.db.service.repository.UserRepository;
import com.velbevan.newland.workplus.R;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import thread.pool.DbExecutor;

/**
 * What each kind of search is called, and what it finds on this device for a keyword: users,
 * discussions, apps, and the chats whose messages hold the keyword.
 */
public class SearchContentHelper {

    public static String getLabel(SearchContent content) {
        int label;
        switch (content) {
            case SEARCH_USER:
                label = R.string.search_title_user;
                break;
            case SEARCH_DISCUSSION:
                label = R.string.search_title_group;
                break;
            case SEARCH_APP:
                label = R.string.search_title_app;
                break;
            case SEARCH_MESSAGES:
                label = R.string.search_title_chat;
                break;
            case SEARCH_BING:
                label = R.string.search_title_bing;
                break;
            case SEARCH_DEVICE:
                label = R.string.device;
                break;
            default:
                label = R.string.search_title_all;
        }
        return BaseApplicationLike.baseContext.getString(label);
    }

    /**
     * The local results of one kind for the keyword; blocking, so it belongs off the main thread.
     * Bings and devices are looked up on the server only, so nothing local answers them.
     */
    public static List<ShowListItem> search(SearchContent content, String keyword) {
        List<ShowListItem> results = new ArrayList<>();
        switch (content) {
            case SEARCH_USER:
                results.addAll(UserRepository.getInstance().searchUsers(keyword));
                break;
            case SEARCH_DISCUSSION:
                results.addAll(DiscussionRepository.getInstance().searchDiscussions(keyword));
                break;
            case SEARCH_APP:
                results.addAll(AppRepository.getInstance().searchApps(keyword));
                break;
            case SEARCH_MESSAGES:
                for (Map.Entry<String, Integer> chat : MessageRepository.getInstance().searchTextMessageChats(keyword).entrySet()) {
                    Session session = SessionManager.getInstance().getSessionSync(chat.getKey(), null);
                    if (null != session) {
                        SearchMessageItem item = new SearchMessageItem();
                        item.session = session;
                        item.info = BaseApplicationLike.baseContext.getString(R.string.search_related_messages, chat.getValue());
                        results.add(item);
                    }
                }
                break;
            default:
                break;
        }
        return results;
    }

    /** The results of each kind for a keyword, handed over on the main thread. */
    public interface OnSearchedListener {
        void onSearched(String keyword, Map<SearchContent, List<ShowListItem>> results);
    }

    /** Searches each kind off the main thread; SEARCH_ALL, being made of the others, is skipped. */
    public static void searchAsync(final SearchContent[] contents, final String keyword, final OnSearchedListener listener) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        DbExecutor.getInstance().execute(() -> {
            final Map<SearchContent, List<ShowListItem>> results = new LinkedHashMap<>();
            for (SearchContent content : contents) {
                if (SearchContent.SEARCH_ALL != content) {
                    results.put(content, search(content, keyword));
                }
            }
            mainHandler.post(() -> listener.onSearched(keyword, results));
        });
    }
}
