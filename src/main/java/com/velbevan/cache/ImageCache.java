/*
 * Keeps decoded chat image bitmaps in memory through one shared instance, under keys made of an id
 * plus "-original" or "-thumbnail". loadImageBitmap tries the original first: from cache, as a
 * GIF's first frame, or as a decoded file. It falls back to the thumbnail, taken from cache, from
 * the bytes carried in the message, or from a file on disk. Every newly decoded bitmap is stored
 * through putBitmap, and getBitmap drops recycled ones.
 */
package com.velbevan.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage;
import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.infrastructure.utils.BitmapUtil;
import com.selnotro.atwork.infrastructure.utils.ChatMediaUtils;
import com.selnotro.atwork.infrastructure.utils.ResourceBytesLoader;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import pl.droidsonroids.gif.GifDrawable;

public class ImageCache extends MemoryCache {

    private static ImageCache instance = new ImageCache();

    /**
     * maxSize and sizeOf both count kilobytes, so the cache holds up to an eighth of the heap
     * limit; 256 MB gives 32768 KB. This field must stay declared above bitmaps, because field
     * initializers run in textual order.
     */
    final int cacheSize = maxSize / 8;

    /**
     * The set is static, so resource ids found too large stay remembered for the life of the
     * process and are not decoded again.
     */
    private static Set<String> oversizedIds = new HashSet<>();

    public static ImageCache getInstance() {
        return instance;
    }

    private ImageCache() {

    }

    private LruCache<String, Bitmap> bitmaps = new LruCache<String, Bitmap>(cacheSize) {

        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            // A 1000x1000 ARGB_8888 bitmap takes 4,000,000 bytes and counts as 3906 units.
            return bitmap.getByteCount() / 1024;
        }
    };

    public void putBitmap(String id, Bitmap bitmap) {
        if (null == id || null == bitmap) {
            return;
        }

        // The first bitmap stored for an id is kept. A later put is ignored unless the earlier one
        // was recycled, since getBitmap then removes it.
        if (null == getBitmap(id)) {
            bitmaps.put(id, bitmap);
        }
    }

    /**
     * get the Bitmap from memory
     *
     * @param id
     * @return
     */
    public Bitmap getBitmap(String id) {
        Bitmap bitmap = bitmaps.get(id);
        // A recycled bitmap can no longer be drawn, so it is evicted and treated as a miss.
        if (null != bitmap && bitmap.isRecycled()) {
            bitmaps.remove(id);
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * get or load the original image, without the thumbnail
     * @param context
     * @param id
     * @param resourceId
     * @param isGif
     * @return
     */
    private Bitmap loadOriginalBitmap(Context context, String id, String resourceId, boolean isGif) {

        Bitmap bitmap = getBitmap(id + "-original");

        if (null == bitmap) {

            if (isGif) {
                try {
                    GifDrawable gifDrawable = new GifDrawable(ResourceBytesLoader.readBytesWithFallback(context, id, resourceId));
                    bitmap = gifDrawable.seekToFrameAndGet(0);
                    // Only the first frame is kept, so the decoder is released straight away. Any
                    // failure leaves bitmap null, and loadImageBitmap then falls back to the
                    // thumbnail.
                    gifDrawable.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {

                if (oversizedIds.contains(resourceId)) {
                    return null;
                }

                File file = new File(ChatMediaUtils.getOriginalFilePath(context, id));
                // only decode files within the size limit
                if (AppConstants.MAX_ORIGINAL_IMAGE_SIZE >= file.length()) {
                    bitmap = BitmapUtil.decodeBitmap(ChatMediaUtils.getOriginalImagePath(context, id));
                }

                // A small file can still decode large, so the decoded byte count is checked
                // against the same limit. An oversized bitmap is recycled and its resourceId
                // remembered.
                if (null != bitmap && AppConstants.MAX_ORIGINAL_IMAGE_SIZE < bitmap.getByteCount()) {

                    bitmap.recycle();
                    oversizedIds.add(resourceId);
                    bitmap = null;
                }
            }

            if (null != bitmap) {
                putBitmap(id + "-original", bitmap);
            }
        }

        return bitmap;
    }

    public Bitmap loadMessageBitmap(Context context, ImageChatMessage message) {

        return loadImageBitmap(context, message.deliveryId, message.mediaId, message.isGif, ChatMediaUtils.getThumbnailBytes(message));
    }

    public Bitmap loadImageBitmap(Context context, String id, String resourceId, boolean isGif, byte[] thumbnailBytes) {

        Bitmap bitmap = loadOriginalBitmap(context, id, resourceId, isGif);

        if (null != bitmap) {
            return bitmap;
        }

        return loadThumbnail(context, id, thumbnailBytes);
    }

    public Bitmap getCachedMessageBitmap(ImageChatMessage message) {
        // Looks only in memory and never decodes. It returns null when neither the original nor
        // the thumbnail is cached.
        Bitmap cachedBitmap = getBitmap(message.deliveryId + "-original");

        //old message
        if (null == cachedBitmap) {
            cachedBitmap = getBitmap(message.deliveryId + "-thumbnail");
        }

        return cachedBitmap;
    }

    /**
     * get or load thumbnail
     *
     * 1、from cache
     * 2、from PostChat
     * 3、from sdcard
     */
    public Bitmap loadThumbnail(Context context, String id, byte[] thumbnail) {

        Bitmap bitmap = getBitmap(id + "-thumbnail");

        // A null or empty thumbnail array is skipped and never decoded.
        if (null == bitmap && null != thumbnail && 0 < thumbnail.length) {

            //read from PostMessage
            bitmap = BitmapFactory.decodeByteArray(thumbnail, 0, thumbnail.length);

            if (null != bitmap) {

                putBitmap(id + "-thumbnail", bitmap);
            }
        }

        if (null == bitmap) {

            //read from sdcard
            bitmap = BitmapUtil.decodeBitmap(ChatMediaUtils.getThumbnailPath(context, id));

            if (null != bitmap) {
                putBitmap(id + "-thumbnail", bitmap);
            }
        }

        return bitmap;
    }
}
