/*
 * Shows a swipeable series of zoomable images, one PhotoView per URL. All views are created in the
 * constructor and kept for the adapter's lifetime. instantiateItem starts loading the URL into the
 * view for that position and attaches it, while destroyItem only detaches it. The view itself
 * serves as the page key, which isViewFromObject matches by identity.
 */
package com.selnotro.atwork.modules.dropbox.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.selnotro.atwork.utils.ImageCacheHelper;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * ViewPage Adapter
 */
public class ImagePagerAdapter extends PagerAdapter {

    private Context context;
    private List<String> imageUrls;
    private List<PhotoView> photoViews;

    public ImagePagerAdapter(Context context, List<String> imageUrls){
        this.context = context;
        this.imageUrls = imageUrls;
        initViews();
    }

    private void initViews() {
        // photoViews is sized once here to match imageUrls at construction, and the two lists are
        // indexed by the same position.
        photoViews = new ArrayList<>();
        for (int i = 0;i<imageUrls.size();i++) {
            PhotoView photoView = new PhotoView(context);
            photoViews.add(photoView);
        }
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = photoViews.get(position);
        ImageCacheHelper.displayImage(imageUrls.get(position), photoView, ImageCacheHelper.getDefaultOptions());
        container.addView(photoViews.get(position));
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is only detached and stays in photoViews, so paging back reuses the same
        // instance.
        container.removeView(photoViews.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
