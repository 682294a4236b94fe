/*
 * Runs the whole sticker flow against an in-process API server. It seeds a nine-sticker album with
 * a zip of two stickers' files, plants a cached album the server lacks, signs in and opens a group
 * chat with the emoji panel. It waits for the album check to swap the cached tab for the server's
 * album, downloads that album, checks that each pager page shows a grid, and sends a sticker by
 * tapping it. Finally it stores the sent message as incoming so that tapping it starts the sticker
 * viewer. waitFor polls the main looper because network work finishes off the main thread.
 */
package com.w6s.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import backend.ApiStubServer;

import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.api.sdk.sticker.responseJson.StickerAlbumData;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.StickerChatMessage;
import com.selnotro.atwork.infrastructure.shared.StickerCacheStore;
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ChatSendType;
import com.selnotro.atwork.infrastructure.utils.AppPathConfig;
import com.selnotro.atwork.modules.chat.util.ChatUtil;
import com.velbevan.db.service.repository.MessageRepository;
import com.velbevan.workplus.module.sticker.activity.StickerViewActivity;
import java.io.File;
import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.modules.main.MainScreenLogin;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.function.Supplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * From the login and a new group chat: opening the chat's emoji panel lists the org's sticker albums as tabs, less those the server
 * keeps no longer; an album's tab offers its download, after which its stickers show on each of its
 * pages and a tapped one is sent in the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerAlbumPanelTest {

    private ApiStubServer server;

    @After
    public void stop() {
        // The field is still null when start() threw before it was assigned.
        if (null != server) {
            server.stop();
        }
    }

    @Test
    public void openedPanelListsTheAlbumsAndADownloadedOneSendsItsStickers() throws Exception {
        // Port 0 lets the system pick a free port; baseUrl() reports the one actually bound.
        server = ApiStubServer.start(0);
        Context context = RuntimeEnvironment.getApplication();
        // The returned value is used as the access token, which the server requires on every call
        // except sign-up, token and a few unauthenticated lookups.
        String token = "?access_token=" + MainScreenLogin.keepAlice(server);
        // Only s1 and s2 have names and file names, and only their files go into the zip; the
        // other seven ids just fill the album to nine.
        HttpClient.getInstance().post(server.baseUrl() + "sticker-albums" + token, "{\"id\":\"cats\",\"name\":\"Cats\",\"stickers\":["
                + "{\"id\":\"s1\",\"name\":\"Purr\",\"origin_name\":\"purr.gif\",\"thumb_name\":\"purr.png\"},"
                + "{\"id\":\"s2\",\"name\":\"Hiss\",\"origin_name\":\"hiss.gif\",\"thumb_name\":\"hiss.png\"}"
                // nine stickers: a second page
                + ",{\"id\":\"s3\"},{\"id\":\"s4\"},{\"id\":\"s5\"},{\"id\":\"s6\"},{\"id\":\"s7\"},{\"id\":\"s8\"},{\"id\":\"s9\"}]}");
        // Originals sit at the zip's root and thumbnails under thumbnail/, under the same names as
        // origin_name and thumb_name above.
        uploadZip(server.baseUrl() + "sticker-albums/cats/zip" + token, "purr.gif", "hiss.gif", "thumbnail/purr.png", "thumbnail/hiss.png");
        // an album held from an earlier check, which the server keeps no longer
        StickerAlbumData dogs = new StickerAlbumData();
        dogs.id = "dogs";
        dogs.name = "Dogs";
        // Both the cache store and the in-memory store hold the dogs album. The panel therefore
        // shows it at first, and the album check reports it deleted because the server keeps no
        // sticker-albums/dogs.
        StickerCacheStore.getInstance().saveAlbums(context, "[{\"id\":\"dogs\",\"name\":\"Dogs\"}]");
        StickerStore.getInstance().setAlbums(Collections.singletonList(dogs));

        ChatDetailActivity chat = MainScreenLogin.loginToGroupChatWithBob(server);
        chat.findViewById(R.id.chat_detail_input_emoticons).performClick();
        ViewGroup emojiLayout = chat.findViewById(R.id.emoji_layout);
        // Child 1 of the emoji layout holds the tab row as its child 0. Index 0 of that row is a
        // tab that is not an album, so the single cached album sits at index 1.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) emojiLayout.getChildAt(1)).getChildAt(0);
        // This is asserted before any looper idling, so it sees the cached list before the check's
        // answer is applied.
        assertEquals("Dogs", ((TextView) tabs.getChildAt(1)).getText().toString());
        // Waits until the row has exactly two tabs with Cats second, meaning the check both added
        // cats and dropped dogs.
        TextView albumTab = waitFor(() -> tabs.getChildCount() == 2 && "Cats".equals(((TextView) tabs.getChildAt(1)).getText().toString())
                ? (TextView) tabs.getChildAt(1) : null);

        albumTab.performClick();
        View panel = chat.findViewById(R.id.chat_detail_chat_emojicon);
        ViewPager pager = (ViewPager) emojiLayout.getChildAt(0);
        // Lays the panel out at a fixed 480 × 440 so the pager creates and positions its pages
        // before they are searched.
        layout(panel);
        View download = pager.findViewById(R.id.download_sticker);
        assertNotNull(download);
        // on Wi-Fi the download starts by itself, else the tap starts it
        if (download.isShown()) {
            download.performClick();
        }
        // Each poll lays the panel out again, since the pages change once the download ends; a
        // null result keeps waitFor looping.
        GridView stickers = waitFor(() -> {
            layout(panel);
            return findGrid(pager);
        });
        // every page that the pager holds swaps its download view for its grid
        assertEquals(2, pager.getChildCount());
        for (int i = 0; i < pager.getChildCount(); i++) {
            assertTrue(((ViewGroup) pager.getChildAt(i)).getChildAt(0) instanceof GridView);
        }
        // The first grid among the pager's children holds 8 of the nine stickers.
        assertEquals(8, stickers.getAdapter().getCount());

        // Position 1 is the second sticker, s2, whose file name is hiss.gif in the album body.
        stickers.performItemClick(stickers.getAdapter().getView(1, null, stickers), 1, stickers.getAdapter().getItemId(1));
        ListView messages = chat.findViewById(R.id.chat_detail_list_view);
        // The last adapter item is taken as the message just sent; the cast fails if it is not a
        // sticker message.
        StickerChatMessage sent = (StickerChatMessage) messages.getAdapter().getItem(messages.getAdapter().getCount() - 1);
        assertEquals("cats", sent.getThemeName());
        assertEquals("hiss.gif", sent.getStickerName());

        // a sticker Bob sent opens the sticker viewer, which finds the downloaded sticker by its name
        sent.deliveryId = "from-bob";
        // A new delivery id keeps this copy apart from the sent message in the repository. The
        // other sender and the RECEIVER type give the row the left-hand image that is clicked
        // below.
        sent.from = "bob";
        sent.chatSendType = ChatSendType.RECEIVER;
        MessageRepository.getInstance().batchInsertMessages(Collections.singletonList(sent));
        ChatUtil.refresh();
        // Idling after refresh() runs what it posted to the main thread, so the adapter holds the
        // inserted message before the search.
        shadowOf(Looper.getMainLooper()).idle();
        int position = 0;
        // Every item up to the inserted one is cast to a sticker message, so the list must hold
        // only sticker messages up to that point.
        while (!"from-bob".equals(((StickerChatMessage) messages.getAdapter().getItem(position)).deliveryId)) {
            position++;
        }
        View row = messages.getAdapter().getView(position, null, messages);
        row.findViewById(R.id.chat_left_image_content).performClick();
        // Under Robolectric the click only records the started intent, whose component must name
        // the viewer class.
        assertEquals(StickerViewActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        assertTrue(new File(AppPathConfig.getInstance().getStickerPath("cats", "hiss")).exists());
    }

    private static void uploadZip(String url, String... names) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the zip writes its central directory, so the bytes are complete only after the
        // try block ends.
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String name : names) {
                zip.putNextEntry(new ZipEntry(name));
                // Each entry holds its own name as content, enough to make a non-empty file.
                zip.write(name.getBytes());
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // The octet-stream type makes the server keep the body as a file at this path instead of
        // parsing it as JSON.
        connection.setRequestProperty("Content-Type", "application/octet-stream");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(bytes.toByteArray());
        }
        // Reading the response code sends the request and waits for the answer, so the upload is
        // kept before the test goes on.
        assertEquals(200, connection.getResponseCode());
    }

    private static void layout(View panel) {
        // EXACTLY specs force the given size whatever the views ask for.
        panel.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(440, View.MeasureSpec.EXACTLY));
        panel.layout(0, 0, 480, 440);
    }

    private static GridView findGrid(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Each page's first child is either its download view or, after the download, its
            // grid.
            View page = ((ViewGroup) pager.getChildAt(i)).getChildAt(0);
            if (page instanceof GridView) {
                return (GridView) page;
            }
        }
        return null;
    }

    private static <T> T waitFor(Supplier<T> found) throws InterruptedException {
        T result = null;
        // Polls up to 3000 times at 20 ms intervals, about 60 seconds, idling the main looper each
        // time so posted callbacks run. If nothing turns up, it fails on the last null.
        for (int i = 0; i < 3000 && null == result; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            result = found.get();
        }
        assertNotNull(result);
        return result;
    }
}
