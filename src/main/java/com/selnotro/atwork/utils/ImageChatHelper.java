/*
 * Picks the picture a chat row draws by trying sources in turn: thumbnail bytes held on the
 * message, then bytes looked up by delivery id, then a cache download by media id. showGif sits
 * above showImage and falls back to it only when no GIF file can be played. resizeImageView is
 * applied only on the bitmap path, where the real size is known. The load and show pairs run the
 * same code, and setImagePath puts thumbnail bytes on the message before it is shown.
 */
package com.selnotro.atwork.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selnotro.atwork.api.sdk.ApiUrls;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.StickerChatMessage;
import com.selnotro.atwork.infrastructure.utils.ChatMediaUtils;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Shows the pictures of chat messages: the thumbnail the message carries or saved, else the
 * thumbnail downloaded by media id; GIFs play from their downloaded file.
 */
public class ImageChatHelper {

    /** The longest side, in pixels, a thumbnail is drawn at in a chat row. */
    private static final int MAX_THUMB_SIDE = 360;

    /** Makes the picture at path the one the unsent message shows. */
    public static void setImagePath(ImageChatMessage message, String path) {
        // Thumbnail bytes are derived from the file at path and kept on the message, so showImage
        // can try them before any other lookup.
        message.setThumbnails(ChatMediaUtils.getThumbBytes(path));
    }

    public static void showImage(ImageChatMessage message, ImageView imageView) {
        // Passes 0 as the loading resource given to the default cache options.
        showImage(message, imageView, 0);
    }

    public static void showImage(ImageChatMessage message, ImageView imageView, int loadingRes) {
        if (null == imageView) {
            return;
        }
        byte[] bytes = ChatMediaUtils.getThumbnailBytes(message);
        // An empty array counts the same as no array, so a message whose thumbnail was never set
        // falls through to the bytes saved under its delivery id.
        if (null == bytes || 0 == bytes.length) {
            bytes = ChatMediaUtils.getThumbnailBytes(imageView.getContext(), message.deliveryId);
        }
        // Decoding yields null when the bytes are not an image, which sends the row to the
        // download below instead of leaving it blank.
        Bitmap bitmap = 0 == bytes.length ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (null != bitmap) {
            // The view is sized before the bitmap is set, so the row is laid out at the
            // thumbnail's proportions.
            resizeImageView(bitmap, imageView);
            imageView.setImageBitmap(bitmap);
            return;
        }
        // The thumbnail media id is preferred; the full media id is used only when the message has
        // no thumbnail id.
        String mediaId = null != message.thumbnailMediaId ? message.thumbnailMediaId : message.mediaId;
        ImageCacheHelper.displayImageByMediaId(mediaId, imageView, ImageCacheHelper.getDefaultOptions(loadingRes));
    }

    /** Plays the GIF once downloaded, else shows its thumbnail with the GIF mark. */
    public static void showGif(Context context, GifImageView gifView, ImageView tagView, ImageChatMessage message) {
        String path = ChatMediaUtils.getGifOriginalPath(context, message);
        // Only a file already on disk is played; nothing here starts a download.
        if (new File(path).exists()) {
            try {
                gifView.setImageDrawable(new GifDrawable(path));
                if (null != tagView) {
                    tagView.setVisibility(View.GONE);
                }
                return;
            } catch (IOException e) {
                // A file that cannot be read as a GIF drops to the thumbnail path below, with the
                // GIF mark shown.
                e.printStackTrace();
            }
        }
        if (null != tagView) {
            tagView.setVisibility(View.VISIBLE);
        }
        showImage(message, gifView);
    }

    /** Sizes the view to the bitmap's proportions, its longer side at most MAX_THUMB_SIDE. */
    public static void resizeImageView(Bitmap bitmap, ImageView imageView) {
        // Scale is capped at 1 so small images are never enlarged: 720x480 gives 360/720 = 0.5 and
        // a 360x240 view, while 200x100 gives min(1, 1.8) = 1 and stays 200x100.
        float scale = Math.min(1f, (float) MAX_THUMB_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // A view with no layout params yet keeps its current size; only the bitmap is set.
        if (null != params) {
            params.width = Math.round(bitmap.getWidth() * scale);
            params.height = Math.round(bitmap.getHeight() * scale);
            imageView.setLayoutParams(params);
        }
    }

    public static void showSticker(StickerChatMessage message, ImageView imageView) {
        // The sticker URL is built from the message with the file download server as its base, and
        // the cache helper loads it.
        ImageCacheHelper.displayImage(message.getChatStickerUrl(imageView.getContext(), ApiUrls.getInstance().getFileDownloadServer()), imageView);
    }

    public static void showStickerImage(StickerChatMessage message, ImageView imageView) {
        showSticker(message, imageView);
    }

    public static void loadImage(ImageChatMessage message, ImageView imageView) {
        showImage(message, imageView);
    }

    public static void loadGif(Context context, GifImageView gifView, ImageView tagView, ImageChatMessage message) {
        showGif(context, gifView, tagView, message);
    }

    public static void loadSticker(StickerChatMessage message, ImageView imageView) {
        showSticker(message, imageView);
    }
}
