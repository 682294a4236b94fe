/*
 * Uploads a file through the media center manager, then downloads it back by the media id the
 * upload listener receives, and finally runs a cancelled download. The upload is created with auto
 * start off, and its listener is registered afterwards. Listeners and the cancel request are all
 * keyed on the message id msg-1 through the manager's static methods. The test waits by polling
 * the arrays that the listeners write to, idling the main looper on each round.
 */
package com.selnotro.atwork.api.sdk.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import backend.ApiStubServer;

import com.selnotro.atwork.api.sdk.auth.AuthRequests;
import com.selnotro.atwork.api.sdk.auth.model.LoginTokenResponseJSON;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.api.sdk.net.MediaCenterHttpURLConnectionUtil;
import com.selnotro.atwork.api.sdk.net.media.MediaDownloadBuilder;
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksManager;
import com.selnotro.atwork.infrastructure.model.user.LoginToken;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

/**
 * A file uploaded through the media center, as the Bing detail screen starts it, is downloaded
 * back by the id its upload listener is given, with progress reported to the download listener;
 * a cancelled download ends with -99.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaCenterNetManagerTest {

    /**
     * Started inside the test and stopped by the after method.
     */
    private ApiStubServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void uploadedFileIsDownloadedBackByItsMediaId() throws Exception {
        server = ApiStubServer.start(0);
        Context context = RuntimeEnvironment.getApplication();
        BeeWorksManager.getInstance().config.apiAddress = server.baseUrl();
        BeeWorksManager.getInstance().save(context);
        HttpClient.getInstance().post(server.baseUrl() + "users", "{\"username\":\"alice\",\"password\":\"secret\"}");
        // Registers and logs in a user through the login token request, then stores the token for
        // the media calls.
        LoginToken loginToken = ((LoginTokenResponseJSON) AuthRequests.loginByToken(context, "alice", "secret", "password", "").responseJson).loginToken;
        LoginUserInfo.getInstance().setLoginToken(context, loginToken);

        // 50000 random bytes from seed 7, so that the download can be compared with the source
        // byte for byte.
        byte[] bytes = new byte[50000];
        new Random(7).nextBytes(bytes);
        File source = new File(context.getCacheDir(), "voice.amr");
        Files.write(source.toPath(), bytes);
        // One-element arrays let the anonymous listeners write results that the test reads after
        // waiting.
        String[] mediaId = new String[1];
        // -1 means nothing has been reported yet. The wait ends on 1000, which is set on success,
        // or on any other negative value, which a failure stores.
        double[] downloaded = {-1};

        MediaCenterNetManager.uploadFile(context, MediaDownloadBuilder.create()
                .setThumbnailPath(MediaCenterNetManager.FILE_TYPE).setTag("msg-1").setMimeType(source.getPath()).setAutoStart(false));
        MediaCenterNetManager.addUploadListener(new MediaCenterNetManager.MediaUploadListener() {
            public String getMsgId() { return "msg-1"; }
            public MediaCenterNetManager.UploadType getType() { return MediaCenterNetManager.UploadType.CHAT_FILE; }
            public void uploadProgress(double value) { }
            // A failure also fills the id slot, so the wait ends and the slot shows the error
            // code.
            public void uploadFailed(int errorCode, String errorMsg, boolean notifyUI) { mediaId[0] = "failed " + errorCode; }
            public void uploadSuccess(String id) { mediaId[0] = id; }
        });
        waitFor(() -> mediaId[0] != null);
        // The upload listener is still registered under its message id and type after the upload
        // has finished.
        assertNotNull(MediaCenterNetManager.getUploadListener("msg-1", MediaCenterNetManager.UploadType.CHAT_FILE));

        File target = new File(context.getCacheDir(), "downloaded.amr");
        MediaCenterNetManager.addMediaDownloadListener(new MediaCenterNetManager.MediaDownloadListener() {
            public String getMsgId() { return "msg-1"; }
            // Keeps the highest progress value seen.
            public void downloadProgress(double value) { downloaded[0] = Math.max(downloaded[0], value); }
            public void downloadFailed(int errorCode, String errorMsg, boolean notifyUI) { downloaded[0] = errorCode; }
            public void downloadSuccess() { downloaded[0] = 1000; }
        });
        new MediaCenterNetManager(context).downloadFile(mediaId[0], "msg-1", target.getPath(), MediaCenterHttpURLConnectionUtil.DOWNLOAD_TYPE.FILE);
        // Waits for either success or a negative failure code.
        waitFor(() -> downloaded[0] == 1000 || downloaded[0] < 0 && downloaded[0] != -1);

        assertEquals(1000, downloaded[0], 0);
        assertArrayEquals(bytes, Files.readAllBytes(target.toPath()));

        // a cancelled download fails quietly with -99 and leaves no file behind
        File cancelled = new File(context.getCacheDir(), "cancelled.amr");
        downloaded[0] = -1;
        // The message id is marked as cancelled before its next download starts.
        MediaCenterNetManager.cancelDownload("msg-1");
        new MediaCenterNetManager(context).downloadFile(mediaId[0], "msg-1", cancelled.getPath(), MediaCenterHttpURLConnectionUtil.DOWNLOAD_TYPE.FILE);
        // Ends once a value below -1 arrives, such as the cancelled code.
        waitFor(() -> downloaded[0] < -1);

        // The manager's CANCELLED constant is the value that reaches the failure listener.
        assertEquals(MediaCenterNetManager.CANCELLED, downloaded[0], 0);
        assertFalse(cancelled.exists());
        // The media id is also no longer counted as downloading.
        assertFalse(MediaCenterNetManager.isDownloading(mediaId[0]));
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Runs at most 6000 rounds of 10 ms, about a minute, and idles the main looper on each
        // round so that pending listener calls run.
        for (int i = 0; i < 6000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
