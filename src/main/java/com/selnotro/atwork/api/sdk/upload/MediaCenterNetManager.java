/*
 * Keeps all transfer state in static fields shared by every instance and thread: the listener
 * lists, upload records, media being downloaded and cancel marks. An upload is keyed by message
 * id, runs on AsyncTaskExecutor and reports progress and its end to every upload listener with
 * that id. A download works the same way but needs an instance, whose context supplies the token.
 * Cancelling only adds a mark: the next progress callback sees it and throws, and the end of the
 * transfer removes it and picks the error code. Refreshing the expiry is a separate POST whose
 * answer is not read.
 */
package com.selnotro.atwork.api.sdk.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selnotro.atwork.api.sdk.ApiUrls;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.api.sdk.net.MediaCenterHttpURLConnectionUtil;
import com.selnotro.atwork.api.sdk.net.NetResponse;
import com.selnotro.atwork.api.sdk.net.media.MediaDownloadBuilder;
import com.selnotro.atwork.api.sdk.upload.model.MediaExpireRequest;
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.utils.JsonUtil;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import thread.pool.AsyncTaskExecutor;

/**
 * Uploads and downloads media through the media center. Transfers run off the main thread; their
 * listeners are found by message id when each event comes, so a listener registered just after the
 * transfer starts still hears it, and they are called on the main thread. A cancelled transfer
 * fails with code -99.
 */
public class MediaCenterNetManager {

    public static final String COMMON_UPLOAD_TYPE = "COMMON_UPLOAD_TYPE";

    public static final String FILE_TYPE = "FILE_TYPE";

    public static final String IMAGE_TYPE = "IMAGE_TYPE";

    public static final String ORIGINAL_IMAGE_TYPE = "ORIGINAL_IMAGE_TYPE";

    public static final String UPLOAD_PATH = "UPLOAD_PATH";

    /**
     * Used only when the transfer did not succeed. A mark that arrives after the last progress
     * call is still removed, but a successful result then reports success, not this code.
     */
    public static final int CANCELLED = -99;

    /**
     * getUploadListener matches on this type, but upload ignores it and notifies by message id
     * alone.
     */
    public enum UploadType {
        COMMON_FILE, CHAT_IMAGE, CHAT_FILE, VOICE
    }

    /**
     * getUploadListener calls equals on getMsgId, so a listener with a null id throws there. The
     * loops in upload and downloadFile simply skip such a listener.
     */
    public interface MediaUploadListener {
        String getMsgId();

        UploadType getType();

        void uploadProgress(double value);

        /**
         * Every call made from this class passes true for notifyUI.
         */
        void uploadFailed(int errorCode, String errorMsg, boolean notifyUI);

        void uploadSuccess(String mediaId);
    }

    public interface MediaDownloadListener {
        String getMsgId();

        void downloadProgress(double value);

        void downloadFailed(int errorCode, String errorMsg, boolean notifyUI);

        void downloadSuccess();
    }

    /**
     * CopyOnWriteArrayList lets the main-thread loops iterate while other threads add or remove
     * listeners; each loop sees the list as it stood when it began. A listener added twice is
     * called twice.
     */
    private static final List<MediaUploadListener> UPLOAD_LISTENERS = new CopyOnWriteArrayList<>();

    private static final List<MediaDownloadListener> DOWNLOAD_LISTENERS = new CopyOnWriteArrayList<>();

    /** Upload records by message id: true while running, false once failed. */
    private static final Map<String, Boolean> UPLOAD_RECORDS = new ConcurrentHashMap<>();

    /** Media ids being downloaded. */
    private static final Set<String> DOWNLOADING = ConcurrentHashMap.newKeySet();

    /** Ids (message or key ids) whose transfer was cancelled. */
    private static final Set<String> CANCEL_MARKS = ConcurrentHashMap.newKeySet();

    /**
     * Every listener call is posted here, so listeners run on the main thread in the order their
     * events were posted.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Used only by downloadFile to read the access token; the static methods take a context
     * argument instead.
     */
    private final Context context;

    public MediaCenterNetManager(Context context) {
        this.context = context;
    }

    public static void addUploadListener(MediaUploadListener listener) {
        UPLOAD_LISTENERS.add(listener);
    }

    /**
     * Same as addUploadListener, just as addDownloadListener is the same as
     * addMediaDownloadListener.
     */
    public static void registerUploadListener(MediaUploadListener listener) {
        addUploadListener(listener);
    }

    public static void removeUploadListener(MediaUploadListener listener) {
        UPLOAD_LISTENERS.remove(listener);
    }

    public static void removeMediaUploadListener(MediaUploadListener listener) {
        removeUploadListener(listener);
    }

    /**
     * Returns the first listener whose id and type both match, or null when none does.
     */
    public static MediaUploadListener getUploadListener(String msgId, UploadType type) {
        for (MediaUploadListener listener : UPLOAD_LISTENERS) {
            if (listener.getMsgId().equals(msgId) && listener.getType() == type) {
                return listener;
            }
        }
        return null;
    }

    public static void addMediaDownloadListener(MediaDownloadListener listener) {
        DOWNLOAD_LISTENERS.add(listener);
    }

    public static void addDownloadListener(MediaDownloadListener listener) {
        addMediaDownloadListener(listener);
    }

    public static void removeMediaDownloadListener(MediaDownloadListener listener) {
        DOWNLOAD_LISTENERS.remove(listener);
    }

    /**
     * replace changes only an existing record, so marking an id with no record adds nothing.
     */
    public static void markUploadFailed(String msgId) {
        UPLOAD_RECORDS.replace(msgId, false);
    }

    public static void removeUploadRecord(String msgId) {
        UPLOAD_RECORDS.remove(msgId);
    }

    /**
     * True from the call to downloadFile until its request returns. Two downloads of the same
     * media share one entry, so the first to end clears it. A null id is never downloading.
     */
    public static boolean isDownloading(String mediaId) {
        return mediaId != null && DOWNLOADING.contains(mediaId);
    }

    /**
     * All three cancel methods do the same thing, and uploads and downloads share one set of
     * marks. Cancelling message X therefore also stops a download running under X.
     */
    public static void cancelUpload(String msgId) {
        CANCEL_MARKS.add(msgId);
    }

    public static void cancelDownload(String msgId) {
        CANCEL_MARKS.add(msgId);
    }

    /**
     * The mark counts only if keyId is the message id of a running transfer, because transfers
     * check their marks by message id.
     */
    public void cancelTransfer(String keyId) {
        CANCEL_MARKS.add(keyId);
    }

    /**
     * An upload removes any old mark for its id when it starts, but a download does not. A
     * leftover mark therefore stops a new download of that id at its first progress call.
     */
    public static void removeCancelMark(String id) {
        CANCEL_MARKS.remove(id);
    }

    /** Forgets what is kept about the media: its upload record and any cancel mark. */
    public static void removeMedia(String id) {
        UPLOAD_RECORDS.remove(id);
        CANCEL_MARKS.remove(id);
    }

    /** The builder carries the upload type in thumbnailPath, the message id in tag and the file in mimeType. */
    public static void uploadFile(Context context, MediaDownloadBuilder builder) {
        upload(context, builder.tag, builder.mimeType);
    }

    /**
     * Takes the same path as uploadFile: the message id keys records, marks and listeners, and
     * sourcePath is the file that is sent.
     */
    public static void uploadFullImage(Context context, String msgId, String sourcePath) {
        upload(context, msgId, sourcePath);
    }

    private static void upload(Context context, String msgId, String path) {
        // Clears any old cancel mark first, so a retry after a cancel is not stopped at its first
        // progress call, and then records the upload as running.
        CANCEL_MARKS.remove(msgId);
        UPLOAD_RECORDS.put(msgId, true);
        // The token and URL are read on the calling thread before the task starts, so the upload
        // uses the token current at the time of the call.
        String token = LoginUserInfo.getInstance().getLoginUserAccessToken(context);
        String url = String.format(ApiUrls.getInstance().getMediaUploadUrl(), token);
        AsyncTaskExecutor.getInstance().execute(() -> {
            // The progress callback runs on the upload thread. Checking the mark there is the only
            // way a cancel takes effect, so a transfer that never reports progress cannot be
            // stopped.
            NetResponse response = MediaCenterHttpURLConnectionUtil.getInstance().upload(url, path, (done, total) -> {
                checkCancelled(msgId);
                // The total > 0 guard makes a zero or negative total report 0. Example: 50 of 200
                // gives 50 * 100 / 200 = 25.
                double percent = total > 0 ? done * 100 / total : 0;
                MAIN.post(() -> {
                    for (MediaUploadListener listener : UPLOAD_LISTENERS) {
                        if (msgId.equals(listener.getMsgId())) {
                            listener.uploadProgress(percent);
                        }
                    }
                });
            });
            // A media id is taken only from a successful HTTP response whose body has status 0 and
            // a result id. Anything else counts as a failure.
            String mediaId = response.isSuccess() ? resultId(response.requestTag) : null;
            // remove both reads the mark and clears it, so the next transfer of this id starts
            // unmarked.
            boolean cancelled = CANCEL_MARKS.remove(msgId);
            // The record is dropped only on success. A failed upload keeps its record as true
            // until markUploadFailed or removeUploadRecord is called.
            if (mediaId != null) {
                UPLOAD_RECORDS.remove(msgId);
            }
            MAIN.post(() -> {
                for (MediaUploadListener listener : UPLOAD_LISTENERS) {
                    if (!msgId.equals(listener.getMsgId())) {
                        continue;
                    }
                    if (mediaId != null) {
                        listener.uploadSuccess(mediaId);
                    } else {
                        // The error code is chosen in this order: the cancel code if the mark was
                        // there; -1 for an HTTP success with no usable id; otherwise the
                        // response's own code. For example, a cancelled upload reports -99
                        // whatever its response was.
                        listener.uploadFailed(cancelled ? CANCELLED : response.isSuccess() ? -1 : response.resultCode, response.errorMessage, true);
                    }
                }
            });
        });
    }

    /** Fetches the media to localPath; the download listeners of msgId hear its progress and end. */
    public void downloadFile(String mediaId, String msgId, String localPath, MediaCenterHttpURLConnectionUtil.DOWNLOAD_TYPE type) {
        // Added before the task is queued, so isDownloading is already true while the task waits
        // for a thread.
        DOWNLOADING.add(mediaId);
        String token = LoginUserInfo.getInstance().getLoginUserAccessToken(context);
        String url = String.format(ApiUrls.getInstance().getMediaDownloadUrl(), mediaId, token);
        AsyncTaskExecutor.getInstance().execute(() -> {
            NetResponse response = MediaCenterHttpURLConnectionUtil.getInstance().downloadFile(mediaId, url, (done, total) -> {
                checkCancelled(msgId);
                double percent = total > 0 ? done * 100 / total : 0;
                MAIN.post(() -> {
                    for (MediaDownloadListener listener : DOWNLOAD_LISTENERS) {
                        if (msgId.equals(listener.getMsgId())) {
                            listener.downloadProgress(percent);
                        }
                    }
                });
            }, localPath, type, null, "");
            // Cleared before listeners are told, so a listener that checks isDownloading in its
            // callback already sees false.
            DOWNLOADING.remove(mediaId);
            boolean cancelled = CANCEL_MARKS.remove(msgId);
            MAIN.post(() -> {
                for (MediaDownloadListener listener : DOWNLOAD_LISTENERS) {
                    if (!msgId.equals(listener.getMsgId())) {
                        continue;
                    }
                    // Unlike upload, success here is the HTTP result alone; no body is parsed.
                    if (response.isSuccess()) {
                        listener.downloadSuccess();
                    } else {
                        // There is no -1 case here: a failed download reports either the cancel
                        // code or the response's own code.
                        listener.downloadFailed(cancelled ? CANCELLED : response.resultCode, response.errorMessage, true);
                    }
                }
            });
        });
    }

    /** Sets the media's expiry on the server to the domain's file period from now, when files expire. */
    public static void refreshMediaExpiredTime(Context context, String mediaId) {
        DomainSettingsManager settings = DomainSettingsManager.getInstance();
        // Returns at once, with no request, when the domain has file expiry turned off.
        if (!settings.isFileExpireEnabled()) {
            return;
        }
        MediaExpireRequest request = new MediaExpireRequest();
        // Example: a period of 7 gives now + 7 × 86,400,000 ms = now + 604,800,000 ms. The 24L
        // makes the product long even if the period is an int.
        request.expireTime = System.currentTimeMillis() + settings.getFileExpirePeriod() * 24L * 3600 * 1000;
        String token = LoginUserInfo.getInstance().getLoginUserAccessToken(context);
        String url = String.format(ApiUrls.getInstance().getMediaExpireUrl(), mediaId, token);
        // The response is dropped, so a failed refresh is not reported anywhere.
        AsyncTaskExecutor.getInstance().execute(() -> HttpClient.getInstance().postHttp(url, JsonUtil.toJson(request)));
    }

    /** Stops a transfer from within its progress callback; the transfer then fails. */
    private static void checkCancelled(String id) {
        // Only the presence of the id matters; the mark stays until the transfer's end removes it.
        if (CANCEL_MARKS.contains(id)) {
            throw new IllegalStateException("cancelled");
        }
    }

    /** The media id in an answer {"status":0,"result":{"id":...}}, or null when it has none. */
    private static String resultId(String body) {
        // Any parse or type error is caught and gives null, which upload reports as a failure.
        // This covers a null or non-JSON body, a root that is not an object, and a non-numeric
        // status.
        try {
            JsonObject answer = JsonParser.parseString(body).getAsJsonObject();
            JsonElement status = answer.get("status");
            JsonElement result = answer.get("result");
            if (status == null || status.getAsInt() != 0 || result == null || !result.isJsonObject()) {
                return null;
            }
            JsonElement id = result.getAsJsonObject().get("id");
            // A JSON null id is a JsonNull, not Java null; getAsString on it throws, and the catch
            // turns that into null.
            return id == null ? null : id.getAsString();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
