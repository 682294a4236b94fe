package com.selnotro.atwork.utils;

import android.view.View;

public class ViewVisibilityUtils {

    public static void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    /** Lays the view out and draws it again, as it is now. */
    public static void refresh(View view) {
        view.requestLayout();
        view.invalidate();
    }
}
