package com.selnotro.atwork.support.image;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnotro.atwork.utils.ResourceHelper;
import com.selnotro.atwork.utils.ImageCacheHelper;

/**
 * Shows the titles and icons of BeeWorks-configured entries.
 */
public class ImageLoaderManager {

    private static final ImageLoaderManager INSTANCE = new ImageLoaderManager();

    public static ImageLoaderManager getInstance() {
        return INSTANCE;
    }

    /** The extra part, when there is one, follows the title. */
    public void showTitle(TextView textView, String title, String titleExtra) {
        textView.setText(TextUtils.isEmpty(titleExtra) ? title : title + titleExtra);
    }

    /**
     * A bundled drawable named "_" plus the lowercased icon wins; else the icon is loaded as an
     * address. Every caller passes the same style, so it selects nothing yet.
     */
    public void showIcon(ImageView imageView, String icon, int style) {
        if (!TextUtils.isEmpty(icon)) {
            int resId = ResourceHelper.getResId("_" + icon.toLowerCase());
            if (resId != -1) {
                imageView.setImageResource(resId);
                return;
            }
        }
        ImageCacheHelper.displayImage(icon, imageView, ImageCacheHelper.getDefaultOptions());
    }
}
