package com.selnotro.atwork.infrastructure.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtil {

    /**
     * Unpacks the zip into the folder; with overwrite, files there already are replaced. An entry
     * that would land outside the folder stops the unpacking. False on any failure.
     */
    public static boolean unZip(String zipPath, String destDirPath, boolean overwrite) {
        File destDir = new File(destDirPath);
        destDir.mkdirs();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath))) {
            String destCanonical = destDir.getCanonicalPath() + File.separator;
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while (null != (entry = in.getNextEntry())) {
                File target = new File(destDir, entry.getName());
                if (!target.getCanonicalPath().startsWith(destCanonical)) {
                    return false;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                if (target.exists() && !overwrite) {
                    continue;
                }
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            LogUtil.e("ZipUtil", "unzip failed: " + zipPath, e);
            return false;
        }
    }

    /** Like unZip, but a failure throws, for callers that handle it as an IOException. */
    public static boolean unzip(String zipPath, String destDirPath, boolean overwrite) throws IOException {
        if (!unZip(zipPath, destDirPath, overwrite)) {
            throw new IOException("unzip failed: " + zipPath);
        }
        return true;
    }
}
