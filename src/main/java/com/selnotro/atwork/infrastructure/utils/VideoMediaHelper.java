package com.selnotro.atwork.infrastructure.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.selnotro.atwork.infrastructure.support.AppConstants;

import java.io.File;

/** Copies a video into the phone's movie gallery. */
public final class VideoMediaHelper {

    private VideoMediaHelper() {
    }

    /** The path of the copy, named name (or after the time when null), or null if none was made. */
    public static String saveVideo(Context context, String name, String path) {
        byte[] bytes = FileUtil.readFile(path);
        if (null == bytes || 0 == bytes.length) {
            return null;
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), AppConstants.APP_DIR_NAME);
        dir.mkdirs();
        String newPath = new File(dir, null != name ? name : "VID_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(newPath)) {
            out.write(bytes);
        } catch (java.io.IOException e) {
            e.printStackTrace();
            return null;
        }
        MediaScannerConnection.scanFile(context, new String[]{newPath}, null, null);
        return newPath;
    }
}
