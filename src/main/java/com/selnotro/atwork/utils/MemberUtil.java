/*
 * Runs person lookups off the main thread and hands the results back through the listener
 * interfaces on the main thread. Both public queries share queryItemSync, which tries the
 * organization's employee record first and falls back to the user record. queryContactItems
 * repeats that lookup for each id in one background task, so its listener is called once with the
 * whole list.
 */
package com.selnotro.atwork.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.manager.EmployeeManager;
import com.selnotro.atwork.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

import thread.pool.AsyncTaskExecutor;

/**
 * Finds the people a list shows: each as an employee of the organization when one is given and
 * holds them, else as a user.
 */
public class MemberUtil {

    public interface OnShowListItemListener {
        void onResult(ShowListItem item);
    }

    public interface OnContactItemsListener {
        void onResult(List<ShowListItem> items);
    }

    /** The person, or null when neither the organization nor the users hold them. */
    @SuppressLint("StaticFieldLeak")
    public static void queryShowListItem(Context context, String orgCode, String domainId, String userId, OnShowListItemListener listener) {
        // doInBackground runs on the shared AsyncTaskExecutor pool; onPostExecute then calls the
        // listener on the main thread, so the listener may touch views.
        new AsyncTask<Void, Void, ShowListItem>() {
            @Override
            protected ShowListItem doInBackground(Void... params) {
                return queryItemSync(context, orgCode, domainId, userId);
            }

            @Override
            protected void onPostExecute(ShowListItem item) {
                listener.onResult(item);
            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }

    /** The people found, in the order of the ids; those not found are left out. */
    @SuppressLint("StaticFieldLeak")
    public static void queryContactItems(Context context, List<String> userIds, String orgCode, OnContactItemsListener listener) {
        new AsyncTask<Void, Void, List<ShowListItem>>() {
            @Override
            protected List<ShowListItem> doInBackground(Void... params) {
                List<ShowListItem> items = new ArrayList<>();
                for (String userId : userIds) {
                    // Every id is looked up in AppConstants.DOMAIN_ID; this method takes no domain
                    // from the caller.
                    ShowListItem item = queryItemSync(context, orgCode, AppConstants.DOMAIN_ID, userId);
                    if (null != item) {
                        items.add(item);
                    }
                }
                // An empty id list, or one with no matches, still reports an empty list rather
                // than null.
                return items;
            }

            @Override
            protected void onPostExecute(List<ShowListItem> items) {
                listener.onResult(items);
            }
        }.executeOnExecutor(AsyncTaskExecutor.getInstance());
    }

    private static ShowListItem queryItemSync(Context context, String orgCode, String domainId, String userId) {
        // A blank organization code skips the employee lookup, so the person is looked up only as
        // a user.
        if (!StringUtils.isBlank(orgCode)) {
            ShowListItem employee = EmployeeManager.getInstance().queryEmpInSync(context, userId, orgCode);
            if (null != employee) {
                return employee;
            }
        }
        // Reached when there is no organization or the employee lookup returned null; a null here
        // is passed on as not found.
        return UserManager.getInstance().queryUserSync(context, userId, domainId);
    }
}
