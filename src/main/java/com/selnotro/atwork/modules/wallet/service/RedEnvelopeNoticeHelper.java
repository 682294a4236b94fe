/*
 * Turns wallet notify messages about red envelopes into chat notice messages and passes them to
 * SessionManager. For a grab notice it first builds the session title from two names. Each name
 * depends on whether the current user sent the envelope (from) or grabbed it (mOperatorId). When
 * processReadStatus is true, both handlers also save the message and refresh the chat list; the
 * rollback path does the same without building any text.
 */
package com.selnotro.atwork.modules.wallet.service;

import android.content.Context;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.model.chat.RedEnvelopeGrabNoticeChatMessage;
import com.selnotro.atwork.infrastructure.model.chat.RedEnvelopeRollbackNoticeChatMessage;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.newmessage.post.notify.wallet.RedEnvelopeHandleNotifyMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.notify.wallet.RedEnvelopeRollbackNotifyMessage;
import com.selnotro.atwork.manager.model.BingNoticeParams;
import com.selnotro.atwork.modules.chat.data.SessionManager;
import com.selnotro.atwork.modules.chat.util.ChatUtil;
import com.selnotro.atwork.utils.ChatSaveUtil;
import com.selnotro.atwork.utils.ChatMessageHelper;

public class RedEnvelopeNoticeHelper {

    /**
     * Fills the operator and sender slots of the tip string. The current user is shown with the
     * you/self strings; anyone else gets the display name ChatMessageHelper resolves from user id,
     * domain and discussion id.
     */
    private static String buildGrabNoticeText(Context context, RedEnvelopeGrabNoticeChatMessage message) {
        String operator = null;
        String sender = null;

        if(User.isYou(context, message.from)) {

            //is red envelope operator ?
            if(User.isYou(context, message.mOperatorId)) {
                // The current user both sent and grabbed the envelope, so the sender slot uses the
                // self string rather than a second "you".
                operator = context.getString(R.string.you);
                sender = context.getString(R.string.self);
            } else {
                // Someone else grabbed the current user's envelope, so only the operator needs a
                // name lookup.
                BingNoticeParams params = BingNoticeParams.newInstance();
                params.setUserId(message.mOperatorId);
                params.setDomainId(message.mOperatorDomain);
                params.setDiscussionId(message.getDiscussionId());
                operator = ChatMessageHelper.getShowName(params);

                sender = context.getString(R.string.you);
            }

        } else {
            //is red envelope operator ?
            if(User.isYou(context, message.mOperatorId)) {
                // The current user grabbed another person's envelope, so the sender is the one
                // looked up, by the from id and from domain.
                BingNoticeParams params = BingNoticeParams.newInstance();
                params.setUserId(message.from);
                params.setDomainId(message.mFromDomain);
                params.setDiscussionId(message.getDiscussionId());

                operator = context.getString(R.string.you);
                sender = ChatMessageHelper.getShowName(params);
            } else {
                BingNoticeParams params = BingNoticeParams.newInstance();
                params.setUserId(message.mOperatorId);
                params.setDomainId(message.mOperatorDomain);
                params.setDiscussionId(message.getDiscussionId());

                // Neither party is the current user, so there are two separate lookups, one for
                // each person.
                BingNoticeParams senderParams = BingNoticeParams.newInstance();
                senderParams.setUserId(message.from);
                senderParams.setDomainId(message.mFromDomain);
                senderParams.setDiscussionId(message.getDiscussionId());

                operator = ChatMessageHelper.getShowName(params);
                sender = ChatMessageHelper.getShowName(senderParams);
            }
        }


        // The format string takes the operator first and the sender second.
        return context.getString(R.string.red_envelope_had_been_grabbed_chat_tip, operator, sender);

    }

    public static void handleGrabNotify(Context context, RedEnvelopeHandleNotifyMessage notifyMessage, boolean processReadStatus) {
        RedEnvelopeGrabNoticeChatMessage grabNoticeChatMessage = RedEnvelopeGrabNoticeChatMessage.newMessage(context, notifyMessage);
        // The title is set before processMessage, so the message carries the composed text when
        // the session handles it.
        grabNoticeChatMessage.setSessionShowTitle(buildGrabNoticeText(context, grabNoticeChatMessage));
        SessionManager.getInstance().processMessage(grabNoticeChatMessage, processReadStatus);





        // With processReadStatus false, the notice only goes through processMessage; it is not
        // saved and the chat list is not refreshed here.
        if(processReadStatus) {
            ChatSaveUtil.saveMessage(grabNoticeChatMessage);
            ChatUtil.refreshChatList();
        }
    }


    public static void handleRollbackNotify(Context context, RedEnvelopeRollbackNotifyMessage notifyMessage, boolean processReadStatus) {


        // No text is composed here; the rollback message goes to the session exactly as newMessage
        // built it.
        RedEnvelopeRollbackNoticeChatMessage grabNoticeChatMessage = RedEnvelopeRollbackNoticeChatMessage.newMessage(context, notifyMessage);
        SessionManager.getInstance().processMessage(grabNoticeChatMessage, processReadStatus);



        if(processReadStatus) {
            ChatSaveUtil.saveMessage(grabNoticeChatMessage);
            ChatUtil.refreshChatList();
        }
    }
}
