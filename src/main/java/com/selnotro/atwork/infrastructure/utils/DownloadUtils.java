/*
 * Starts downloads through the system DownloadManager and works out where a finished download
 * lives. downloadFile and getDownloadedFile both take the file name from resolveFileName, so
 * callers must pass the same url, Content-Disposition and MIME type to find the file a download
 * produced. downloadFile writes into the public Downloads directory, while getDownloadedFile looks
 * in AppPathConfig's download path.
 */
package com.selnotro.atwork.infrastructure.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.URLUtil;

public class DownloadUtils {

    /**
     * Only enqueues the request; it returns before any bytes arrive and reports neither progress
     * nor failure to the caller.
     */
    public static void downloadFile(Context context, String url, String contentDisposition, String mimetype, String cookies) {

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED); //Notify client once download is completed!
        request.setAllowedOverMetered(true); // Set if download is allowed on Mobile network
        request.setVisibleInDownloadsUi(false);
        request.setAllowedOverRoaming(true);


        String fileName = resolveFileName(url, contentDisposition, mimetype);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

        // Null or blank cookies add no header, so the request goes out without session cookies.
        if (!StringUtils.isBlank(cookies)) {
            request.addRequestHeader("Cookie", cookies);
        }


        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        dm.enqueue(request);

    }

    public static FileUtil.FileDownloadResult getDownloadedFile(Context context, String url, String contentDisposition, String mimetype) {

        String fileName = resolveFileName(url, contentDisposition, mimetype);

        String filePath = AppPathConfig.getInstance().getDownloadPath(context);


        return FileUtil.getFileDownloadResult(fileName, filePath);

    }

    public static String getDownloadedFilePath(Context context, String url, String contentDisposition, String mimetype) {
        FileUtil.FileDownloadResult downloadedFile = getDownloadedFile(context, url, contentDisposition, mimetype);
        return downloadedFile.path;
    }

    // Prefer the file name given in Content-Disposition, otherwise let URLUtil guess it
    public static String resolveFileName(String url, String contentDisposition, String mimetype) {
        String fileName;
        // contentDisposition must not be null, since contains is called on it directly.
        if (contentDisposition.contains("filename=")) {

            int beginIndex = contentDisposition.indexOf("filename=");
            // Everything after the first filename= is taken, so attachment; filename="a%20b.pdf"
            // yields "a%20b.pdf" with its quotes, which the next steps turn into a b.pdf.
            fileName = contentDisposition.substring(beginIndex + "filename=".length());
            fileName = Uri.decode(fileName);
            // Remove leading and ending quotes if any
            fileName = fileName.replaceAll("(^[\"'])|([\"']$)", "");
            // Keep only the last path segment
            fileName = fileName.substring(Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1);
            // Dot names survive the segment step but are not usable file names, so they fall
            // through to the URLUtil guess.
            if (".".equals(fileName) || "..".equals(fileName)) {
                fileName = null;
            }


        } else {
            fileName = null;
        }

        // A name without any dot is treated as lacking an extension and is replaced by URLUtil's
        // guess from the URL, header and MIME type.
        if (StringUtils.isBlank(fileName) || !fileName.contains(".")) {
            fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
        }


        return fileName;
    }

}
