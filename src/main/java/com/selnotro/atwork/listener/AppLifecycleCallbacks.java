package com.selnotro.atwork.listener;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.selnotro.atwork.infrastructure.BaseApplicationLike;

/**
 * Counts the app's started activities: with none left the app is in the background
 * ({@link BaseApplicationLike#sIsHomeStatus}).
 */
public class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private int mStartedCount = 0;

    @Override
    public void onActivityStarted(Activity activity) {
        mStartedCount++;
        BaseApplicationLike.sIsHomeStatus = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        mStartedCount = Math.max(0, mStartedCount - 1);
        BaseApplicationLike.sIsHomeStatus = 0 == mStartedCount;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
