package com.selnotro.atwork.infrastructure.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens of a flow that has to be closed together, in the order they opened.
 */
public class ActivityStackHelper {

    private static final List<Activity> sActivities = new ArrayList<>();

    public static synchronized void add(Activity activity) {
        sActivities.add(activity);
    }

    public static synchronized void remove(Activity activity) {
        sActivities.remove(activity);
    }
}
