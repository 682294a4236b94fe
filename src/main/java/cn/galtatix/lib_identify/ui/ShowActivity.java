/*
 * Activity that hosts pages through a pager adapter, a page host and a frame container, and that
 * also serves as the PageCallback. Its lifecycle handlers, back handling, the callback methods a
 * and b, and the static a overloads that build or start an intent for a fragment class all have
 * native bodies. Their behaviour is therefore defined in the library that the static block loads.
 */
package cn.galtatix.lib_identify.ui;

import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import cn.ctid.BaseActivity;
import cn.galtatix.lib_open.ui.base.BaseFragment;
import cn.ctid.BasePagerAdapter;
import cn.ctid.PageCallback;
import cn.ctid.PageHost;

import com.tfd.sdk.LrCMUL7Yu;

public class ShowActivity extends BaseActivity implements PageCallback {
    // The methods of this activity are implemented in the native library loaded here.
    static {
        // The static block runs once, when the class is initialized. That happens before any
        // native method here can be linked, so the library must load at this point.
        System.loadLibrary("jade2_LrCMUL7Yu");
        LrCMUL7Yu.interfaceV(70);
    }
    private BasePagerAdapter adapter;
    private PageHost host;
    private FrameLayout container;

    private static native Intent a(Context context, String id, String tag, int requestCode);

    public static native void a(Context context, Class<? extends BaseFragment> baseFragment, Bundle args);

    public static native void a(Context context, Class<? extends BaseFragment> last, int requestCode);

    public static native void a(Context context, Class<? extends BaseFragment> last);

    @Override
    protected native void onCreate(Bundle savedInstanceState);

    @Override
    public native void a();

    @Override
    public native void b();

    @Override
    protected native void onDestroy();

    @Override
    public native void onBackPressed();

    /**
     * Adds nothing of its own; it passes behavior and fm straight to BasePagerAdapter.
     */
    private static class TabPagerAdapter extends BasePagerAdapter {
        TabPagerAdapter(int behavior,
                        FragmentManager fm) {
            super(behavior, fm);
        }


    }
}
