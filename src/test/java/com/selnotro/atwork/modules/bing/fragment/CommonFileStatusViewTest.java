/*
 * Tests the file status view that opens when a sent chat file is tapped, run against a local
 * ApiStubServer. The @Before method registers and logs in a fresh user before each test, and the
 * @After method stops the stub. openSentFile seeds one sent file message, opens the chat with the
 * peer, taps the file row and returns the view of the FILE_DIALOG fragment. The tests then drive
 * previewing, a failed conversion, the save-to-dropbox menu and downloading, using waitFor to pump
 * the main looper while network calls finish.
 */
package com.selnotro.atwork.modules.bing.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import backend.ApiStubServer;
import com.velbevan.db.service.repository.MessageRepository;
import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.api.sdk.auth.AuthRequests;
import com.selnotro.atwork.api.sdk.auth.model.LoginTokenResponseJSON;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksManager;
import com.selnotro.atwork.infrastructure.model.SessionType;
import com.selnotro.atwork.infrastructure.model.dropbox.Dropbox;
import com.selnotro.atwork.infrastructure.model.user.LoginToken;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity;
import com.selnotro.atwork.modules.chat.data.SessionManager;
import com.selnotro.atwork.modules.chat.model.SessionBuilder;
import com.selnotro.atwork.modules.dropbox.activity.SaveToDropboxActivity;
import com.selnotro.atwork.utils.ChatSaveUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CommonFileStatusViewTest {

    /**
     * One application context shared by the setup, the helpers and every test.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private ApiStubServer server;
    private String accessToken;

    /**
     * The order matters. The stub starts, the app's API address is pointed at it and saved, the
     * user is registered, a token is obtained through the app's own login request, and that login
     * is stored for the screens to use.
     */
    @Before
    public void logIn() throws Exception {
        server = ApiStubServer.start(0);
        // Pointing the configured address at the stub and saving it comes before any request is
        // made.
        BeeWorksManager.getInstance().config.apiAddress = server.baseUrl();
        BeeWorksManager.getInstance().save(context);
        // Registers the user on the stub so that the login request below has an account to accept.
        HttpClient.getInstance().post(server.baseUrl() + "users", "{\"username\":\"alice\",\"password\":\"secret\"}");
        LoginToken token = ((LoginTokenResponseJSON) AuthRequests.loginByToken(context, "alice", "secret", "password", "").responseJson).loginToken;
        LoginUserInfo.getInstance().setLoginToken(context, token);
        LoginUserInfo.getInstance().setLoginUserBasic(context, token.userId, "workplus", "", "Alice", "", "alice");
        // The access token is kept for the tests' direct calls to the stub, which pass it as the
        // access_token query parameter.
        accessToken = token.accessToken;
    }

    @After
    public void stop() {
        server.stop();
    }

    /** A file sent in a chat with bob; a tap on its row opens the file status screen over the chat. */
    private CommonFileStatusView openSentFile(String mediaId, String name, long size) {
        // The User session with the peer exists before the message is stored and before the chat
        // screen is opened for that id.
        SessionManager.getInstance().getOrCreateSession(SessionBuilder.newBuilder().setType(SessionType.User).setId("bob").setName("Bob"));
        FileTransferChatMessage file = new FileTransferChatMessage();
        // The delivery id is built from the media id, so "m4" gives "file-m4"; the download test
        // finds the stored message by that id.
        file.deliveryId = "file-" + mediaId;
        file.deliveryTime = 1000L;
        file.from = "me";
        file.to = "bob";
        file.mToType = ParticipantType.User;
        // Marked as sent by the current user, which matches the chat_right_file_line view that is
        // tapped below.
        file.chatSendType = ChatSendType.SENDER;
        file.mBodyType = BodyType.File;
        file.mediaId = mediaId;
        file.name = name;
        file.size = size;
        file.fileStatus = FileStatus.SENDED;
        MessageRepository.getInstance().batchInsertMessages(Collections.singletonList(file));
        // visible() attaches the activity's window so that its views can be laid out and clicked.
        ChatDetailActivity chat = Robolectric.buildActivity(ChatDetailActivity.class, ChatDetailActivity.newIntent(context, "bob")).setup().visible().get();
        ListView list = chat.findViewById(R.id.chat_detail_list_view);
        // The ListView creates no rows until it is measured and laid out.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The last laid-out child is taken as the file row.
        list.getChildAt(list.getChildCount() - 1).findViewById(R.id.chat_right_file_line).performClick();
        // Idling commits the fragment transaction that the tap started, so the FILE_DIALOG
        // fragment can then be found.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment chatFragment = chat.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // The FILE_DIALOG fragment's root view is itself the CommonFileStatusView, so the cast
        // holds only for that layout.
        return (CommonFileStatusView) chatFragment.getChildFragmentManager().findFragmentByTag("FILE_DIALOG").getView();
    }

    /**
     * Sleeps before idling, for up to 3000 rounds of 20 ms each; it does not fail on timeout, so
     * callers assert the condition again.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The status screen shows the file's name and size; previewing shows the pages the server converted it to. */
    @Test
    public void chatFileOpensItsStatusAndPreviewShowsThePages() throws Exception {
        // Seeds the stub's conversion result for m1 with three page image URLs, which is why the
        // pager is later expected to hold 3 pages.
        HttpClient.getInstance().post(server.baseUrl() + "medias/m1/translation?access_token=" + accessToken,
                "{\"images\":[\"" + server.baseUrl() + "medias/p1\",\"" + server.baseUrl() + "medias/p2\",\"" + server.baseUrl() + "medias/p3\"]}");
        CommonFileStatusView status = openSentFile("m1", "report.pdf", 2048000L);

        assertEquals("report.pdf", ((TextView) status.findViewById(R.id.file_transfer_file_name)).getText().toString());
        TextView download = status.findViewById(R.id.file_transfer_re_send);
        assertEquals(View.VISIBLE, download.getVisibility());
        // The expected size text comes from the app's own formatter, so the check does not depend
        // on how 2048000 bytes is written out.
        assertTrue(download.getText().toString().contains(ChatSaveUtil.formatFileSize(2048000L)));

        View preview = status.findViewById(R.id.preview_online);
        assertEquals(View.VISIBLE, preview.getVisibility());
        preview.performClick();
        ViewPager pager = status.findViewById(R.id.preview_file_pager);
        // The pager's adapter is set only once the preview data has arrived, so its presence marks
        // the end of loading.
        waitFor(() -> null != pager.getAdapter());
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(3, pager.getAdapter().getCount());
        // While the pages are shown, the file details group is hidden.
        assertEquals(View.GONE, status.findViewById(R.id.file_detail_group).getVisibility());
    }

    /** A file the server can't convert (202401) says the conversion failed and keeps the details; no answer says the network failed. */
    @Test
    public void refusedConversionSaysItFailed() throws Exception {
        // Unlike m1, m2 has no conversion result posted before the preview is requested.
        CommonFileStatusView status = openSentFile("m2", "notes.docx", 4096L);
        status.findViewById(R.id.preview_online).performClick();
        String failed = context.getString(R.string.file_transform_fail);
        waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, status.findViewById(R.id.file_detail_group).getVisibility());

        // with no answer at all it is a network error
        server.stop();
        status.findViewById(R.id.preview_online).performClick();
        String networkError = context.getString(R.string.dropbox_network_error);
        waitFor(() -> networkError.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(networkError, ShadowToast.getTextOfLatestToast());
    }

    /** The more menu's save to drop box opens the drop box picker for the file, its result due back as 273. */
    @Test
    public void moreSavesTheFileToTheDropbox() {
        CommonFileStatusView status = openSentFile("m3", "plan.xlsx", 1024L);
        View more = status.findViewById(R.id.title_bar_main_more_btn);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        // The menu opens as a popup window, which the application shadow records as the latest
        // one.
        ViewGroup items = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The menu is expected to hold two items, with save to dropbox second.
        assertEquals(2, items.getChildCount());
        assertEquals(context.getString(R.string.save_to_dropbox), ((TextView) items.getChildAt(1)).getText().toString());
        items.getChildAt(1).performClick();

        // The status view's context is the chat activity, so the start-for-result is recorded on
        // that activity's shadow.
        ShadowActivity.IntentForResult started = shadowOf((Activity) status.getContext()).getNextStartedActivityForResult();
        assertEquals(SaveToDropboxActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(273, started.requestCode);
        // The file name travels to the picker inside the Dropbox parcelable, under this extra key.
        assertEquals("plan.xlsx", ((Dropbox) started.intent.getParcelableExtra("KEY_INTENT_SAVE_FILE")).fileName);
    }

    /** The status screen's download fetches the file; the chat keeps its status and path, and the screen offers to open it. */
    @Test
    public void downloadFetchesTheFileAndTheChatKeepsIt() throws Exception {
        // "quarterly numbers" is 17 bytes in UTF-8, and the file message is given that size too.
        byte[] bytes = "quarterly numbers".getBytes(StandardCharsets.UTF_8);
        // Uploads the bytes straight to the stub under media id m4, so the download has real
        // content to fetch; status 200 confirms the stub kept it.
        HttpURLConnection upload = (HttpURLConnection) new URL(server.baseUrl() + "medias/m4?access_token=" + accessToken).openConnection();
        upload.setRequestMethod("POST");
        upload.setDoOutput(true);
        upload.setRequestProperty("Content-Type", "application/octet-stream");
        upload.getOutputStream().write(bytes);
        assertEquals(200, upload.getResponseCode());
        // External storage permissions are granted before the download so that the file can be
        // written.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        CommonFileStatusView status = openSentFile("m4", "numbers.txt", bytes.length);

        // The same file_transfer_re_send button that showed the size in the first test starts the
        // download here.
        status.findViewById(R.id.file_transfer_re_send).performClick();
        View openWithOthers = status.findViewById(R.id.file_transfer_open_with_others);
        waitFor(() -> View.VISIBLE == openWithOthers.getVisibility());
        assertEquals(View.VISIBLE, openWithOthers.getVisibility());
        assertEquals(View.GONE, status.findViewById(R.id.file_transfer_re_send).getVisibility());
        // The message is read back from the repository, so the status and path checked here are
        // the ones that were persisted, not fields of an in-memory object.
        FileTransferChatMessage stored = (FileTransferChatMessage) MessageRepository.getInstance().queryMessages("bob").stream()
                .filter(message -> "file-m4".equals(message.deliveryId)).findFirst().get();
        assertEquals(FileStatus.DOWNLOADED, stored.fileStatus);
        // The downloaded file's bytes must match the uploaded bytes exactly.
        assertArrayEquals(bytes, Files.readAllBytes(new File(stored.filePath).toPath()));
    }
}
