package com.selnotro.atwork.api.sdk.net;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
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

    /**
     * Sends the file at localPath to url as application/octet-stream, reporting progress as it
     * goes. The answer's body goes to requestTag.
     */
    public NetResponse upload(String url, String localPath, MediaProgressListener listener) {
        NetResponse response = NetResponse.create();
        File source = new File(localPath);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            connection.setFixedLengthStreamingMode(source.length());
            try (InputStream in = new FileInputStream(source); OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[8192];
                double done = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (listener != null) {
                        listener.progress(done, source.length());
                    }
                }
            }
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream input = in) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = input.read(buffer)) != -1) {
                        body.write(buffer, 0, read);
                    }
                }
            }
            response.setRequestTag(body.toString("UTF-8"));
            if (status >= 200 && status < 300) {
                response.succeed();
            } else {
                response.failWithStatus(status);
                response.errorMessage = connection.getResponseMessage();
            }
        } catch (IOException | RuntimeException e) {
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
