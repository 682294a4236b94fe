package com.velbevan.workplus.nlpccs.util;

import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Reads an image file as the Base64 text the certificate download sends (faceImgBase64). */
public final class ImageEncoder {
    private ImageEncoder() {
    }

    /** Returns null when the file can't be read. */
    public static String encode(String path) {
        if (path == null) {
            return null;
        }
        try {
            return Base64.encodeToString(Files.readAllBytes(new File(path).toPath()), Base64.NO_WRAP);
        } catch (IOException e) {
            DebugLogger.log("encode failed: " + e.getMessage());
            return null;
        }
    }
}
