/*
 * Single activity that hosts one fragment chosen by class name in its launch intent, plus a title
 * bar. The static launch methods build that intent and, when started from an Activity, tell
 * AppSession which page was opened. onCreate reads the fragment tag and supply tag back out of the
 * intent and hands them to a FragmentSwitcher bound to R.id.container. The stored tag is then
 * reported to AppSession in finish().
 */
package cn.galtatix.lib_open.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.galtatix.common.lib.ui.base.BaseFragment;
import cn.galtatix.common.lib.util.DefaultFragmentSupply;
import cn.galtatix.common.lib.util.FragmentSwitcher;
import cn.galtatix.common.lib.util.ViewUtils;
import cn.galtatix.lib_open.R;
import cn.galtatix.lib_open.TitleBarController;
import cn.galtatix.lib_open.ui.base.BaseFragmentActivity;
import cn.galtatix.lib_open.ui.callback.ToolbarHost;
import cn.galtatix.lib_open.ui.session.AppSession;

public class ShowActivity extends BaseFragmentActivity implements  ToolbarHost {

    private TitleBarController titleBarController;

    private FragmentSwitcher fragmentContainer;
    private String fragmentTag;
    private FrameLayout titleBarContainer;

    public void showTitleBar() {
        titleBarController.show();
    }

    public void hideTitleBar() {
        titleBarController.hide();
    }

    /**
     * Reports the same fragment tag that was used to open the page, so AppSession can match the
     * open and finish events.
     */
    @Override
    public void finish() {
        super.finish();
        AppSession.onPageFinished(this, fragmentTag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ctid_open_activity_show);

        titleBarContainer = (FrameLayout) ViewUtils.checkNotNull(findViewById(R.id.titlebar_container));

        fragmentContainer = new FragmentContainer(R.id.container, getSupportFragmentManager());

        titleBarController = new TitleBarController(this, titleBarContainer);

        // 通过 intent 数据中 获取 key  然后找到对应的数据包装类。

        this.fragmentTag = getIntent().getStringExtra("$fragment_tag");
        // The supply tag is a class name; buildIntent fills in DefaultFragmentSupply when none is
        // given.
        FragmentSwitcher.Callback supply = (FragmentSwitcher.Callback) FragmentSwitcher.getSupply(getIntent().getStringExtra("$supply_tag"));

        // buildIntent puts no BUNDLE extra, so launches through this class pass a null bundle to
        // the fragment.
        Bundle bundle = getIntent().getBundleExtra("BUNDLE");

        fragmentContainer.switchTo(fragmentTag, supply, bundle);

        hideTitleBar();
        showTitleBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppSession.onPageDestroyed(this);
    }

    /**
     * Uses FLAG_ACTIVITY_NEW_TASK, so the launch also works from a non-Activity context such as an
     * application context.
     */
    public static void launchFragment(Context context, Class<? extends Fragment> fragmentClazz) {
        launchFragmentWithFlags(context, fragmentClazz, Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Override
    public void setTitleText(CharSequence title) {
        titleBarController.setTitle(title);
    }

    public static void launchBaseFragment(Context context, Class<? extends BaseFragment> fragmentClazz) {
        launchBaseFragmentWithFlags(context, fragmentClazz, Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static void launchFragmentWithFlags(Context context, Class<? extends Fragment> fragmentClazz, int flags) {
        String f = fragmentClazz.getName();
        context.startActivity(ShowActivity.buildIntent(context, f, null, flags));

        // Only Activity contexts are recorded as the page opener; other contexts start the page
        // without notifying AppSession.
        if (context instanceof Activity) {
            AppSession.onPageOpened((Activity) context, f);
        }
    }

    public static void launchBaseFragmentWithFlags(Context context, Class<? extends BaseFragment> fragmentClazz, int flags) {
        String f = fragmentClazz.getName();
        context.startActivity(ShowActivity.buildIntent(context, f, null, flags));

        if (context instanceof Activity) {
            AppSession.onPageOpened((Activity) context, f);
        }
    }

    private static Intent buildIntent(Context context, String fragmentTag, String tag, int flags) {
        Intent intent = new Intent(context, ShowActivity.class);
        // Passing -1 leaves the intent's default flags in place.
        if (flags != -1) {
            intent.setFlags(flags);
        }
        // The launch methods always pass a null tag, so the default supply is always chosen by
        // this path.
        intent.putExtra("$supply_tag", TextUtils.isEmpty(tag) ? DefaultFragmentSupply.class.getName() : tag);
        intent.putExtra("$fragment_tag", fragmentTag);
        return intent;
    }

    private static class FragmentContainer extends FragmentSwitcher {

        FragmentContainer(int contentId, FragmentManager fragmentManager) {
            super(contentId, fragmentManager);
        }

    }


    /**
     * The empty body keeps the back key from closing the page; it closes only through finish().
     */
    @Override
    public void onBackPressed() {

    }
}
