/*
 * Hosts the organization invite fragment and turns an article into a share message that goes to
 * chats chosen on the transfer screen. The message carries the login user's id, domain, name and
 * avatar as its sender and is marked as an organization invite share.
 */
package com.selnotro.atwork.modules.aboutatwork.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.selnotro.atwork.infrastructure.model.user.LoginUser;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ArticleItem;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.modules.aboutatwork.fragment.OrgShareInviteFragment;
import com.selnotro.atwork.modules.group.activity.TransferMessageActivity;
import com.selnotro.atwork.modules.group.module.TransferMessageControlAction;
import com.selnotro.atwork.modules.group.module.TransferMessageMode;
import com.selnotro.atwork.support.SingleFragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Invites people into the current organization: the invite screen, whose share goes out as an
 * organization invite message to the chats the user picks.
 */
public class OrgInviteShareActivity extends SingleFragmentActivity {

    public static Intent getIntent(Context context) {
        return new Intent(context, OrgInviteShareActivity.class);
    }

    @Override
    protected Fragment createFragment() {
        return new OrgShareInviteFragment();
    }

    public void shareArticle(ArticleItem articleItem) {
        LoginUser loginUser = LoginUserInfo.getInstance().getLoginUserBasic(this);
        // The User participant, the Share body and the OrgInviteBody share type mark the message
        // as an organization invite rather than a plain article share.
        ShareChatMessage message = ShareChatMessage.newSendShareMessage(articleItem, loginUser.userId, loginUser.domainId,
                loginUser.name, loginUser.avatar, ParticipantType.User, BodyType.Share, ShareChatMessage.ShareType.OrgInviteBody);
        // The transfer screen takes a list, which here holds this single message.
        List<ChatPostMessage> messages = new ArrayList<>();
        messages.add(message);
        // The action carries the send mode and the messages, and TransferMessageActivity is
        // started from it.
        TransferMessageControlAction action = new TransferMessageControlAction();
        action.setSendMode(TransferMessageMode.SEND);
        action.setSendMessageList(messages);
        startActivity(TransferMessageActivity.getIntent(this, action));
    }
}
