package com.selnotro.atwork.utils;

import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.model.user.UserBase;
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selnotro.atwork.api.sdk.users.UserAsyncNetService;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.infrastructure.model.discussion.DiscussionMember;
import com.selnotro.atwork.manager.UserManager;
import com.selnotro.atwork.manager.model.BingNoticeParams;
import com.velbevan.db.service.repository.DiscussionRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads chat messages for the screens and caches: whose chat a message belongs to, which
 * messages a chat shows, and the names of the people in notices and bings.
 */
public class ChatMessageHelper {

    /**
     * The other side of the chat a message belongs to, as its session and cache are keyed: the
     * discussion for a discussion message, else the receiver of what this user sent and the
     * sender of what this user received.
     */
    public static UserBase getChatUser(PostTypeMessage message) {
        UserBase chatUser = new UserBase();
        boolean sentByMe = ChatSendType.SENDER == message.chatSendType
                || User.isCurrentUser(BaseApplicationLike.baseContext, message.from);
        if (ParticipantType.Discussion == message.mToType || sentByMe) {
            chatUser.userId = message.to;
            chatUser.domainId = message.mToDomain;
        } else {
            chatUser.userId = message.from;
            chatUser.domainId = message.mFromDomain;
        }
        return chatUser;
    }

    /** The messages a chat shows: those with a delivery id and a kind this client knows. */
    public static List<ChatPostMessage> filterMessages(List<ChatPostMessage> messages) {
        List<ChatPostMessage> shown = new ArrayList<>();
        for (ChatPostMessage message : messages) {
            if (null != message && null != message.deliveryId && ChatPostMessage.ChatType.UNKNOWN != message.getChatType()) {
                shown.add(message);
            }
        }
        return shown;
    }

    /**
     * The name a notice shows for the params' user, as known here: the name in the chat, else
     * the member's name in the discussion, else the stored user's, else the user id.
     */
    public static String getShowName(BingNoticeParams params) {
        String name = getKnownName(params);
        return null == name ? params.userId : name;
    }

    /** The title of a notice: the name put into the params' template. */
    public static String getBingNoticeTitle(BingNoticeParams params) {
        return fill(params, getShowName(params));
    }

    private static String getKnownName(BingNoticeParams params) {
        if (null != params.nameInChat) {
            return params.nameInChat;
        }
        if (null != params.discussionId) {
            Discussion discussion = DiscussionRepository.getInstance().getDiscussionWithMembers(params.discussionId);
            if (null != discussion && null != discussion.members) {
                for (DiscussionMember member : discussion.members) {
                    if (null != member.userId && member.userId.equals(params.userId) && null != member.nickname) {
                        return member.nickname;
                    }
                }
            }
        }
        User user = UserManager.getInstance().getUserById(params.userId);
        return null == user ? null : user.getShowName();
    }

    private static String fill(BingNoticeParams params, String name) {
        String text = null == params.format ? name : String.format(params.format, name);
        return null == params.content ? text : String.format(params.content, text);
    }

    /**
     * Shows the name in the params' view (in its template, beside its content): at once when known
     * here, else once the user is fetched; the user id meanwhile.
     */
    public static void showName(final BingNoticeParams params) {
        final TextView view = params.textView;
        if (null == view) {
            return;
        }
        if (0 != params.textColor) {
            view.setTextColor(ContextCompat.getColor(view.getContext(), params.textColor));
        }
        String name = getKnownName(params);
        view.setText(fill(params, null == name ? params.userId : name));
        if (null != name || null == params.userId) {
            return;
        }
        UserManager.getInstance().queryUser(view.getContext(), params.userId, params.domainId, new UserAsyncNetService.OnQueryUserListener() {
            @Override
            public void onSuccess(User user) {
                new Handler(Looper.getMainLooper()).post(() -> view.setText(fill(params, user.getShowName())));
            }

            @Override
            public void networkFail(int errorCode, String errorMsg) {
            }
        });
    }

    public static void showNameView(BingNoticeParams params) {
        showName(params);
    }

    public static void displayName(BingNoticeParams params) {
        showName(params);
    }

    public static void showUserName(BingNoticeParams params) {
        showName(params);
    }

    public static void loadNameIntoTemplate(BingNoticeParams params) {
        showName(params);
    }

    public static void sendBingNotice(BingNoticeParams params) {
        showName(params);
    }

    public static void showReceiverLabel(BingNoticeParams params) {
        showName(params);
    }
}
