/*
 * A single image cell that inflates item_sorted_image into itself and fills its image view through
 * ImageCacheHelper. setImage starts a load that reports back through a listener and shows the
 * loading-cover placeholder meanwhile. On success it shows the bitmap and then hands the same URL
 * to displayImage. On failure it prefers an inline base64 thumbnail and otherwise also falls back
 * to displayImage.
 */
package com.selnotro.atwork.modules.dropbox.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.utils.ImageCacheHelper;

public class SortedImageItem extends LinearLayout {

    private ImageView imageView;

    public SortedImageItem(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context){
        View view = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_sorted_image, this);
        imageView = view.findViewById(R.id.sorted_imageview);
    }

    public void setImage(String imageUrl, String base64) {
        ImageCacheHelper.loadImageWithListener(imageUrl, imageView, ImageCacheHelper.getDefaultImageOptions(R.mipmap.loading_cover_size), new ImageCacheHelper.ImageLoadedListener() {
            @Override
            public void onImageLoadedComplete(Bitmap bitmap) {
                // A null bitmap on success leaves the current image in place. The displayImage
                // call below still runs with the same URL and placeholder options.
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                }

                ImageCacheHelper.displayImage(imageUrl, imageView, ImageCacheHelper.getDefaultImageOptions(R.mipmap.loading_cover_size));

            }

            @Override
            public void onImageLoadedFail() {
                // fall back to the inline base64 thumbnail when there is one
                if (!TextUtils.isEmpty(base64)) {
                    // The string is decoded with Base64.DEFAULT. If the bytes are not a readable
                    // image, decodeByteArray returns null and the view keeps what it already
                    // shows.
                    byte[] testBitmap = Base64.decode(base64, Base64.DEFAULT);
                    Bitmap btDefault = BitmapFactory.decodeByteArray(testBitmap, 0, testBitmap.length);
                    if (btDefault != null) {
                        imageView.setImageBitmap(btDefault);
                    }
                    // This returns even when decoding produced no bitmap, so displayImage is
                    // skipped whenever a non-empty base64 string was supplied.
                    return;
                }
                ImageCacheHelper.displayImage(imageUrl, imageView, ImageCacheHelper.getDefaultImageOptions(R.mipmap.loading_cover_size));
            }
        });


    }
}
