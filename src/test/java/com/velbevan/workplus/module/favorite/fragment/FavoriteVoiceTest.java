/*
 * Tests that playing a voice favourite whose audio is not on the device downloads it by media id.
 * It also tests that the tags screen is registered and saves a typed tag. The test uploads four
 * bytes to ApiStubServer as media mv1 and favourites a voice message pointing at mv1. It then
 * opens the favourites list, opens the favourite's detail and taps the voice view, waiting until
 * the audio file exists and holds the uploaded bytes. Each step waits on the main looper for the
 * asynchronous work before it, so the steps must run in this order. The server is stopped in a
 * finally block.
 */
package com.velbevan.workplus.module.favorite.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import backend.ApiStubServer;

import com.selnotro.atwork.api.sdk.auth.AuthRequests;
import com.selnotro.atwork.api.sdk.auth.model.LoginTokenResponseJSON;
import com.selnotro.atwork.api.sdk.net.HttpClient;
import com.selnotro.atwork.infrastructure.beeworks.BeeWorksManager;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.model.SessionType;
import com.w6s.model.favorite.Favorite;
import com.selnotro.atwork.infrastructure.model.user.LoginToken;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceChatMessage;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.manager.FavoriteManager;
import com.velbevan.db.service.repository.FavoriteRepository;
import com.velbevan.newland.workplus.R;
import com.velbevan.workplus.module.favorite.activity.FavoriteActivity;
import com.velbevan.workplus.module.favorite.activity.FavoriteDetailActivity;
import com.velbevan.workplus.module.favorite.activity.FavoriteTagsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

/** A voice favourite whose file is not on the device is fetched by its media id when played; the tags screen is registered and saves a tag by its name. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteVoiceTest {

    @Test
    public void voiceFavouriteIsFetchedWhenPlayed() throws Exception {
        ApiStubServer server = ApiStubServer.start(0);
        try {
            Context context = RuntimeEnvironment.getApplication();
            // Points the app at the stub server and logs alice in, the same way the other
            // favourite tests do.
            BeeWorksManager.getInstance().config.apiAddress = server.baseUrl();
            BeeWorksManager.getInstance().save(context);
            HttpClient.getInstance().post(server.baseUrl() + "users", "{\"username\":\"alice\",\"password\":\"secret\"}");
            LoginToken token = ((LoginTokenResponseJSON) AuthRequests.loginByToken(context, "alice", "secret", "password", "").responseJson).loginToken;
            LoginUserInfo.getInstance().setLoginToken(context, token);
            LoginUserInfo.getInstance().setLoginUserBasic(context, token.userId, "workplus", "", "Alice", "", "alice");
            // Four known bytes, to be compared with the downloaded file at the end.
            byte[] voice = {1, 2, 3, 4};
            // Uploads the bytes over a plain POST as media mv1, authorised by alice's token. A
            // response of 200 confirms the server holds them.
            HttpURLConnection upload = (HttpURLConnection) new URL(server.baseUrl() + "medias/mv1?access_token=" + token.accessToken).openConnection();
            upload.setRequestMethod("POST");
            upload.setDoOutput(true);
            upload.setRequestProperty("Content-Type", "application/octet-stream");
            try (OutputStream out = upload.getOutputStream()) {
                out.write(voice);
            }
            assertEquals(200, upload.getResponseCode());

            // Bob's voice message, favourited from the chat
            VoiceChatMessage message = new VoiceChatMessage();
            // The nanosecond clock gives a delivery id that differs on every run.
            message.deliveryId = "v" + System.nanoTime();
            message.deliveryTime = System.currentTimeMillis();
            message.from = "bob";
            message.to = token.userId;
            message.mToType = ParticipantType.User;
            message.mBodyType = BodyType.Voice;
            message.chatSendType = ChatSendType.RECEIVER;
            // This media id is what playback later uses to fetch the uploaded bytes.
            message.mediaId = "mv1";
            message.duration = 3;
            Session session = new Session();
            session.identifier = "bob";
            session.type = SessionType.User;
            session.name = "Bob";
            Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
            // An array, so that the handler lambda can change the flag.
            boolean[] added = {false};
            FavoriteManager.getInstance().addFavorite(chat, session, message, new Handler(Looper.getMainLooper(), msg -> added[0] = true));
            for (int i = 0; i < 3000 && !added[0]; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }

            FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class, FavoriteActivity.Companion.newIntent(context)).setup().get();
            ListView list = favorites.findViewById(R.id.lv_favorite_list);
            // Three rows: the header, the voice favourite and the footer.
            for (int i = 0; i < 3000 && list.getAdapter().getCount() < 3; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Row 1, right after the header, is the voice favourite.
            Favorite favorite = (Favorite) list.getAdapter().getItem(1);
            FavoriteDetailActivity detail = Robolectric.buildActivity(FavoriteDetailActivity.class, FavoriteDetailActivity.Companion.newIntent(context, favorite)).setup().get();
            // The audio is not on the device yet, so this tap starts the download.
            detail.findViewById(R.id.favorite_detail_voice).performClick();
            // The path where the audio is expected, derived from the favourite's source id.
            File kept = new File(VoiceChatMessage.getAudioPath(context, favorite.getSourceId()));
            for (int i = 0; i < 3000 && !kept.exists(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The downloaded file must hold exactly the four uploaded bytes.
            assertArrayEquals(voice, Files.readAllBytes(kept.toPath()));

            // Resolving the intent shows that the tags screen is declared in the manifest.
            assertNotNull(context.getPackageManager().resolveActivity(new Intent(context, FavoriteTagsActivity.class), 0));

            // a tag typed on the tags screen, its chip tapped once (marked for removal), then done
            FavoriteTagsActivity tags = Robolectric.buildActivity(FavoriteTagsActivity.class, FavoriteTagsActivity.Companion.newIntent(context, favorite)).setup().get();
            ViewGroup chips = tags.findViewById(R.id.edit_tag_layout);
            for (int i = 0; i < 3000 && chips.getChildCount() == 0; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The first child of the chip layout is the text input.
            EditText input = (EditText) chips.getChildAt(0);
            input.setText("work");
            // Pressing done on the keyboard turns the typed text into a tag chip.
            input.onEditorAction(EditorInfo.IME_ACTION_DONE);
            chips.getChildAt(0).performClick();
            // The title bar's right button saves the tags and finishes the screen.
            tags.findViewById(R.id.title_bar_common_right_text).performClick();
            for (int i = 0; i < 3000 && !tags.isFinishing(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // A single tap only marks the chip, so "work" is still saved on the favourite.
            assertEquals(Arrays.asList("work"), FavoriteRepository.getInstance().getFavorite(favorite.getFavoriteId()).getTags());
        } finally {
            server.stop();
        }
    }
}
