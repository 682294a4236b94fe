/*
 * Displays one configured image and opens its link when tapped. setImage stores the image and
 * binds the click. If a bundled drawable is named after the source, it shows that drawable and
 * skips loading the source through the image cache.
 */
package com.selnotro.atwork.component.beeworks;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksImage;
import com.selnotro.atwork.modules.app.activity.WebViewActivity;
import com.selnotro.atwork.modules.app.model.WebViewControlAction;
import com.selnotro.atwork.utils.ImageCacheHelper;
import com.selnotro.atwork.utils.ResourceHelper;

public class BeeWorksImageView extends LinearLayout {

    private ImageView imageView;
    private BeeWorksImage image;

    private Context context;

    public BeeWorksImageView(Context context) {
        super(context);
        this.context = context;
        this.initViews(context);
    }

    public BeeWorksImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.initViews(context);
    }

    public BeeWorksImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflate = inflater.inflate(R.layout.item_beeworks_imageview, this);

        imageView = (ImageView) inflate.findViewById(R.id.beework_imageview);
    }

    /**
     * The listener reads the image field when tapped. A null image, a non-URL action type or an
     * empty url makes the tap do nothing.
     */
    private void bindClick(){
        setOnClickListener(v -> {
            if ( image == null) {
                return;
            }

            if ("URL".equalsIgnoreCase(image.actionType) || TextUtils.isEmpty(image.actionType)) {
                if ( TextUtils.isEmpty(image.url)) {
                    return;
                }

                // Only "FULL_SCREEN", in any case, opens in the same tab.
                boolean isSameTab = "FULL_SCREEN".equalsIgnoreCase(image.displayMode) ;
                // Unlike grid items, image links open with sharing turned off.
                WebViewControlAction webViewControlAction = WebViewControlAction.create().setUrl(image.url).setDesc(image.title).setSameTab(isSameTab).setShowShare(false);
                Intent intent = WebViewActivity.getIntent(context, webViewControlAction);
                context.startActivity(intent);
            }

        });
    }


    /**
     * image must be non-null. For example, source "Banner" looks up a resource named "_banner",
     * and -1 counts as not found.
     */
    public void setImage(BeeWorksImage image) {
        this.image = image;
        bindClick();

        // a local drawable named after the source takes precedence over loading it
        if (!TextUtils.isEmpty(image.source)) {
            // toLowerCase uses the default locale, so the resource name it builds can depend on
            // the device language.
            int imageResId = ResourceHelper.getResId("_" + image.source.toLowerCase());
            if (imageResId != -1) {
                imageView.setImageResource(imageResId);
                return;
            }
        }
        // Reached when source is empty or no matching resource exists; the source string goes to
        // the image cache as is.
        ImageCacheHelper.displayImage(image.source, imageView, ImageCacheHelper.getDefaultOptions(), null);
    }
}
