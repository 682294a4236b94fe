package com.selnotro.atwork.listener;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.action.ActivityInfo;
import com.selnotro.atwork.infrastructure.model.biometricAuthentication.BiometricAuthenticationProtectItemType;
import com.selnotro.atwork.infrastructure.shared.AppSettings2;
import com.selnotro.atwork.modules.biometricAuthentication.route.BiometricAuthenticationRouter;
import com.selnotro.atwork.modules.log.service.BehaviorLogService;
import com.selnotro.atwork.modules.route.manager.RouteInfoRegistry;
import com.selnotro.atwork.support.BaseActivity;

import java.util.ArrayList;

/**
 * Counts the app's started activities: with none left the app is in the background
 * ({@link BaseApplicationLike#sIsHomeStatus}). When it comes to the front, also at its start, the
 * biometric app lock is armed and the visit to the app is logged, until it goes to the background
 * (BehaviorLogService). Keeps each screen, with its protect tags, in
 * {@link RouteInfoRegistry}, where the lock looks them up.
 */
public class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private int mStartedCount = 0;

    /** Whether the last screen stopped only to be made again (a turned screen), the app staying in front. */
    private boolean mChangingConfigurations;

    @Override
    public void onActivityStarted(Activity activity) {
        if (0 == mStartedCount && !mChangingConfigurations) {
            BiometricAuthenticationRouter.instance.markLockPending();
            BehaviorLogService.getInstance().logVisitWorkplus(AppSettings2.getInstance().getCurrentOrgCode(activity), true);
        }
        mChangingConfigurations = false;
        mStartedCount++;
        BaseApplicationLike.sIsHomeStatus = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        mChangingConfigurations = activity.isChangingConfigurations();
        mStartedCount = Math.max(0, mStartedCount - 1);
        BaseApplicationLike.sIsHomeStatus = 0 == mStartedCount;
        if (0 == mStartedCount && !mChangingConfigurations) {
            BehaviorLogService.getInstance().leaveWorkplus();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The tags the route that opened the screen gave it (ListItemRoute), and its own.
        ArrayList<String> tags = new ArrayList<>();
        if (null != activity.getIntent() && null != activity.getIntent().getStringArrayListExtra("activity_tags")) {
            tags.addAll(activity.getIntent().getStringArrayListExtra("activity_tags"));
        }
        BiometricAuthenticationProtectItemType tag = activity instanceof BaseActivity ? ((BaseActivity) activity).getBiometricAuthenticationProtectItemTag() : null;
        if (null != tag) {
            tags.add(tag.transferToActivityTag());
        }
        RouteInfoRegistry.INSTANCE.addOrUpdate(new ActivityInfo(activity.hashCode(), activity.getClass().getName(), tags));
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
        RouteInfoRegistry.INSTANCE.removeById(activity.hashCode());
    }
}
