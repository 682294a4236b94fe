/*
 * ViewPager adapter with one page per search category. Each page is a RecyclerView bound to a
 * SearchResultListAdapter. addContents registers the tabs, with a combined page first, and gives
 * each tab an empty result list. setResults refills a tab's list in place without notifying. The
 * combined page's list is merged from the other tabs by buildAllResults each time the page is
 * instantiated. Because getItemPosition always answers POSITION_NONE, notifyDataSetChanged (called
 * by the clear methods) rebuilds every page, so new results appear only after such a notification.
 */
package com.selnotro.atwork.modules.search.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.utils.CollectionUtil;
import com.selnotro.atwork.modules.group.module.SelectToHandleAction;
import com.selnotro.atwork.modules.search.listener.OnScrollListViewListener;
import com.selnotro.atwork.modules.search.model.SearchAction;
import com.selnotro.atwork.modules.search.model.SearchContent;
import com.selnotro.atwork.modules.search.model.SearchTextTitleItem;
import com.selnotro.atwork.feature.search.util.AppLauncher;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SearchPagerAdapter extends PagerAdapter {

    /**
     * Page order; position indexes into this list in getPageTitle and getResultsForPage.
     */
    protected List<SearchContent> contents = new ArrayList<SearchContent>();

    /**
     * One result list per tab, created in addContents. Pages for single tabs hold these very list
     * instances.
     */
    protected LinkedHashMap<SearchContent, List<ShowListItem>> resultsByContent = new LinkedHashMap<SearchContent, List<ShowListItem>>();

    private SelectToHandleAction selectToHandleAction;

    private String keyword;

    private OnScrollListViewListener scrollListener;

    private SearchAction searchAction = SearchAction.DEFAULT;

    private Context context;

    public SearchPagerAdapter(Context context) {
        this.context = context;
    }

    public SearchTextTitleItem createAppTitle() {
        return new SearchTextTitleItem(context.getResources().getString(R.string.search_title_app));
    }

    public SearchTextTitleItem createBingTitle() {
        return new SearchTextTitleItem(context.getResources().getString(R.string.search_title_bing));
    }

    public SearchTextTitleItem createChatTitle() {
        return new SearchTextTitleItem(context.getResources().getString(R.string.search_title_chat));
    }

    public SearchTextTitleItem createDeviceTitle(){
        return new SearchTextTitleItem(context.getResources().getString(R.string.device));
    }

    public SearchTextTitleItem createGroupTitle() {
        return new SearchTextTitleItem(context.getResources().getString(R.string.search_title_group));
    }

    public SearchTextTitleItem createUserTooMuchTitle() {
        SearchTextTitleItem title = new SearchTextTitleItem(context.getResources().getString(R.string.search_user_too_much));
        title.isTip = true;
        return title;

    }

    public SearchTextTitleItem createUserTitle() {
        return new SearchTextTitleItem(context.getResources().getString(R.string.search_title_user));
    }

    /**
     * Returns null for a content that addContents never registered.
     */
    public List<ShowListItem> getResults(SearchContent searchContent) {
        return resultsByContent.get(searchContent);
    }

    public List<ShowListItem> getResultsForPage(int position) {
        SearchContent searchContent = contents.get(position);
        // The combined page gets a freshly merged list each time, while other pages share the
        // stored list.
        if (SearchContent.SEARCH_ALL == searchContent) {
            return buildAllResults();
        } else {
            return resultsByContent.get(searchContent);
        }
    }

    public View createTabView(Context context, int position) {
        View v = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_tab, null);
        TextView textView = (TextView) v.findViewById(R.id.tv_custom);
        textView.setText(getPageTitle(position));

        textView.setTextColor(ContextCompat.getColor(context, R.color.common_text_color_999));

        return v;
    }

    /**
     * The combined page is always placed at index 0, ahead of the given tabs.
     */
    public void addContents(SearchContent[] tabs) {
        this.contents.add(SearchContent.SEARCH_ALL);
        resultsByContent.put(SearchContent.SEARCH_ALL, new ArrayList<ShowListItem>());

        for (SearchContent tab : tabs) {
            contents.add(tab);
            resultsByContent.put(tab, new ArrayList<ShowListItem>());
        }
    }

    /**
     * The content must already be registered, or get returns null and clear throws. Refilling in
     * place keeps the list instance that existing pages hold, but nothing here redraws them.
     */
    public void setResults(SearchContent searchContent, List<? extends ShowListItem> results) {
        List<ShowListItem> newList = resultsByContent.get(searchContent);
        newList.clear();
        newList.addAll(results);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setOnScrollListViewListener(OnScrollListViewListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setSearchAction(SearchAction searchAction) {
        this.searchAction = searchAction;
    }

    public void setSelectToHandleAction(SelectToHandleAction selectToHandleAction) {
        this.selectToHandleAction = selectToHandleAction;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            // A failed removal is only printed, so page teardown never throws.
            container.removeView((View) object);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        // Counts map keys, which matches contents only while each tab is added once. Example: tabs
        // [USER, USER] give 3 entries in contents but 2 keys.
        return resultsByContent.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return AppLauncher.getSearchContentTitle(contents.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_pager_search_result, null);

        if (rootView.getParent() == null) {
            container.addView(rootView);
        }

        RecyclerView searchResultList = rootView.findViewById(R.id.rv_item_pager_search_result);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        // For a single tab the adapter shares the stored list; for the combined page it gets a
        // snapshot merged right now.
        SearchResultListAdapter adapter = new SearchResultListAdapter(context, getResultsForPage(position));
        adapter.setKeyword(keyword);
        adapter.setSearchAction(searchAction);
        // Clicks are handled only when the context is an Activity. The lambda reads the
        // searchAction field at click time, while the row adapter keeps the value copied when the
        // page was built.
        adapter.setOnItemClickListener((pos, item) -> {
            if (context instanceof Activity) {
                AppLauncher.handleItemClick((Activity) context, item, searchAction, selectToHandleAction);
            }
        });

        searchResultList.setLayoutManager(layoutManager);
        searchResultList.setAdapter(adapter);

        // Every touch event on the list reports a scroll. Returning false lets the RecyclerView
        // still handle the touch and scroll.
        searchResultList.setOnTouchListener((v, event) -> {
            if (null != scrollListener) {
                scrollListener.onScroll();
            }
            return false;
        });

        return rootView;
    }

    // pages are always rebuilt when the data set changes
    @Override
    public int getItemPosition(Object object) {
        // So each notifyDataSetChanged destroys and re-instantiates every page, which also
        // re-merges the combined page.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void clearAll() {
        // Lists are cleared in place, so pages that share them stay linked to the same objects.
        for (List<ShowListItem> results : resultsByContent.values()) {
            results.clear();
        }
        notifyDataSetChanged();
    }

    public void clearResults(SearchContent content) {
        // The content must be registered, or this throws.
        resultsByContent.get(content).clear();
        notifyDataSetChanged();
    }



    /**
     * Same section order as the mixed list. Example: 21 users and 2 apps give the user header, 21
     * users, the tip, the app header and 2 apps, which is 26 rows.
     */
    public List<ShowListItem> buildAllResults() {
        List<ShowListItem> allResults = new ArrayList<ShowListItem>();

        List<ShowListItem> users = resultsByContent.get(SearchContent.SEARCH_USER);
        if (!CollectionUtil.isEmpty(users)) {
            allResults.add(createUserTitle());
            allResults.addAll(users);
        }

        // The tip is only added when SEARCH_USER is among the added tabs.
        if (users != null && users.size() > 20) {
            allResults.add(createUserTooMuchTitle());
        }

        List<ShowListItem> findDevice = resultsByContent.get(SearchContent.SEARCH_DEVICE);
        if (!CollectionUtil.isEmpty(findDevice)) {
            allResults.add(createDeviceTitle());
            allResults.addAll(findDevice);
        }

        List<ShowListItem> groups = resultsByContent.get(SearchContent.SEARCH_DISCUSSION);
        if (!CollectionUtil.isEmpty(groups)) {
            allResults.add(createGroupTitle());
            allResults.addAll(groups);
        }

        List<ShowListItem> apps = resultsByContent.get(SearchContent.SEARCH_APP);
        if (!CollectionUtil.isEmpty(apps)) {
            allResults.add(createAppTitle());
            allResults.addAll(apps);
        }

        List<ShowListItem> chatItems = resultsByContent.get(SearchContent.SEARCH_MESSAGES);
        if (!CollectionUtil.isEmpty(chatItems)) {
            allResults.add(createChatTitle());
            allResults.addAll(chatItems);
        }

        List<ShowListItem> bingItem = resultsByContent.get(SearchContent.SEARCH_BING);
        if (!CollectionUtil.isEmpty(bingItem)) {
            allResults.add(createBingTitle());
            allResults.addAll(bingItem);
        }

        return allResults;
    }

}
