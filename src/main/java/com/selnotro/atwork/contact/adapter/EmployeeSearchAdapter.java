/*
 * Shows employee search results, followed by a hint title row when the count passes a fixed limit.
 * Title items are drawn with TitleItemView, and employees are drawn with
 * EmployeeSearchListItemView and bound with the current keyword.
 */
package com.selnotro.atwork.contact.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.component.TitleItemView;
import com.selnotro.atwork.infrastructure.model.Employee;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.modules.contact.component.EmployeeSearchListItemView;
import com.selnotro.atwork.modules.search.model.SearchTextTitleItem;

import java.util.ArrayList;
import java.util.List;

public class EmployeeSearchAdapter extends ArrayAdapter<ShowListItem> {

    private String keyword;

    private Activity activity;

    public EmployeeSearchAdapter(Activity activity) {
        super(activity, 0, new ArrayList<>());
        this.activity = activity;
    }

    /**
     * Builds a fresh hint item on each call; avatarMode is set so getView gives it the hint style
     * with no line.
     */
    public SearchTextTitleItem getTooMuchItem() {
        SearchTextTitleItem searchTextTitleItem = new SearchTextTitleItem(activity.getResources().getString(R.string.search_user_too_much));
        searchTextTitleItem.avatarMode = true;
        return searchTextTitleItem;
    }


    /**
     * clear, addAll and add notify the list, so set the keyword first for rows to be bound with
     * it. With 21 employees the list holds 22 items with the hint last; with exactly 20, no hint
     * is added.
     */
    public void setEmployees(List<Employee> Employees) {
        clear();
        addAll(Employees);
        // more than 20 results: append a hint item
        if (20 < Employees.size()) {
            add(getTooMuchItem());
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getItemViewType(int position) {
        ShowListItem item = getItem(position);
        // Title items are type 1 and employees type 0; getView uses this same test to create and
        // to bind, so a recycled view matches its cast.
        if (item instanceof SearchTextTitleItem) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShowListItem item = getItem(position);

        View view;
        if (null != convertView) {
            view = convertView;
        } else {
            if (1 == getItemViewType(position)) {
                view = new TitleItemView(activity);
            } else {
                view = new EmployeeSearchListItemView(activity);
            }
        }

        if (1 == getItemViewType(position)) {
            TitleItemView titleItemView = (TitleItemView) view;

            SearchTextTitleItem userTitleItem = (SearchTextTitleItem) item;
            titleItemView.setTitle(userTitleItem.getTitle());

            // Only avatar-mode titles are restyled; other titles keep the style their view already
            // has.
            if (userTitleItem.avatarMode) {
                titleItemView.hideLine();
                titleItemView.showHintStyle();
            }

        } else {

            EmployeeSearchListItemView userView = (EmployeeSearchListItemView) view;
            userView.setSelectedMode(false);
            // Every non-title item is an Employee, since setEmployees adds only employees and the
            // hint item.
            userView.bind((Employee)item, keyword);

        }

        return view;

    }


}
