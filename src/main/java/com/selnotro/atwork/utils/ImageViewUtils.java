package com.selnotro.atwork.utils;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

/**
 * The look shared by list rows and their icons.
 */
public class ImageViewUtils {

    /** A row shows the platform's pressed feedback. */
    public static void applyStyle(View rootView) {
        if (null == rootView) {
            return;
        }
        TypedValue value = new TypedValue();
        if (rootView.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true)) {
            rootView.setBackgroundResource(value.resourceId);
        }
    }

    public static void initRootView(View rootView) {
        applyStyle(rootView);
    }

    /** An icon fills its square, cropped. */
    public static void initIcon(ImageView icon) {
        icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
}
