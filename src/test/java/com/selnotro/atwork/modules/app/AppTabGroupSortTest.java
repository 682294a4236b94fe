/*
 * Checks the app tab's grouping and sorting through the main activity and the sort activity, with
 * apps saved straight into the repository. openAppTab logs in, sets the current organization and
 * sets up the main activity through a controller that the caller keeps. It then waits until the
 * group list shows the expected number of rows. The first test covers the group names, the app
 * order, opening an app, and the edit button that a long press reveals and that leads to the sort
 * screen. The second test stops the main activity, reorders apps on the sort screen, brings the
 * main activity back and checks the new order, including where a newly added app goes.
 */
package com.selnotro.atwork.modules.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.selnotro.atwork.app.adapter.AppGroupAdapter;
import com.selnotro.atwork.infrastructure.model.app.App;
import com.selnotro.atwork.infrastructure.model.app.LightApp;
import com.selnotro.atwork.infrastructure.model.app.ServiceApp;
import com.selnotro.atwork.infrastructure.shared.AppSettings2;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.modules.app.activity.AppListCustomSortActivity;
import com.selnotro.atwork.modules.app.activity.WebViewActivity;
import com.selnotro.atwork.modules.main.activity.MainActivity;
import com.selnotro.atwork.modules.main.helper.MainSessionHelper;
import com.velbevan.db.service.repository.AppRepository;
import com.velbevan.newland.workplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * The app tab shows the organization's apps in groups by kind; a tap opens an app, a long press
 * shows the edit button, which opens the sort screen, and the order made there shows when the tab comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTabGroupSortTest {

    /**
     * Polls up to 3000 times with 20 ms sleeps, about a minute, and idles the main looper each
     * pass. It returns quietly on timeout, so the callers' asserts decide the outcome.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The organization code goes into orgId, and that is what puts an app in or out of the current
     * organization's tab.
     */
    private static App app(App app, String orgCode, String id, String title) {
        app.appId = id;
        app.orgId = orgCode;
        app.title = title;
        AppRepository.getInstance().saveApp(app);
        return app;
    }

    /**
     * The controller is passed in, not built here, so the caller can later pause, stop and resume
     * the same activity. The wait requires both the adapter count and the laid-out child count to
     * equal rows, so the grids inside the rows exist before anyone reads them.
     */
    private static ListView openAppTab(String orgCode, int rows, ActivityController<MainActivity> controller) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        LoginUserInfo.getInstance().setLoginUserBasic(context, "u1", "workplus", "", "Alice", "", "alice");
        AppSettings2.getInstance().setCurrentOrgCode(context, orgCode);
        MainActivity activity = controller.setup().get();
        activity.<android.widget.LinearLayout>findViewById(R.id.main_tab_bar)
                .getChildAt(Arrays.asList(MainSessionHelper.TABS).indexOf(MainSessionHelper.TAB_APP)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(R.id.lv_app_group);
        await(() -> rows == list.getAdapter().getCount() && rows == list.getChildCount());
        return list;
    }

    /**
     * Reads the app name shown by the grid child at index.
     */
    private static String titleAt(GridView grid, int index) {
        return ((TextView) grid.getChildAt(index).findViewById(R.id.tv_app_name)).getText().toString();
    }

    @Test
    public void appTabShowsTheOrgsAppsInGroupsAndEditOpensTheSortScreen() throws Exception {
        // Beta is saved before Alpha so that the displayed order cannot come from the save order.
        // The app saved under the other organization code must not appear.
        app(new LightApp(), "group1", "beta", "Beta");
        app(new LightApp(), "group1", "alpha", "Alpha");
        app(new ServiceApp(), "group1", "help", "Help desk");
        app(new LightApp(), "other", "gamma", "Gamma");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // Four rows are expected: items 0 and 2 name the service and light app groups, row 2 holds
        // the light group's edit button, and row 3 holds its grid.
        ListView list = openAppTab("group1", 4, controller);

        assertEquals(AppGroupAdapter.class, list.getAdapter().getClass());
        assertEquals("My service apps", ((AppGroupAdapter) list.getAdapter()).getItem(0).name);
        assertEquals("Light apps", ((AppGroupAdapter) list.getAdapter()).getItem(2).name);
        GridView lightApps = list.getChildAt(3).findViewById(R.id.appGridView);
        // The grid holds both light apps and no other, with Alpha first even though Beta was saved
        // first.
        assertEquals(2, lightApps.getChildCount());
        assertEquals("Alpha", titleAt(lightApps, 0));
        assertEquals("Beta", titleAt(lightApps, 1));

        lightApps.getChildAt(0).performClick();
        assertEquals(WebViewActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());

        // The edit button sits in the light group's title row and stays hidden until an app is
        // long-pressed.
        View edit = list.getChildAt(2).findViewById(R.id.tv_edit);
        assertEquals(View.GONE, edit.getVisibility());
        lightApps.getChildAt(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Looked up again after the looper runs, so the check reads the row as it is after the
        // long press.
        edit = list.getChildAt(2).findViewById(R.id.tv_edit);
        assertEquals(View.VISIBLE, edit.getVisibility());
        edit.performClick();
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(AppListCustomSortActivity.class.getName(), started.getComponent().getClassName());

        // A tap on a title ends the edit mode.
        list.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.tv_edit).getVisibility());
    }

    @Test
    public void aNewOrderMadeOnTheSortScreenShowsOnTheAppTab() throws Exception {
        // Saved in the order One, Three, Two. The tab shows them as One, Three, Two, which is why
        // Three sits at index 1 before any custom order exists.
        app(new LightApp(), "sort1", "one", "One");
        app(new LightApp(), "sort1", "three", "Three");
        app(new LightApp(), "sort1", "two", "Two");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        ListView tab = openAppTab("sort1", 2, controller);
        assertEquals("Three", titleAt(tab.getChildAt(1).findViewById(R.id.appGridView), 1));

        // The main activity is paused and stopped as if the sort screen covered it, and the sort
        // screen is built from the launcher's own intent.
        controller.pause().stop();
        AppListCustomSortActivity sort = Robolectric.buildActivity(AppListCustomSortActivity.class,
                AppListCustomSortActivity.AppSortLauncher.createIntent(controller.get())).setup().get();
        ListView sortList = sort.findViewById(R.id.lv_app_custom_sort);
        await(() -> 2 == sortList.getChildCount());
        GridView sortApps = sortList.getChildAt(1).findViewById(R.id.appGridView);
        // Two taps take "Two" from the end to the front.
        sortApps.getChildAt(2).findViewById(R.id.ll_app_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first tap left Two at index 1, so the second tap moves the app now at that index,
        // giving Two, One, Three.
        sortApps.getChildAt(1).findViewById(R.id.ll_app_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Two", titleAt(sortApps, 0));
        sort.findViewById(R.id.title_bar_common_back).performClick();

        // Restarting and resuming the same main activity must bring the new order into the
        // existing list without building the tab again.
        controller.restart().resume();
        await(() -> "Two".equals(titleAt(tab.getChildAt(1).findViewById(R.id.appGridView), 0)));
        GridView tabApps = tab.getChildAt(1).findViewById(R.id.appGridView);
        assertEquals(Arrays.asList("Two", "One", "Three"), Arrays.asList(titleAt(tabApps, 0), titleAt(tabApps, 1), titleAt(tabApps, 2)));

        // An app the user has not placed yet comes after the placed ones, whatever its title.
        app(new LightApp(), "sort1", "alpha", "Alpha");
        // A pause and resume makes the tab reload. The new app lands fourth even though its title
        // would sort first.
        controller.pause().resume();
        await(() -> 4 == ((GridView) tab.getChildAt(1).findViewById(R.id.appGridView)).getChildCount());
        assertEquals("Alpha", titleAt(tab.getChildAt(1).findViewById(R.id.appGridView), 3));
    }
}
