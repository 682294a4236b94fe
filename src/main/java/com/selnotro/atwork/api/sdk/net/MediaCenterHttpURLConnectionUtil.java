package com.selnotro.atwork.api.sdk.net;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads media-center files to local paths, reporting progress as it goes. A download is
 * written to its path only when it completes; a failed one leaves nothing behind.
 */
public class MediaCenterHttpURLConnectionUtil {

    /** Which rendition of a media file to fetch. */
    public enum DOWNLOAD_TYPE {
        FILE, ORIGINAL, IMAGE
    }

    private static final MediaCenterHttpURLConnectionUtil INSTANCE = new MediaCenterHttpURLConnectionUtil();

    public static MediaCenterHttpURLConnectionUtil getInstance() {
        return INSTANCE;
    }

    /** A rendition other than the stored file itself is asked for with type=... in the query. */
    public NetResponse downloadFile(String id, String url, MediaProgressListener listener, String localPath,
                                    DOWNLOAD_TYPE type, Object option, String tag) {
        String typedUrl = DOWNLOAD_TYPE.FILE == type ? url
                : url + (url.contains("?") ? "&" : "?") + "type=" + type.name().toLowerCase();
        return download(id, typedUrl, listener, localPath, false);
    }

    public NetResponse downloadFile(String id, String url, MediaProgressListener listener, String localPath, boolean resume) {
        return download(id, url, listener, localPath, resume);
    }

    /**
     * Fetches url into localPath. With resume, an existing partial file is continued from its
     * length.
     */
    public NetResponse download(String id, String url, MediaProgressListener listener, String localPath, boolean resume) {
        NetResponse response = NetResponse.create();
        File target = new File(localPath);
        File part = new File(localPath + ".part");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            long offset = resume && part.exists() ? part.length() : 0;
            if (offset > 0) {
                connection.setRequestProperty("Range", "bytes=" + offset + "-");
            }
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                response.failWithStatus(status);
                response.errorMessage = connection.getResponseMessage();
                return response;
            }
            boolean append = offset > 0 && status == HttpURLConnection.HTTP_PARTIAL;
            double total = connection.getContentLengthLong() + (append ? offset : 0);
            File parent = target.getAbsoluteFile().getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part, append)) {
                byte[] buffer = new byte[8192];
                double done = append ? offset : 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (listener != null) {
                        listener.progress(done, total);
                    }
                }
            }
            if (target.exists()) {
                target.delete();
            }
            if (!part.renameTo(target)) {
                throw new IOException("cannot move the download to " + localPath);
            }
            response.succeed();
        } catch (IOException | RuntimeException e) {
            part.delete();
            response.fail(String.valueOf(e.getMessage()));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return response;
    }

    public interface MediaProgressListener {
        void progress(double parsedSize, double totalSize);
    }
}
