package com.selnotro.atwork.infrastructure.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MediaChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MicroVideoChatMessage;
import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.utils.ToastUtil;
import com.velbevan.newland.workplus.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Where a chat message's pictures live on disk, and how they are saved: in the user's photo
 * folder, the original under the message's (or media's) id, its thumbnail and its full-size copy
 * beside it with a "_thumb" and a "_full" suffix. Saved to the gallery, a picture goes to the
 * public pictures folder, in the app's own folder there.
 */
public class ChatMediaUtils {

    private static final String THUMB_SUFFIX = "_thumb";

    private static final String FULL_SUFFIX = "_full";

    /** The longest side of a thumbnail, as ImageChatMessage makes them. */
    private static final int THUMBNAIL_SIZE = 200;

    /** The longest side a picture keeps when it is prepared for reading a QR code. */
    private static final int PREPARED_IMAGE_SIZE = 1024;

    private static final int THUMB_QUALITY = 80;

    /** The picture stored under id, a delivery id or a media id. */
    public static String getImagePathById(Context context, String id) {
        return AppPathConfig.getInstance().getPhotoDirPath(context) + id;
    }

    public static String getOriginalImagePath(Context context, String deliveryId) {
        return getImagePathById(context, deliveryId);
    }

    public static String getOriginalImagePath(Context context, ChatPostMessage message) {
        return getOriginalImagePath(context, message.deliveryId);
    }

    /** The stored file of the original, whose length tells whether it is small enough to decode. */
    public static String getOriginalFilePath(Context context, String deliveryId) {
        return getOriginalImagePath(context, deliveryId);
    }

    /** Where the full-size picture of a message sent in full mode is downloaded. */
    public static String getFullImagePath(Context context, String deliveryId) {
        return getImagePathById(context, deliveryId) + FULL_SUFFIX;
    }

    public static String getThumbnailPath(Context context, String deliveryId) {
        return getImagePathById(context, deliveryId) + THUMB_SUFFIX;
    }

    /** A GIF is downloaded under its media id. */
    public static String getGifOriginalPath(Context context, ChatPostMessage message) {
        return getImagePathById(context, getMediaId(message));
    }

    /** The saved copy that a picture message uploads. */
    public static String getImagePath(Context context, ImageChatMessage message) {
        return getOriginalImagePath(context, message.deliveryId);
    }

    /** The message's uploaded media id; "" for a message that carries none. */
    public static String getMediaId(ChatPostMessage message) {
        if (message instanceof MediaChatMessage && null != ((MediaChatMessage) message).mediaId) {
            return ((MediaChatMessage) message).mediaId;
        }
        return "";
    }

    /** The thumbnail that travels in the message body; null when it has none. */
    public static byte[] getThumbnailBytes(ChatPostMessage message) {
        if (message instanceof ImageChatMessage) {
            return ((ImageChatMessage) message).getThumbnails();
        }
        if (message instanceof MicroVideoChatMessage) {
            return ((MicroVideoChatMessage) message).thumbnails;
        }
        if (message instanceof FileTransferChatMessage) {
            return ((FileTransferChatMessage) message).thumbnail;
        }
        return null;
    }

    /** The thumbnail saved for the message; an empty array when there is none. */
    public static byte[] getThumbnailBytes(Context context, String deliveryId) {
        return FileUtil.readFile(getThumbnailPath(context, deliveryId));
    }

    public static byte[] getVideoThumbnailBytes(Context context, String deliveryId) {
        return getThumbnailBytes(context, deliveryId);
    }

    /** The original saved for the message; an empty array when there is none. */
    public static byte[] getOriginalImageBytes(Context context, String deliveryId) {
        return FileUtil.readFile(getOriginalImagePath(context, deliveryId));
    }

    /** The bytes of the picture stored under id; an empty array when there is none. */
    public static byte[] readBytes(Context context, String id) {
        return FileUtil.readFile(getImagePathById(context, id));
    }

    /** The picture stored under id; null when there is none. */
    public static byte[] getImageBytes(Context context, String id) {
        byte[] bytes = readBytes(context, id);
        return 0 == bytes.length ? null : bytes;
    }

    /** The file's bytes as they are. */
    public static byte[] getImageBytes(String path) {
        return FileUtil.readFile(path);
    }

    /** A thumbnail made from the picture at path. */
    public static byte[] getThumbBytes(String path) {
        Bitmap bitmap = decodeBitmap(path, false);
        return null == bitmap ? new byte[0] : compressThumb(BitmapUtil.bitmapToBytes(bitmap, true));
    }

    /**
     * The picture at path: whole when full, else sampled down to about a thumbnail's size.
     */
    public static Bitmap decodeBitmap(String path, boolean full) {
        if (full) {
            return BitmapFactory.decodeFile(path);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= THUMBNAIL_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The picture scaled to a thumbnail's size at most, as JPEG. */
    public static byte[] compressThumb(byte[] imageBytes) {
        return scale(imageBytes, THUMBNAIL_SIZE, THUMB_QUALITY);
    }

    /** The picture scaled down to a size a QR code reader decodes; small pictures stay as they are. */
    public static byte[] prepareImageBytes(byte[] imageBytes) {
        return scale(imageBytes, PREPARED_IMAGE_SIZE, AppConstants.IMAGE_QUALITY);
    }

    private static byte[] scale(byte[] imageBytes, int maxSide, int quality) {
        Bitmap bitmap = BitmapUtil.bytesToBitmap(imageBytes);
        if (null == bitmap || Math.max(bitmap.getWidth(), bitmap.getHeight()) <= maxSide) {
            return imageBytes;
        }
        float scale = (float) maxSide / Math.max(bitmap.getWidth(), bitmap.getHeight());
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                Math.max(1, (int) (bitmap.getHeight() * scale)), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    /** Saves the message's thumbnail and returns where it is. */
    public static String saveThumbImage(Context context, String deliveryId, byte[] thumbBytes) {
        String path = getThumbnailPath(context, deliveryId);
        writeFile(path, thumbBytes);
        return path;
    }

    public static void saveOriginalImage(Context context, String deliveryId, byte[] imageBytes) {
        writeFile(getOriginalImagePath(context, deliveryId), imageBytes);
    }

    /**
     * Saves the picture to the gallery under fileName (a name made from the time when null) and
     * tells whether it was saved; with toast, the user is told too.
     */
    public static boolean saveImage(Context context, byte[] imageBytes, String fileName, boolean toast) {
        String name = null == fileName ? "IMG_" + System.currentTimeMillis() + ".jpg" : fileName;
        String path = toGallery(context, name, imageBytes);
        if (toast) {
            ToastUtil.showToast(null != path ? R.string.save_success : R.string.save_wrong);
        }
        return null != path;
    }

    /**
     * Saves the bitmap, or when it is null the file at path, to the gallery and returns the
     * gallery copy's path; null when nothing was saved.
     */
    public static String saveImageToGallery(Context context, Bitmap bitmap, String path, boolean isGif, boolean toast) {
        byte[] bytes = null != bitmap ? BitmapUtil.bitmapToBytes(bitmap, false) : FileUtil.readFile(path);
        String name = "IMG_" + System.currentTimeMillis() + (isGif ? ".gif" : ".jpg");
        String newPath = 0 == bytes.length ? null : toGallery(context, name, bytes);
        if (toast) {
            ToastUtil.showToast(null != newPath ? R.string.save_success : R.string.save_wrong);
        }
        return newPath;
    }

    private static String toGallery(Context context, String name, byte[] bytes) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), AppConstants.APP_DIR_NAME);
        dir.mkdirs();
        String path = new File(dir, name).getAbsolutePath();
        if (!writeFile(path, bytes)) {
            return null;
        }
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        return path;
    }

    private static boolean writeFile(String path, byte[] bytes) {
        if (null == bytes) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
