/*
 * Tests for the chat screen's "more" panel, run under Robolectric against a local ApiStubServer
 * that each test starts and stops. Each test logs in, opens a new group chat and taps a panel item
 * found by its visible label. For a picker, the test waits for the activity started for result,
 * checks its class and sends back a canned result Intent. The outcome is read from
 * MessageRepository under the session id in `discussion`, which openChat sets and every later
 * query needs. For uploaded media, the test also asks the stub server for the stored message and
 * the media.
 */
package com.selnotro.atwork.modules.chat.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.velbevan.db.service.repository.MessageRepository;
import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.model.file.FileData;
import com.selnotro.atwork.infrastructure.model.file.ImageItem;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.infrastructure.newmessage.ChatStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MediaChatMessage;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MicroVideoChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage;
import com.selnotro.atwork.infrastructure.utils.AppPathConfig;
import com.selnotro.atwork.infrastructure.model.bing.BingSourceInfo;
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity;
import com.selnotro.atwork.modules.chat.data.SessionManager;
import com.selnotro.atwork.modules.main.MainScreenLogin;
import com.selnotro.atwork.modules.file.activity.FileSelectActivity;
import com.selnotro.atwork.modules.group.activity.UserSelectActivity;
import com.selnotro.atwork.modules.image.activity.MediaSelectActivity;
import com.selnotro.atwork.modules.dropbox.activity.SaveToDropboxActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.ApiStubServer;

/** From the login and a new group chat: what the "more" panel's pickers hand back is sent into the chat; its bing names the discussion. */
@RunWith(RobolectricTestRunner.class)
public class ChatPickersTest {

    /**
     * The Robolectric application, used for permissions, the cache dir, the package manager and
     * the content resolver.
     */
    private final Application application = RuntimeEnvironment.getApplication();

    private ApiStubServer server;

    @Before
    public void startServer() throws Exception {
        // A fresh server for each test, so no server state carries from one test to the next.
        server = ApiStubServer.start(0);
    }

    @After
    public void stopServer() {
        // Runs after a failed test as well, so the server is stopped either way.
        server.stop();
    }

    /** Alice logs in and opens a new group chat with Bob, whose "more" panel she opens. */
    private ChatDetailActivity openChat() throws InterruptedException {
        // These are granted before any tap, so the panel's permission checks pass without a prompt
        // the test could not answer.
        shadowOf(application).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        MainScreenLogin.keepAlice(server);
        ChatDetailActivity chat = MainScreenLogin.loginToGroupChatWithBob(server);
        // Every repository query in this class is keyed by this id, so openChat must run before
        // sentByName or the stored-message checks.
        discussion = chat.getIntent().getStringExtra(ChatDetailFragment.DATA_SESSION_IDENTIFIER);
        chat.findViewById(R.id.chat_detail_more).performClick();
        // Lets the panel open and lay out before tap searches its views.
        ShadowLooper.idleMainLooper();
        return chat;
    }

    private String discussion;

    /**
     * Depth-first search that returns the first TextView whose text equals the label exactly, or
     * null if none does. contentEquals compares the characters, so styled text still matches. The
     * instanceof test in the loop condition makes leaf views skip the loop.
     */
    private static View findText(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), label);
            if (null != found) {
                return found;
            }
        }
        return null;
    }

    /** Taps the "more" panel's item of that label. */
    private static void tap(ChatDetailActivity chat, int label) {
        // If no view shows the label, item is null and the test fails here with a
        // NullPointerException.
        View item = findText(chat.findViewById(R.id.chat_detail_chat_more_view), chat.getString(label));
        // The label's TextView is usually not the click target, so the loop climbs to the nearest
        // clickable ancestor.
        while (!item.isClickable()) {
            item = (View) item.getParent();
        }
        item.performClick();
    }

    /**
     * The sleep gives background threads time to post their work, and the idle runs what they
     * posted. Loops of 3000 settles therefore wait at least 60 seconds.
     */
    private static void settle() throws InterruptedException {
        Thread.sleep(20);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Lets a test choose the result code from the intent the picker was started with; it may
     * throw, as the user-picking helper can.
     */
    private interface Picking {
        int result(Intent picker) throws Exception;
    }

    /** Taps the panel's item and answers the picker it starts with data: the picker's result, or OK. */
    private static void pick(ChatDetailActivity chat, int label, Class<?> picker, Intent data, Picking picking) throws Exception {
        tap(chat, label);
        ShadowActivity.IntentForResult started = null;
        // the permission check answers on the main thread a moment later
        for (int i = 0; i < 3000 && null == started; i++) {
            settle();
            started = shadowOf(chat).getNextStartedActivityForResult();
        }
        // The started component must be the expected picker class, so a tap on the wrong item
        // fails here.
        assertEquals(picker.getName(), started.intent.getComponent().getClassName());
        // With no Picking the picker answers RESULT_OK; the first image pick passes a lambda that
        // answers RESULT_CANCELED instead.
        shadowOf(chat).receiveResult(started.intent, null == picking ? Activity.RESULT_OK : picking.result(started.intent), data);
        // The chat handles the result on the main looper, so idling here lets it act before the
        // caller checks anything.
        ShadowLooper.idleMainLooper();
    }

    /** A file's name, a card's user, an image's size, else the delivery id. */
    private static String nameOf(ChatPostMessage message) {
        // Builds a readable key for each message type. The 8x6 PNG below becomes "image 8x6". The
        // key both sorts the list and keys the map, so two messages with the same key would share
        // one map entry.
        if (message instanceof FileTransferChatMessage) {
            return ((FileTransferChatMessage) message).name;
        }
        if (message instanceof ShareChatMessage) {
            return ((ShareChatMessage) message).getContent().mShareName;
        }
        if (message instanceof ImageChatMessage) {
            return "image " + ((ImageChatMessage) message).info.width + "x" + ((ImageChatMessage) message).info.height;
        }
        return message.deliveryId;
    }

    /** Each of the chat's messages by name, with its status, in the order of the names. */
    private List<String> sentByName() {
        // Each entry is the key, a space, then the ChatStatus name, as in "plan.pdf Sended".
        List<String> sent = new ArrayList<>();
        for (ChatPostMessage message : MessageRepository.getInstance().queryMessages(discussion)) {
            sent.add(nameOf(message) + " " + message.chatStatus);
        }
        // The sort is by String order, so expected lists must be written in that order. For
        // example, "Carl Sended" comes before "gone.pdf Not_Send" because upper-case letters sort
        // before lower-case ones.
        Collections.sort(sent);
        return sent;
    }

    @Test
    public void pickedImageFileCardAndDropboxFileAreSent() throws Exception {
        ChatDetailActivity chat = openChat();
        // A real 8x6 PNG in the cache dir gives the image picker's result an existing file to
        // read.
        File png = new File(application.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem image = new ImageItem();
        image.filePath = png.getPath();
        // The same result Intent serves both the canceled pick and the accepted one.
        Intent images = new Intent().putExtra("GET_IMAGE_LIST_FLAG", new ArrayList<>(Collections.singletonList(image)));
        // the image picker left once, canceled: nothing is sent
        pick(chat, R.string.chat_more_photo, MediaSelectActivity.class, images, picker -> Activity.RESULT_CANCELED);
        // The canceled pick must leave the chat with no messages at all.
        assertEquals(0, MessageRepository.getInstance().queryMessages(discussion).size());
        pick(chat, R.string.chat_more_photo, MediaSelectActivity.class, images, null);
        FileData file = new FileData();
        file.title = "plan.pdf";
        // The file entry points at the PNG so its upload has real bytes; its title gives it the
        // key plan.pdf.
        file.filePath = png.getPath();
        file.size = 42;
        // a file gone before it is uploaded
        FileData gone = new FileData();
        gone.title = "gone.pdf";
        // This path is never written, so the send of gone.pdf has no file to read.
        gone.filePath = new File(application.getCacheDir(), "gone.pdf").getPath();
        pick(chat, R.string.chat_more_file, FileSelectActivity.class,
                new Intent().putExtra("GET_FILE_LIST_FLAG", new ArrayList<>(Arrays.asList(file, gone))), null);
        // Carl's card, picked on the contacts picker
        pick(chat, R.string.chat_more_card, UserSelectActivity.class, new Intent(), picker -> MainScreenLogin.pickUsers(picker, 3, 1));
        // A file message built by hand and addressed to "elsewhere"; the check further down shows
        // that sending it from this chat stores it with this chat as its recipient.
        FileTransferChatMessage shared = new FileTransferChatMessage();
        shared.deliveryId = "d1";
        shared.name = "notes.txt";
        shared.mBodyType = com.selnotro.atwork.infrastructure.newmessage.messageEnum.BodyType.File;
        shared.to = "elsewhere";
        pick(chat, R.string.chat_more_dropbox, SaveToDropboxActivity.class,
                new Intent().putExtra("KEY_INTENT_SELECT_DROPBOX_SEND", new ArrayList<>(Collections.singletonList(shared))), null);

        // the camera, which the test plays: a 4x3 photo written where the app told it to put it
        shadowOf(application.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        // The camera feature is declared on the package manager just above, before the camera item
        // is tapped.
        tap(chat, R.string.chat_more_camera);
        ShadowActivity.IntentForResult camera = null;
        // the permission checks answer a moment later; an earlier start that no picker took is passed over
        for (int i = 0; i < 3000 && (null == camera || !MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.intent.getAction())); i++) {
            settle();
            camera = shadowOf(chat).getNextStartedActivityForResult();
        }
        // Writes a 4x3 JPEG to the Uri the capture intent carries in EXTRA_OUTPUT, so the app
        // finds its photo there and sends "image 4x3".
        try (OutputStream out = application.getContentResolver().openOutputStream(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result has no data Intent; the photo reaches the app only through the file written
        // above.
        shadowOf(chat).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();

        // the images and the file are uploaded, then go out with their media and come back sent; the gone file failed
        List<String> expected = Arrays.asList("Carl Sended", "gone.pdf Not_Send", "image 4x3 Sended", "image 8x6 Sended", "notes.txt Sended", "plan.pdf Sended");
        // Uploads and sends finish asynchronously, so the list is checked repeatedly through
        // MainScreenLogin.await instead of asserted once. The second supplier gives the current
        // list.
        MainScreenLogin.await(() -> expected.equals(sentByName()), () -> sentByName().toString());
        // Every key in the expected list is distinct, so no message overwrites another in this
        // map.
        Map<String, ChatPostMessage> stored = new HashMap<>();
        for (ChatPostMessage message : MessageRepository.getInstance().queryMessages(discussion)) {
            stored.put(nameOf(message), message);
        }
        // Besides its Not_Send chat status, the missing file's message records a failed file
        // status.
        assertEquals(FileStatus.SEND_FAIL, ((FileTransferChatMessage) stored.get("gone.pdf")).fileStatus);
        assertEquals(discussion, stored.get("notes.txt").to);
        // Each request to the stub server below carries the logged-in user's access token.
        String token = "?access_token=" + LoginUserInfo.getInstance().getLoginUserAccessToken(application);
        // These three are the messages that uploaded media: the two images and plan.pdf.
        for (String name : new String[]{"image 8x6", "plan.pdf", "image 4x3"}) {
            String mediaId = ((MediaChatMessage) stored.get(name)).mediaId;
            // The server's copy of each message must carry the media id it was sent with.
            assertTrue(HttpClient.getInstance().get(server.baseUrl() + "messages/" + stored.get(name).deliveryId + token).requestTag.contains(mediaId));
            // The media itself must also be fetchable from the server.
            assertEquals(200, HttpClient.getInstance().get(server.baseUrl() + "medias/" + mediaId + token).httpStatus);
        }
    }

    @Test
    public void microVideoPickedFromTheHistoryIsSent() throws Exception {
        ChatDetailActivity chat = openChat();
        // Writes a 3-byte clip into the micro-video directory so the history grid has exactly one
        // entry; its size is checked at the end.
        File dir = new File(AppPathConfig.getInstance().getMicroVideoDirPath(application));
        dir.mkdirs();
        Files.write(new File(dir, "clip.mp4").toPath(), new byte[]{1, 2, 3});
        tap(chat, R.string.chat_more_micro_video);
        // The recorder dialog appears only after the permission checks answer, so the test polls
        // for its tag instead of expecting it at once.
        for (int i = 0; i < 3000 && null == chat.getSupportFragmentManager().findFragmentByTag("TEXT_POP_DIALOG"); i++) {
            settle();
        }
        DialogFragment recorder = (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("TEXT_POP_DIALOG");
        // Opens the history dialog from the recorder; the idle lets it show before its grid is
        // read.
        recorder.getDialog().findViewById(R.id.tv_micro_video_history).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment history = (DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("MICRO_VIDEO_HISTORY");
        GridView grid = history.getDialog().findViewById(R.id.gv_video);
        // The tile is clicked twice, each time through a view freshly built by the adapter for
        // position 0, so the second click sees any state the first click left in the adapter.
        View tile = grid.getAdapter().getView(0, null, grid);
        tile.performClick();
        tile = grid.getAdapter().getView(0, null, grid);
        tile.performClick();
        ShadowLooper.idleMainLooper();

        List<ChatPostMessage> stored = MessageRepository.getInstance().queryMessages(discussion);
        // Exactly one message is stored, and its size of 3 matches the bytes written to clip.mp4.
        assertEquals(1, stored.size());
        assertEquals(3, ((MicroVideoChatMessage) stored.get(0)).size);
        // After the send, the recorder dialog is being removed or is gone.
        assertTrue(recorder.isRemoving() || !recorder.isAdded());
    }

    /** A discussion chat's bing names the discussion by its id, which the receiver picker looks up. */
    @Test
    public void discussionBingNamesTheDiscussionById() throws Exception {
        ChatDetailActivity chat = openChat();
        // This item starts a plain activity rather than one for result, so the intent is read with
        // getNextStartedActivity.
        tap(chat, R.string.chat_more_bing);

        BingSourceInfo source = shadowOf(chat).getNextStartedActivity().getParcelableExtra("DATA_BING_SOURCE_INFO");
        // The source id is the session id from the chat's launch intent, and the title is that
        // session's name.
        assertEquals(discussion, source.sourceId);
        assertEquals(SessionManager.getInstance().getSessionSync(discussion, null).name, source.sourceTitle);
    }
}
