/*
 * Checks that a conversation-settings-changed notice is parsed, stored and then answered by the
 * manager's two callback queries, pinned ("top") and shielded, and that a setting held only in the
 * database is still found. The test builds the notice from nested maps shaped like its JSON and
 * hands it to the singleton manager. The `answers` helper fires both queries at once and keeps
 * pumping the database executor and the main looper until both callbacks have written their slots.
 * `session` supplies the minimal session that the queries look up by.
 */
package com.selnotro.atwork.modules.configSettings.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Looper;

import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.model.SessionType;
import com.selnotro.atwork.infrastructure.model.setting.BusinessCase;
import com.selnotro.atwork.infrastructure.model.setting.ConfigSetting;
import com.selnotro.atwork.infrastructure.model.setting.SourceType;
import com.selnotro.atwork.infrastructure.newmessage.post.notify.conversation.ConversationSettingsChangedConversationNotifyMessage;
import com.velbevan.db.service.repository.ConfigSettingRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import thread.pool.DbExecutor;

@RunWith(RobolectricTestRunner.class)
public class ConfigSettingsManagerImplTest {

    /**
     * Only identifier and type are set; the test pairs "team" with Discussion and "bob" with User,
     * matching the source types of the stored settings it expects to be found.
     */
    private static Session session(String identifier, SessionType type) {
        Session session = new Session();
        session.identifier = identifier;
        session.type = type;
        return session;
    }

    /** Asks whether the session is top, then shielded, and waits for both answers. */
    private static List<Boolean> answers(Session session) throws Exception {
        // Two null slots, index 0 for top and index 1 for shield; null means "not answered yet",
        // so a callback that delivered null would keep the loop going until its limit.
        List<Boolean> answers = new ArrayList<>(java.util.Arrays.asList(null, null));
        ConfigSettingsManagerImpl.INSTANCE.isSessionTop(session, top -> { answers.set(0, top); return null; });
        ConfigSettingsManagerImpl.INSTANCE.isSessionShield(session, shield -> { answers.set(1, shield); return null; });
        // Answers from the database come through the database thread and the main looper.
        for (int i = 0; i < 3000 && answers.contains(null); i++) {
            // Waiting on the Future of an empty task lets work already queued ahead of it on the
            // database executor run before the main looper is drained.
            DbExecutor.getInstance().submit(() -> { }).get();
            Thread.sleep(20);
            // Posted callbacks run here; the cap of 3000 rounds of at least 20 ms bounds the wait
            // near a minute, after which any unfilled slot stays null and the equality assertion
            // fails.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        return answers;
    }

    @Test
    public void changedSettingsNoticeIsStoredAndAnswersTopAndShield() throws Exception {
        // The maps nest as body.conversation_settings, holding participant (client_id, type) plus
        // the notify and sticky flags, which is the shape the JSON parser reads.
        Map<String, Object> participant = new HashMap<>();
        participant.put("client_id", "team");
        participant.put("type", "discussion");
        Map<String, Object> settings = new HashMap<>();
        settings.put("participant", participant);
        settings.put("notify_enabled", false);
        settings.put("sticky_enabled", true);
        Map<String, Object> post = new HashMap<>();
        post.put("body", Collections.singletonMap("conversation_settings", settings));

        ConfigSettingsManagerImpl.INSTANCE.receiveConversationSettingChangedNotifyMessage(
                ConversationSettingsChangedConversationNotifyMessage.getConversationSettingsChangedNotifyMessageFromJson(post), false);

        // Pinned and muted ("notify" off is stored as shielded).
        assertEquals(java.util.Arrays.asList(true, true), answers(session("team", SessionType.Discussion)));
        // The shield setting is stored under the DISCUSSION source type for the "team"
        // participant, and its value 1 stands for "on".
        ConfigSetting stored = ConfigSettingRepository.getSetting("team", SourceType.DISCUSSION, BusinessCase.SESSION_SHIELD);
        assertNotNull(stored);
        assertEquals(1, stored.value);

        // A setting only in the database (none in memory) is read from there; a missing one is "no".
        ConfigSetting dbOnly = new ConfigSetting("bob", SourceType.USER, BusinessCase.SESSION_TOP);
        dbOnly.value = 1;
        ConfigSettingRepository.save(dbOnly);
        assertEquals(java.util.Arrays.asList(true, false), answers(session("bob", SessionType.User)));
    }
}
