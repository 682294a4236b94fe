/*
 * Checks how received posts, read by Gson into untyped maps, become message objects. It also
 * checks that bodies written by getChatBody read back through the matching from-JSON factory. A
 * login user with id me is stored before each test, because mentions, the sender of built messages
 * and call membership are judged against that user. Text, image and red-envelope messages
 * round-trip, a grab notification turns into a notice for its conversation, and a call post
 * reports whether the login user is a member.
 */
package com.selnotro.atwork.infrastructure.newmessage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.selnotro.atwork.infrastructure.model.chat.RedEnvelopeGrabNoticeChatMessage;
import com.selnotro.atwork.infrastructure.model.wallet.RedEnvelopeRule;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.VoipPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RedEnvelopeChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.notify.wallet.RedEnvelopeHandleNotifyMessage;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** Received posts (JSON read by Gson into maps) become the right message kinds. */
@RunWith(RobolectricTestRunner.class)
public class ReceivedPostParsingTest {

    private Context context;

    @Before
    public void logIn() {
        context = RuntimeEnvironment.getApplication();
        // Sets the login user id to me in domain domain; the posts below name me as the mentioned
        // user, the transaction user and a call member.
        LoginUserInfo.getInstance().setLoginUserBasic(context, "me", "domain", null, "Me", null, "me");
    }

    /** A post as the socket delivers it, read the way the app reads it: numbers become doubles. */
    private static Map<String, Object> post(String json) {
        return new Gson().fromJson(json, Map.class);
    }

    @Test
    public void textPostKeepsSenderReceiverAndMentionsOfTheLoginUser() {
        // The delivery time is beyond int range; Gson reads it as a double, which holds
        // 1700000000123 exactly, so the long read back must match digit for digit.
        TextChatMessage message = TextChatMessage.getTextChatMessageFromJson(post("{\"delivery_id\":\"d1\","
                + "\"delivery_time\":1700000000123,\"from\":\"u1\",\"to\":\"g1\",\"from_type\":\"USER\",\"to_type\":\"discussion\","
                + "\"body\":{\"content\":\"hi @Me\",\"my_name\":\"Ann\",\"text_type\":1,\"at_users\":[{\"user_id\":\"me\",\"domain_id\":\"domain\"}]}}"));

        assertEquals("d1", message.deliveryId);
        assertEquals(1700000000123L, message.deliveryTime);
        // from_type USER is upper case and to_type discussion lower case; both are expected to
        // resolve, the second letting the message report g1 as its discussion.
        assertEquals(ParticipantType.User, message.mFromType);
        assertEquals("g1", message.getDiscussionId());
        assertEquals("hi @Me", message.text);
        assertEquals("Ann", message.mMyName);
        assertEquals(BodyType.Text, message.mBodyType);
        // The mention names user me in domain domain, which matches the login user set in logIn.
        assertTrue(message.isAtMe(context));

        // With the mention list emptied, the same text hi @Me no longer counts, so isAtMe goes by
        // atUsers and not by the text.
        message.atUsers.clear();
        assertFalse(message.isAtMe(context));
    }

    @Test
    public void imageBodyReadsBackWhatItWrites() {
        ImageChatMessage sent = new ImageChatMessage();
        sent.mediaId = "m1";
        // The thumbnail bytes must survive being written into the body and read back.
        sent.setThumbnails(new byte[]{1, 2, 3});
        sent.isGif = true;
        sent.info.width = 640;
        sent.info.height = 480;
        sent.mMyName = "Me";
        Map<String, Object> message = new HashMap<>();
        message.put("delivery_id", "d2");
        // Passes the body through a Gson write and read, so numbers such as width 640 come back as
        // doubles, as they would in a received post.
        message.put("body", new Gson().fromJson(new Gson().toJson(sent.getChatBody()), Map.class));

        ImageChatMessage received = ImageChatMessage.getImageChatMessageFromJson(message);

        assertEquals("m1", received.mediaId);
        assertArrayEquals(new byte[]{1, 2, 3}, received.thumbnails);
        assertTrue(received.isGif);
        assertEquals(640, received.info.width);
        assertEquals(480, received.info.height);
        assertEquals("Me", received.mMyName);
    }

    @Test
    public void redEnvelopeRuleSurvivesTheBody() throws Exception {
        RedEnvelopeChatMessage.RedEnvelopeChatMessageBuilder builder = new RedEnvelopeChatMessage.RedEnvelopeChatMessageBuilder();
        // The builder is given the logged-in context, and the assertion below shows the built
        // message's sender is me, the login user id.
        builder.context(context).redEnvelopeRule(RedEnvelopeRule.EQUIVALENT).remark("luck").transactionId("t1")
                .receiverId("u2").toType(ParticipantType.User);
        RedEnvelopeChatMessage sent = builder.build();
        Map<String, Object> message = new HashMap<>();
        message.put("from", sent.from);
        // The body map is used directly, without a Gson pass, so the rule is read back from the
        // value getChatBody put there.
        message.put("body", sent.getChatBody());

        RedEnvelopeChatMessage received = RedEnvelopeChatMessage.getRedEnvelopeChatMessageFromJson(message);

        assertEquals("me", sent.from);
        assertEquals(RedEnvelopeRule.EQUIVALENT, received.getRedEnvelopeRule());
        assertEquals("t1", received.getTransactionId());
        assertEquals("luck", received.getRemark());
    }

    @Test
    public void grabNotificationBecomesANoticeInTheConversation() {
        RedEnvelopeHandleNotifyMessage notify = RedEnvelopeHandleNotifyMessage.getRedEnvelopeHandleNotifyMessageFromJson(post(
                "{\"delivery_id\":\"n1\",\"body\":{\"operation\":\"red_envelope\",\"envelop_ops\":\"grab\",\"last_envelop\":true,"
                        + "\"transaction_user_id\":\"me\",\"conversation_id\":\"g1\",\"conversation_type\":\"discussion\","
                        + "\"envelop_operator_id\":\"u3\"}}"));
        // Operation red_envelope with envelop_ops grab counts as a grab.
        assertTrue(notify.isRedEnvelopeGrab());

        // The notice is addressed to the conversation named in the notification, g1, with
        // discussion as its type.
        RedEnvelopeGrabNoticeChatMessage notice = RedEnvelopeGrabNoticeChatMessage.newMessage(context, notify);
        assertEquals("g1", notice.to);
        assertEquals(ParticipantType.Discussion, notice.mToType);
        assertEquals(ChatSendType.SENDER, notice.chatSendType);
        assertTrue(notice.mIsLastEnvelop);
        assertFalse(notice.needCount());

        // Same envelop_ops but operation red_envelope_rollback is not a grab, so the check reads
        // the operation as well.
        RedEnvelopeHandleNotifyMessage rollback = RedEnvelopeHandleNotifyMessage.getRedEnvelopeHandleNotifyMessageFromJson(post(
                "{\"body\":{\"operation\":\"red_envelope_rollback\",\"envelop_ops\":\"grab\"}}"));
        assertFalse(rollback.isRedEnvelopeGrab());
    }

    @Test
    public void voipPostKnowsWhetherTheLoginUserIsInTheCall() {
        // The meeting is a discussion, and the members list u2 then me.
        VoipPostMessage message = VoipPostMessage.getVoipPostMessageFromJson(post("{\"body\":{\"operation\":\"created\","
                + "\"meeting\":{\"id\":\"g1\",\"type\":\"DISCUSSION\"},\"gateway\":{\"id\":\"v1\",\"voip_type\":\"VIDEO\"},"
                + "\"members\":[{\"user_id\":\"u2\"},{\"user_id\":\"me\"}]}}"));

        assertEquals(VoipPostMessage.Operation.CREATED, message.mOperation);
        assertEquals("v1", message.mGateWay.voipId);
        assertTrue(message.membersContainsMe(context));
        // Removing index 1, the me entry, leaves only u2, so membership is decided by the member
        // ids.
        message.mMemberList.remove(1);
        assertFalse(message.membersContainsMe(context));
    }
}
