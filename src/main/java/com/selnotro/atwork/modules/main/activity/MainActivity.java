/*
 * Hosts the app's main screen: a bar of tab buttons built from MainSessionHelper.TABS, a title, a
 * content area that holds one tab fragment at a time, a network error banner, and a "+" pop-up
 * list shown only on the message and contact tabs. Every tab change, whether from a tap or from
 * the local "action_select_tab" broadcast, goes through selectTab. selectTab logs the visit,
 * registers the tab with RouteInfoRegistry and swaps the fragment. A static flag set by
 * refreshLanguage or notifyTextSizeChanged makes the next onResume rebuild the activity, while a
 * refresh extra in a new intent rebuilds it at once. Only a first start syncs the logged-in user's
 * data.
 */
package com.selnotro.atwork.modules.main.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.api.sdk.discussion.DiscussionAsyncNetService;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.manager.DiscussionManager;
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity;
import com.selnotro.atwork.modules.group.activity.UserSelectActivity;
import com.selnotro.atwork.infrastructure.action.ActivityInfo;
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksGridConfig;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.utils.NetworkUtil;
import com.selnotro.atwork.modules.chat.fragment.ChatSettingsFragment;
import com.selnotro.atwork.modules.log.service.BehaviorLogService;
import com.selnotro.atwork.modules.aboutme.fragment.AboutMeFragment;
import com.selnotro.atwork.modules.app.fragment.AppFragment;
import com.selnotro.atwork.modules.contact.fragment.ContactFragment;
import com.selnotro.atwork.modules.main.adapter.MainFabBottomPopAdapter;
import com.selnotro.atwork.modules.main.helper.LoginUserDataSyncHelper;
import com.selnotro.atwork.modules.main.helper.MainFabBottomPopupHelper;
import com.selnotro.atwork.modules.main.helper.MainSessionHelper;
import com.selnotro.atwork.modules.main.helper.NetworkErrorHelper;
import com.selnotro.atwork.modules.route.manager.RouteInfoRegistry;
import com.selnotro.atwork.modules.workbench.fragment.WorkbenchFragment;
import com.selnotro.atwork.utils.ErrorHandleUtil;
import com.selnotro.atwork.support.BaseActivity;

/**
 * The main screen: a tab bar over the app's parts, the network error banner, and the "+" pop-up of
 * the message and contact tabs.
 */
public class MainActivity extends BaseActivity {

    /** The request of the user picker that "new group chat" opens (MainFabBottomPopupHelper). */
    private static final int REQUEST_NEW_DISCUSSION = 1;

    /**
     * Key of the boolean extra that createIntent sets and onNewIntent reads.
     */
    private static final String INTENT_REFRESH = "INTENT_REFRESH";

    /**
     * Static, so a flag set while the screen is in the background holds until the next onResume.
     * Both onResume and onNewIntent clear it before recreate, so one change rebuilds the screen
     * once.
     */
    private static boolean sNeedRefresh = false;

    /** The fragment of the selected tab, null while the tab shows none. */
    public Fragment selectedFragment;

    /**
     * Not saved with the instance state, so after recreate the screen starts again on the message
     * tab.
     */
    private String mSelectedTab = MainSessionHelper.TAB_IM;

    private NetworkErrorHelper mNetworkErrorHelper;

    private TextView mTitle;

    private MainFabBottomPopAdapter mPopAdapter;

    private RecyclerView mPopList;

    /** A workplus://tab link (TabSelectAction) names the tab to select. */
    private final BroadcastReceiver mTabSelectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra holds a tab key. An unknown key still becomes the selected tab: it is
            // titled with the key itself, gets no "+" button and shows no fragment.
            selectTab(intent.getStringExtra("data_tab"));
        }
    };

    /**
     * When this intent reaches a running instance through onNewIntent, refresh true makes that
     * instance recreate itself.
     */
    public static Intent createIntent(Context context, boolean refresh) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(INTENT_REFRESH, refresh);
        return intent;
    }

    /** The language changed: the main screen is built anew when it shows again. */
    public static void refreshLanguage() {
        sNeedRefresh = true;
    }

    /** The text size changed: the main screen is built anew when it shows again. */
    public static void notifyTextSizeChanged() {
        sNeedRefresh = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mTitle = findViewById(R.id.title_bar_main_title);
        // The banner helper works inside the root view. Its receiver is registered here and
        // unregistered in onDestroy.
        mNetworkErrorHelper = new NetworkErrorHelper(findViewById(R.id.main_root));
        mNetworkErrorHelper.registerImBroadcastReceiver(this);

        // The "+" pop-up of the message and contact tabs.
        mPopAdapter = new MainFabBottomPopAdapter();
        // The list is hidden before the action runs, so it is already closed when the action opens
        // another screen.
        mPopAdapter.setOnItemClickListener(action -> {
            mPopList.setVisibility(View.GONE);
            MainFabBottomPopupHelper.handleFabBottomAction(this, action);
        });
        mPopList = findViewById(R.id.rv_main_fab_pop);
        mPopList.setLayoutManager(new LinearLayoutManager(this));
        mPopList.setAdapter(mPopAdapter);
        // The "+" button toggles the list between visible and gone.
        findViewById(R.id.tv_main_fab).setOnClickListener(v -> mPopList.setVisibility(View.VISIBLE == mPopList.getVisibility() ? View.GONE : View.VISIBLE));

        LinearLayout tabBar = findViewById(R.id.main_tab_bar);
        // Adds one tab button per key, in TABS order; each button's click selects its own key.
        for (String tab : MainSessionHelper.TABS) {
            TextView tabView = (TextView) getLayoutInflater().inflate(R.layout.item_main_tab, tabBar, false);
            tabView.setText(MainSessionHelper.getTabTitle(tab));
            tabView.setOnClickListener(v -> selectTab(tab));
            tabBar.addView(tabView);
        }
        // Runs on every create, also after recreate. The fragment that the fragment manager
        // restored into main_content is then replaced with a fresh one for the message tab.
        selectTab(mSelectedTab);
        // Only a fresh start syncs. recreate, as used for language and text size changes, passes
        // saved state and so skips the sync.
        if (null == savedInstanceState) {
            LoginUserDataSyncHelper.sync(this);
        }
        // Registered here and unregistered in onDestroy, so tab links are also heard while the
        // screen is stopped.
        LocalBroadcastManager.getInstance(this).registerReceiver(mTabSelectReceiver, new IntentFilter("action_select_tab"));
    }

    @Override
    protected void onDestroy() {
        // Both receivers are unregistered before super.onDestroy, matching their registration in
        // onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mTabSelectReceiver);
        mNetworkErrorHelper.unregisterImBroadcastReceiver(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra reads as false, so only intents from createIntent with refresh true
        // rebuild the screen. The pending flag is cleared because this recreate already applies
        // any language or text size change.
        if (intent.getBooleanExtra(INTENT_REFRESH, false)) {
            sNeedRefresh = false;
            recreate();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // "New group chat": a discussion of the picked users, whose chat then opens.
        if (REQUEST_NEW_DISCUSSION == requestCode && RESULT_OK == resultCode) {
            // The picked users are read from UserSelectActivity's shared selection, not from data.
            // The true argument goes to DiscussionManager as it is.
            DiscussionManager.getInstance().createDiscussion(this, UserSelectActivity.SelectedContactList.getSelectedList(), true, new DiscussionAsyncNetService.OnCreateDiscussionListener() {
                @Override
                public void onDiscussionSuccess(Discussion discussion) {
                    // On success, the new discussion's chat opens from this screen.
                    startActivity(ChatDetailActivity.newIntent(MainActivity.this, discussion.discussionId));
                }

                @Override
                public void networkFail(int errorCode, String errorMsg) {
                    ErrorHandleUtil.handleError(errorCode, errorMsg);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The recreate ends this resume; the network check then runs in the rebuilt instance's own
        // onResume.
        if (sNeedRefresh) {
            sNeedRefresh = false;
            recreate();
            return;
        }
        // Each resume updates the banner from the current connectivity.
        mNetworkErrorHelper.checkNetworkState(NetworkUtil.isNetworkAvailable(this));
    }

    private void selectTab(String tab) {
        // The visit to the tab shown before ends.
        BehaviorLogService.getInstance().logLeaveBehavior(mSelectedTab);
        mSelectedTab = tab;
        // A new config object carries the key, title and user id to the behaviour log, for both
        // the click and the visit.
        BeeWorksGridConfig tabConfig = new BeeWorksGridConfig();
        tabConfig.key = tab;
        tabConfig.title = MainSessionHelper.getTabTitle(tab);
        tabConfig.userId = LoginUserInfo.getInstance().getLoginUserId(this);
        BehaviorLogService.getInstance().logTabClick(tabConfig);
        BehaviorLogService.getInstance().logTabVisit(tabConfig);
        // The app lock guards the part the tab shows: the tab's key names it.
        RouteInfoRegistry.INSTANCE.addOrUpdate(new ActivityInfo(this, tab));
        mTitle.setText(MainSessionHelper.getTabTitle(tab));
        // The pop-up closes on every switch. The "+" button exists only on the message and contact
        // tabs, and its items are set up for whichever of the two is selected.
        mPopList.setVisibility(View.GONE);
        boolean hasPop = MainSessionHelper.TAB_IM.equals(tab) || MainSessionHelper.TAB_CONTACT.equals(tab);
        findViewById(R.id.tv_main_fab).setVisibility(hasPop ? View.VISIBLE : View.GONE);
        if (hasPop) {
            MainFabBottomPopupHelper.setupPopItems(tab, mPopAdapter);
        }
        // The tab's fragment takes the place of the one shown, also of one restored with the screen.
        Fragment fragment = createTabFragment(tab);
        // Whatever sits in main_content is removed, whether an earlier selectTab added it or it
        // was restored with the screen. After this transaction the area holds only the new tab's
        // fragment, or nothing for a tab without one.
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.main_content);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (null != shown) {
            transaction.remove(shown);
        }
        if (null != fragment) {
            transaction.add(R.id.main_content, fragment);
        }
        // commitAllowingStateLoss does not throw after the state has been saved. That matters
        // because the tab broadcast can arrive while the screen is stopped.
        transaction.commitAllowingStateLoss();
        // Set right away, although the commit runs later, so it names the fragment about to be
        // shown.
        selectedFragment = fragment;
    }

    /** The fragment a tab shows; null for a tab that shows none yet. */
    private static Fragment createTabFragment(String tab) {
        // Each call builds a new fragment, so returning to a tab starts it afresh. For example,
        // going contact, then me, then contact gives two separate ContactFragment instances.
        if (MainSessionHelper.TAB_IM.equals(tab)) {
            return new ChatSettingsFragment();
        }
        if (MainSessionHelper.TAB_CONTACT.equals(tab)) {
            return new ContactFragment();
        }
        if (MainSessionHelper.TAB_WORKBENCH.equals(tab)) {
            return new WorkbenchFragment();
        }
        if (MainSessionHelper.TAB_APP.equals(tab)) {
            return new AppFragment();
        }
        if (MainSessionHelper.TAB_ME.equals(tab)) {
            return new AboutMeFragment();
        }
        return null;
    }
}
