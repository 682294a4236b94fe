/*
 * Wraps the Universal Image Loader singleton, which is initialised on first use with its default
 * configuration. Option sets are built from placeholder resource ids, with memory cache, disk
 * cache and EXIF handling on, and every load goes through displayImage. Each address passes
 * through resolveUri first, and the resolved address is recorded per view in a weak map.
 * isDisplayingImage reads that map and displayImageByResId clears it, so callers can tell whether
 * a reused view still holds the image they asked for. Many methods are alternate names for the
 * same few option builders and display calls.
 */
package com.selnotro.atwork.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.selnotro.atwork.api.sdk.ApiUrls;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Shows images in image views through the image loader, which keeps them in memory and on disk.
 * An image is named by a web address, a local path or a media id of the app's server. A resource
 * id of -1 means "no picture" for the loading and failure placeholders.
 */
public class ImageCacheHelper {

    /**
     * The corner radius handed to RoundedBitmapDisplayer, in pixels, for the avatar and org logo
     * options.
     */
    private static final int AVATAR_CORNER_RADIUS = 8;

    /** The address last given to each view, kept until the view shows a picture of the app's own. */
    private static final Map<ImageView, String> shownUris = new WeakHashMap<ImageView, String>();

    /**
     * The callback for one load's outcome: it gets the decoded bitmap on success and nothing on
     * failure.
     */
    public interface ImageLoadedListener {
        void onImageLoadedComplete(Bitmap bitmap);

        void onImageLoadedFail();
    }

    /**
     * The loader is initialised only once, and later calls find it inited and do nothing. The
     * application context is used so the loader holds no activity.
     */
    public static void init(Context context) {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    /**
     * Every load and cancel goes through here, so the loader is initialised from the app's base
     * context even if init was never called.
     */
    private static ImageLoader loader() {
        init(BaseApplicationLike.baseContext);
        return ImageLoader.getInstance();
    }

    /** A path without a scheme is a local file. */
    static String resolveUri(String uri) {
        if (TextUtils.isEmpty(uri) || uri.contains("://")) {
            return uri;
        }
        return "file://" + uri;
    }

    /** The address the server serves the media of that id at, for the logged-in user. */
    public static String getMediaUrl(String mediaId) {
        // The download address template takes the media id first and the access token second.
        return String.format(ApiUrls.current().getMediaDownloadUrl(), mediaId, LoginUserInfo.getInstance().getLoginUserAccessToken(BaseApplicationLike.baseContext));
    }

    private static DisplayImageOptions.Builder builder(int loadingRes, int failRes) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true);
        // Both -1 and 0 mean no placeholder, so the option is left unset. When set, the loading
        // resource also stands in for an empty address.
        if (-1 != loadingRes && 0 != loadingRes) {
            builder.showImageOnLoading(loadingRes).showImageForEmptyUri(loadingRes);
        }
        // A failure picture is set only for a real resource id.
        if (-1 != failRes && 0 != failRes) {
            builder.showImageOnFail(failRes);
        }
        return builder;
    }

    public static DisplayImageOptions getPlainOptions(int loadingRes, int failRes) {
        return builder(loadingRes, failRes).build();
    }

    /**
     * These are the plain options with bitmaps drawn through rounded corners.
     */
    public static DisplayImageOptions getRoundOptions(int loadingRes, int failRes) {
        return builder(loadingRes, failRes).displayer(new RoundedBitmapDisplayer(AVATAR_CORNER_RADIUS)).build();
    }

    public static DisplayImageOptions buildOptions(int loadingRes, int failRes) {
        return getPlainOptions(loadingRes, failRes);
    }

    /**
     * One resource id serves as the loading, empty-address and failure placeholder, as in the four
     * single-id methods that follow.
     */
    public static DisplayImageOptions buildOptions(int placeholderRes) {
        return getPlainOptions(placeholderRes, placeholderRes);
    }

    public static DisplayImageOptions buildDefaultOptions(int placeholderRes) {
        return getPlainOptions(placeholderRes, placeholderRes);
    }

    public static DisplayImageOptions getDefaultImageOptions(int placeholderRes) {
        return getPlainOptions(placeholderRes, placeholderRes);
    }

    public static DisplayImageOptions defaultImageOptions(int placeholderRes) {
        return getPlainOptions(placeholderRes, placeholderRes);
    }

    public static DisplayImageOptions getDefaultOptions(int placeholderRes) {
        return getPlainOptions(placeholderRes, placeholderRes);
    }

    /**
     * No placeholders: -1 leaves the loading, empty-address and failure images unset. The two
     * methods below do the same.
     */
    public static DisplayImageOptions getDefaultImageOptions() {
        return getPlainOptions(-1, -1);
    }

    public static DisplayImageOptions getDefaultOptions() {
        return getPlainOptions(-1, -1);
    }

    public static DisplayImageOptions getDefaultDisplayOptions() {
        return getPlainOptions(-1, -1);
    }

    /**
     * Rounded with no placeholders; the org logo options below are built the same way.
     */
    public static DisplayImageOptions getAvatarOptions() {
        return getRoundOptions(-1, -1);
    }

    public static DisplayImageOptions getOrgLogoOptions() {
        return getRoundOptions(-1, -1);
    }

    /**
     * Unlike the other builders, these options let the caller turn each cache and EXIF handling
     * off, and they set no placeholders or displayer.
     */
    public static DisplayImageOptions getImageOptions(boolean cacheInMemory, boolean cacheOnDisk, boolean considerExif) {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(cacheInMemory)
                .cacheOnDisk(cacheOnDisk)
                .considerExifParams(considerExif)
                .build();
    }

    public static DisplayImageOptions buildImageOptions(boolean cacheInMemory, boolean cacheOnDisk, boolean considerExif) {
        return getImageOptions(cacheInMemory, cacheOnDisk, considerExif);
    }

    public static void displayImage(String uri, ImageView imageView) {
        displayImage(uri, imageView, getDefaultImageOptions());
    }

    public static void displayImage(String uri, ImageView imageView, DisplayImageOptions options) {
        // The resolved address is recorded before the load starts, so isDisplayingImage reports a
        // pending load as well as a finished one.
        shownUris.put(imageView, resolveUri(uri));
        loader().displayImage(resolveUri(uri), imageView, options);
    }

    public static void displayImage(String uri, ImageView imageView, DisplayImageOptions options, final ImageLoadedListener listener) {
        // With no listener this falls back to the plain call instead of wrapping a null listener.
        if (null == listener) {
            displayImage(uri, imageView, options);
            return;
        }
        shownUris.put(imageView, resolveUri(uri));
        // The loader's listener is adapted to the narrower ImageLoadedListener, so start and
        // cancel events are not passed on.
        loader().displayImage(resolveUri(uri), imageView, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                listener.onImageLoadedComplete(loadedImage);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                listener.onImageLoadedFail();
            }
        });
    }

    public static void display(String uri, ImageView imageView, DisplayImageOptions options, ImageLoadedListener listener) {
        displayImage(uri, imageView, options, listener);
    }

    public static void loadImageWithListener(String uri, ImageView imageView, DisplayImageOptions options, ImageLoadedListener listener) {
        displayImage(uri, imageView, options, listener);
    }

    public static void displayImageByMediaId(String mediaId, ImageView imageView, DisplayImageOptions options) {
        // The media id becomes a server address carrying the current access token, so the address
        // recorded for the view includes that token.
        displayImage(getMediaUrl(mediaId), imageView, options);
    }

    /** Shows a picture of the app's own, stopping any load still going to that view. */
    public static void displayImageByResId(ImageView imageView, int resId) {
        // Cancelling first keeps a slower network load from later replacing the resource picture.
        // Removing the entry makes isDisplayingImage false for every address.
        cancelDisplay(imageView);
        shownUris.remove(imageView);
        imageView.setImageResource(resId);
    }

    public static void setImageResource(ImageView imageView, int resId) {
        displayImageByResId(imageView, resId);
    }

    public static void cancelDisplay(ImageView imageView) {
        // This drops the loader's pending task for the view.
        loader().cancelDisplayTask(imageView);
    }

    /** Whether the view shows, or is loading, the image of that address. */
    public static boolean isDisplayingImage(ImageView imageView, String uri) {
        String shown = shownUris.get(imageView);
        // Both sides are resolved addresses, so a bare path matches a load recorded as its file
        // URI. A view never loaded, or reset to a resource, gives false.
        return null != shown && shown.equals(resolveUri(uri));
    }
}
