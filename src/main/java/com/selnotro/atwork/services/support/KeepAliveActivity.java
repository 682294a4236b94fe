package com.selnotro.atwork.services.support;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

/**
 * A one-pixel screen shown while the screen is off, so that the system counts the app as in
 * front and spares its process; it goes as soon as the user is back.
 */
public class KeepAliveActivity extends Activity {

    private static WeakReference<KeepAliveActivity> sInstance;

    public static void finishIfShown() {
        KeepAliveActivity activity = null == sInstance ? null : sInstance.get();
        if (null != activity && !activity.isFinishing()) {
            activity.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.START | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = 1;
        params.height = 1;
        window.setAttributes(params);
        sInstance = new WeakReference<>(this);
    }

    @Override
    protected void onDestroy() {
        if (null != sInstance && sInstance.get() == this) {
            sInstance = null;
        }
        super.onDestroy();
    }
}
