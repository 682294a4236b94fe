/*
 * Merges several kinds of search results into one ListView, each kind under its own header row.
 * Every setter or adder changes one source list and then calls refreshDisplay. On the UI thread,
 * refreshDisplay flattens all source lists into displayItems in a fixed order: users, the too-many
 * tip, devices, groups, apps, chat, then web results. It then notifies the list. Header items are
 * created lazily and reused. getView picks a title view or a result row by the item's class.
 */
package com.selnotro.atwork.modules.search.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.component.TitleItemView;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.model.app.App;
import com.selnotro.atwork.infrastructure.model.bing.SearchBingItem;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.modules.search.component.SearchListItemView;
import com.selnotro.atwork.modules.search.model.SearchAction;
import com.selnotro.atwork.modules.search.model.SearchTextTitleItem;

import java.util.ArrayList;
import java.util.List;

public class SearchMixedListAdapter extends BaseAdapter {

    private Activity activity;

    private String keyword;

    /**
     * Shown first. addUserItems appends new entries, skipping ids that are already present, and
     * setUserItems replaces the whole list.
     */
    public List<ShowListItem> userItems = new ArrayList<ShowListItem>();

    private List<Discussion> discussions = new ArrayList<Discussion>();

    private List<App> apps = new ArrayList<App>();

    private List<ShowListItem> chatItems = new ArrayList<ShowListItem>();

    private List<SearchBingItem> bingItems = new ArrayList<>();

    private List<ShowListItem> findDeviceItems = new ArrayList<>();

    /**
     * The flattened rows the ListView actually shows, headers included. getCount and getItem read
     * only this list, and it is rebuilt only inside the posted refresh.
     */
    private List<ShowListItem> displayItems = new ArrayList<>();

    private SearchAction searchAction;

    /**
     * Applied only when getView creates a new row view, so a change has no effect on rows that are
     * being recycled.
     */
    private boolean needSelectStatus = false;

    /**
     * The header fields below stay null until their getter first runs, and the same instance is
     * then reused in every rebuild.
     */
    private SearchTextTitleItem userTitle;

    private SearchTextTitleItem userTooMuchTitle;

    private SearchTextTitleItem groupTitle;

    private SearchTextTitleItem appTitle;

    private SearchTextTitleItem chatTitle;

    private SearchTextTitleItem bingTitle;

    private SearchTextTitleItem deviceTitle;

    public SearchMixedListAdapter(Activity activity, SearchAction searchAction) {
        this.activity = activity;
        this.searchAction = searchAction;
    }

    /**
     * The rebuild and the change notification are both posted to the UI thread.
     */
    private void refreshDisplay() {
        // The source lists are read when this runnable runs, not when refreshDisplay is called, so
        // several quick updates may each post a rebuild that sees all of them.
        activity.runOnUiThread(() -> {
            rebuildDisplayItems();
            notifyDataSetChanged();
        });
    }

    /**
     * Example: with 25 users, no devices and 3 groups, the rows are the user header, 25 users, the
     * too-many tip, the group header and 3 groups, which is 31 rows.
     */
    private void rebuildDisplayItems() {
        displayItems.clear();

        if (userItems.size() > 0) {
            displayItems.add(getUserTitle());
            displayItems.addAll(userItems);
        }

        // The tip follows the user rows only above 20 entries, so exactly 20 users show no tip.
        if (userItems.size() > 20) {
            displayItems.add(getUserTooMuchTitle());
        }

        if (findDeviceItems.size() > 0) {
            displayItems.add(getDeviceTitle());
            displayItems.addAll(findDeviceItems);
        }

        if (discussions.size() > 0) {
            displayItems.add(getGroupTitle());
            displayItems.addAll(discussions);
        }

        if (apps.size() > 0) {
            displayItems.add(getAppTitle());
            displayItems.addAll(apps);
        }

        if (chatItems.size() > 0) {
            displayItems.add(getChatTitle());
            displayItems.addAll(chatItems);
        }

        if (bingItems.size() > 0) {
            displayItems.add(getBingTitle());
            displayItems.addAll(bingItems);
        }
    }

    public void addBingItems(List<SearchBingItem> newItems) {
        // Plain append, so unlike users, repeated web results are not filtered out.
        bingItems.addAll(newItems);

        refreshDisplay();
    }

    public void addChatItems(List<ShowListItem> newItems) {
        chatItems.addAll(newItems);

        refreshDisplay();
    }

    /**
     * The searchAction parameter hides the field of the same name and is used here only to decide
     * whether the login user is dropped.
     */
    public void addUserItems(List<ShowListItem> newItems, SearchAction searchAction) {
        List<ShowListItem> addingItems = new ArrayList<ShowListItem>();

        // the current user is left out of VOIP results
        if (SearchAction.VOIP.equals(searchAction)) {
            ShowListItem selfTemp = null;
            for (ShowListItem showListItem : newItems) {
                if (User.isLoginUser(activity, showListItem.getId())) {
                    selfTemp = showListItem;
                    break;
                }
            }

            if (null != selfTemp) {
                // The caller's list is changed in place, and only the first entry matching the
                // login user is removed.
                newItems.remove(selfTemp);
            }
        }

        // New items are checked only against users already held, not against each other. Example:
        // held [A] and new [A, B, B] gives held [A, B, B].
        for (ShowListItem showListItem : newItems) {

            boolean exist = false;
            for (ShowListItem item : userItems) {
                // Every new item's id must be non-null, or equals throws.
                if (showListItem.getId().equals(item.getId())) {
                    exist = true;
                    break;
                }
            }

            if (!exist) {
                addingItems.add(showListItem);
            }
        }

        userItems.addAll(addingItems);

        refreshDisplay();
    }

    /**
     * Only the data is cleared; the cached header items stay for reuse.
     */
    public void clear() {
        userItems.clear();
        discussions.clear();
        chatItems.clear();
        bingItems.clear();

        apps.clear();
        findDeviceItems.clear();

        refreshDisplay();
    }

    public SearchTextTitleItem getAppTitle() {
        if (appTitle == null) {
            appTitle = new SearchTextTitleItem(activity.getResources().getString(R.string.search_title_app));
        }

        return appTitle;

    }

    public SearchTextTitleItem getBingTitle() {
        if (bingTitle == null) {
            bingTitle = new SearchTextTitleItem(activity.getResources().getString(R.string.search_title_bing));
        }

        return bingTitle;

    }

    @Override
    public int getCount() {
        return displayItems.size();
    }

    @Override
    public int getViewTypeCount() {
        // Type 0 is a header and type 1 is a result row. This matches getItemViewType, so a
        // recycled convertView always has the class the casts in getView expect.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        ShowListItem item = getItem(position);

        if (item instanceof SearchTextTitleItem) {
            return 0;

        } else {
            return 1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShowListItem item = getItem(position);
        // New views are built only when no recycled view is handed in; a recycled view keeps the
        // searchAction and select state it was created with.
        if (convertView == null) {

            if (item instanceof SearchTextTitleItem) {
                convertView = new TitleItemView(activity);
            } else {
                SearchListItemView searchListItemView = new SearchListItemView(activity, searchAction);
                searchListItemView.setNeedSelectStatus(needSelectStatus);
                convertView = searchListItemView;
            }
        }

        if (item instanceof SearchTextTitleItem) {
            SearchTextTitleItem title = (SearchTextTitleItem)item;
            TitleItemView titleView = (TitleItemView)convertView;
            titleView.setTitle(item.getTitle());

            // Both branches set the style explicitly because a recycled header view may still
            // carry the other style.
            if (title.isTip ){
                titleView.applyTipTextStyle();
                titleView.applyTipBackground();
            }else {
                titleView.applyNormalTextStyle();
                titleView.applyNormalBackground();
            }

        } else {
            ((SearchListItemView) convertView).setItem(item, keyword);

        }

        return convertView;

    }

    public SearchTextTitleItem getChatTitle() {
        if (chatTitle == null) {
            chatTitle = new SearchTextTitleItem(activity.getResources().getString(R.string.search_title_chat));
        }

        return chatTitle;

    }

    public SearchTextTitleItem getDeviceTitle(){
        if (deviceTitle == null) {
            deviceTitle = new SearchTextTitleItem(activity.getResources().getString(R.string.device));
        }

        return deviceTitle;

    }

    public SearchTextTitleItem getGroupTitle() {
        if (groupTitle == null) {
            groupTitle = new SearchTextTitleItem(activity.getResources().getString(R.string.search_title_group));
        }

        return groupTitle;

    }

    @Override
    public long getItemId(int position) {
        // The id is only the row's position, so it changes whenever the display list is rebuilt.
        return position;
    }

    @Override
    public ShowListItem getItem(int position) {
        return displayItems.get(position);
    }

    public SearchTextTitleItem getUserTooMuchTitle() {
        if (userTooMuchTitle == null) {
            userTooMuchTitle = new SearchTextTitleItem(activity.getResources().getString(R.string.search_user_too_much));
            userTooMuchTitle.isTip = true;
        }

        return userTooMuchTitle;

    }

    public SearchTextTitleItem getUserTitle() {
        if (userTitle == null) {
            userTitle = new SearchTextTitleItem(activity.getResources().getString(R.string.search_title_user));
        }

        return userTitle;

    }

    /**
     * Keeps the caller's list itself, so later changes the caller makes to it show up at the next
     * rebuild.
     */
    public void setApps(List<App> apps) {
        this.apps = apps;

        refreshDisplay();
    }

    public void setDiscussions(List<Discussion> discussions) {
        this.discussions = discussions;

        refreshDisplay();
    }

    public void setDeviceItems(List<ShowListItem> FindDeviceItems){
        this.findDeviceItems = FindDeviceItems;

        refreshDisplay();
    }

    public void setKeyword(String keyword) {

        this.keyword = keyword;
    }

    public void setNeedSelectStatus(boolean needSelectStatus) {

        this.needSelectStatus = needSelectStatus;
    }

    /**
     * Replaces users outright with no id check, unlike addUserItems, after the same removal of the
     * login user for VOIP.
     */
    public void setUserItems(List<ShowListItem> newItems, SearchAction searchAction) {

        if (SearchAction.VOIP.equals(searchAction)) {
            ShowListItem selfTemp = null;
            for (ShowListItem showListItem : newItems) {
                if (User.isLoginUser(activity, showListItem.getId())) {
                    selfTemp = showListItem;
                    break;
                }
            }

            if (null != selfTemp) {
                newItems.remove(selfTemp);
            }
        }
        // Clearing and refilling keeps userItems the same list object that outside code may be
        // holding.
        userItems.clear();
        userItems.addAll(newItems);

        refreshDisplay();
    }
}
