/*
 * Shows search results in one list with two kinds of row: section titles and result rows. Contact
 * matches and bing items build up in their own lists through the add methods. buildItems flattens
 * them into displayItems with a title row before each non-empty section, and that rebuild plus
 * notifyDataSetChanged always runs on the UI thread. showQueryResult instead swaps displayItems
 * for one contact's items under a query title and sets the loading flag; any later refresh, add or
 * clear rebuilds over it and resets the flag.
 */
package com.selnotro.atwork.contact.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.component.TitleItemView;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.model.bing.BingWithContactSearch;
import com.selnotro.atwork.infrastructure.model.bing.SearchBingItem;
import com.selnotro.atwork.manager.model.BingNoticeParams;
import com.selnotro.atwork.modules.bing.model.SearchBingTextTitleItem;
import com.selnotro.atwork.modules.contact.component.BingSearchListItemView;
import com.selnotro.atwork.utils.ChatMessageHelper;

import java.util.ArrayList;
import java.util.List;

public class BingSearchAdapter extends BaseAdapter {
    ///搜索的结果
    private List<BingWithContactSearch> contactResults = new ArrayList<>();
    /**
     * Bing items appended by addBingResults, kept until clearResults and shown under the bing
     * title after the contacts.
     */
    private List<SearchBingItem> bingResults = new ArrayList<>();
    private List<SearchBingItem> loadedBingItems = new ArrayList<>();
    /**
     * The flat list that getCount, getItem and getView read; it is rebuilt from the two result
     * lists by buildItems or overwritten by showQueryResult.
     */
    private List<ShowListItem> displayItems = new ArrayList<>();

    private SearchBingTextTitleItem bingTitleItem;
    /**
     * One reused title instance; getQueryTitleItem overwrites its contactSearch on each call.
     */
    private SearchBingTextTitleItem queryTitleItem;
    private SearchBingTextTitleItem senderTitleItem;


    private Activity activity;

    private String keyword;

    /**
     * True from showQueryResult until the next refreshList, which every add, clear and refresh
     * call runs.
     */
    private boolean loading = false;

    public BingSearchAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Contacts come before bing items, and a title is added only for a non-empty section. For
     * example, two contacts and no bing items give three rows: the sender title and the two
     * contacts.
     */
    private void buildItems() {
        displayItems.clear();
        if (contactResults.size() > 0) {
            displayItems.add(getSenderTitleItem());
            displayItems.addAll(contactResults);
        }
        if (bingResults.size() > 0) {
            displayItems.add(getBingTitleItem());
            displayItems.addAll(bingResults);
        }
    }

    /**
     * Clears the loading flag that showQueryResult sets, then rebuilds. The rebuild and
     * notifyDataSetChanged are posted to the UI thread, so callers may be on a background thread.
     */
    private void refreshList() {
        loading = false;
        activity.runOnUiThread(() -> {
            buildItems();
            BingSearchAdapter.this.notifyDataSetChanged();
        });
    }

    public void addBingResults(List<SearchBingItem> items) {
        loading = false;
        // Appends rather than replaces, so repeated calls grow the section until clearResults
        // empties it.
        bingResults.addAll(items);
        refreshList();
    }

    public void addContactResults(List<BingWithContactSearch> items) {
        loading = false;
        contactResults.addAll(items);
        refreshList();
    }

    public void clearResults() {
        contactResults.clear();
        bingResults.clear();
        loadedBingItems.clear();
        refreshList();
    }

    /**
     * Created once and cached, so every rebuild adds the same instance as the section header.
     */
    public SearchBingTextTitleItem getBingTitleItem() {
        if (null == bingTitleItem) {
            bingTitleItem = new SearchBingTextTitleItem(activity.getResources().getString(R.string.search_title_bing));
        }
        return bingTitleItem;
    }


    public SearchBingTextTitleItem getSenderTitleItem() {
        if (null == senderTitleItem) {
            senderTitleItem = new SearchBingTextTitleItem(activity.getResources().getString(R.string.sender));
        }
        return senderTitleItem;
    }

    /**
     * Returns the one shared query title with contactSearch set to the given contact; getView sees
     * that non-null field and shows the reply tip instead of the title text.
     */
    public SearchBingTextTitleItem getQueryTitleItem(BingWithContactSearch contactSearch) {
        if (null == queryTitleItem) {
            queryTitleItem = new SearchBingTextTitleItem("");
        }
        queryTitleItem.contactSearch = contactSearch;
        return queryTitleItem;
    }


    @Override
    public int getCount() {
        return displayItems.size();
    }

    @Override
    public Object getItem(int position) {
        return displayItems.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        ShowListItem item = (ShowListItem) getItem(position);
        // Titles are type 0 and every other item is type 1, matching the two view classes getView
        // builds, so a recycled convertView has the class the casts below expect.
        if (item instanceof SearchBingTextTitleItem) {
            return 0;
        } else {
            return 1;
        }

    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShowListItem item = (ShowListItem) getItem(position);

        View view;
        // ListView only passes back a view of the same type as this position, so the instanceof
        // choice below matters only for new views.
        if (null != convertView) {
            view = convertView;
        } else {
            if (item instanceof SearchBingTextTitleItem) {
                view = new TitleItemView(activity);
            } else {
                view = new BingSearchListItemView(activity);
            }
        }

        if (item instanceof SearchBingTextTitleItem) {
            SearchBingTextTitleItem userTitleItem = (SearchBingTextTitleItem) item;
            TitleItemView titleItemView = (TitleItemView) view;

            if (null != userTitleItem.contactSearch) {
                // The count fills the first format argument, and the literal "%s" passed as the
                // second leaves a placeholder in the result; that string is handed on as the
                // template together with the contact's user and domain ids.
                String resultTipTemplate = activity.getString(R.string.query_bing_and_reply_tip, userTitleItem.contactSearch.count + "", "%s");
                BingNoticeParams noticeParams = BingNoticeParams.newInstance();
                noticeParams.setTextView(titleItemView.titleView);
                noticeParams.setUserId(userTitleItem.contactSearch.getId());
                noticeParams.setDomainId(userTitleItem.contactSearch.getDomainId());
                noticeParams.setTemplate(resultTipTemplate);
                ChatMessageHelper.loadNameIntoTemplate(noticeParams);
            } else {
                titleItemView.setTitle(item.getTitle());
            }

            // Both branches set style and line, so a recycled title view never keeps the look of
            // an earlier row.
            if (userTitleItem.avatarMode) {
                titleItemView.hideLine();
                titleItemView.showHintStyle();
            } else {
                titleItemView.showNormalStyle();
                titleItemView.showLine();
            }

        } else {

            BingSearchListItemView userView = (BingSearchListItemView) view;
            userView.bind(item, keyword);

        }

        return view;

    }


    public boolean isLoading() {
        return loading;
    }

    public void refresh() {
        refreshList();
    }

    /**
     * Replaces what is shown with one contact's result without touching contactResults or
     * bingResults, so a later refresh() or add call brings back the sectioned list built from
     * them.
     */
    public void showQueryResult(BingWithContactSearch bingWithContactSearch, List<SearchBingItem> items) {
        loading = true;
        loadedBingItems.addAll(items);
        activity.runOnUiThread(() -> {
            ///清空原始的数据
            displayItems.clear();

            displayItems.add(getQueryTitleItem(bingWithContactSearch));
            displayItems.addAll(items);
            BingSearchAdapter.this.notifyDataSetChanged();
        });
    }


    /**
     * Read only when each result row is bound, so set it before the results are added or
     * refreshed.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
