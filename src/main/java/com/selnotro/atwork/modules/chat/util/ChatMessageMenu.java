/*
 * Builds the long-press menus for chat messages as arrays of localized label strings, and answers
 * whether a message can be favorited, forwarded, shared, quoted or saved. The labels live in
 * public static fields that initStrings fills when the class loads. The full menu builders append
 * those String instances in a fixed order, ending with delete and more. Each visibility check
 * combines the message's concrete type, its send status and direction, burn and restriction flags,
 * domain-wide settings and feature switches from AppConstants.
 */
package com.selnotro.atwork.modules.chat.util;

import android.content.Context;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.AtworkApplicationLike;
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager;
import com.selnotro.atwork.infrastructure.model.chat.VoipChatMessage;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.infrastructure.newmessage.ChatStatus;
import com.selnotro.atwork.infrastructure.newmessage.ReceiptMessage;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MicroVideoChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MultipartChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RedEnvelopeChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.StickerChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceChatMessage;
import com.selnotro.atwork.infrastructure.shared.AppSettings2;
import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.infrastructure.utils.DateUtils;
import com.selnotro.atwork.modules.chat.fragment.ChatDetailFragment.ChatModel;
import com.selnotro.atwork.modules.file.service.UserAvatarHelper;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageMenu {

    /**
     * Each initStrings call reassigns every label field. Menus built afterwards use the reloaded
     * text, while arrays already returned keep the old strings.
     */
    public static String copyItem;

    public static String voicePhoneItem;
    public static String voiceSpeakItem;
    public static String voiceTranslateItem;
    public static String forwardingItem;
    public static String shareItem;
    public static String favoriteItem;
    public static String textTranslateItem;
    public static String textShowOriginalItem;
    public static String checkUnreadItem;
    public static String quoteItem;
    public static String userUnreadItem;
    public static String userReadItem;
    public static String undoItem;
    public static String deleteItem;
    public static String moreItem;
    public static String messageLimitNotice;
    public static String messageCountQuery;

    public static String saveToDropboxItem;

    static {
        // Runs once on class load, so the label fields are set before any menu builder reads them.
        initStrings();
    }

    /**
     * Adds at most one item, and only for text messages when text translation is enabled.
     * Show-original is added when a translated result exists and its translate status is visible;
     * translate is added otherwise.
     */
    private static void addTextTranslateItems(ChatPostMessage cpm, List<String> menuList) {
        if (AppConstants.isTextTranslateEnabled() && cpm instanceof TextChatMessage) {
            TextChatMessage textMessage = (TextChatMessage) cpm;

            if (!StringUtils.isEmpty(textMessage.getTranslatedResult()) && textMessage.isTranslateStatusVisible()) {
                menuList.add(textShowOriginalItem);
            } else {
                menuList.add(textTranslateItem);
            }
        }
    }

    /**
     * Only voice messages get the voice translate item, and only when voice translation is
     * enabled.
     */
    private static void addVoiceTranslateItems(ChatPostMessage cpm, List<String> menuList) {
        if (AppConstants.isVoiceTranslateEnabled() && cpm instanceof VoiceChatMessage) {
            menuList.add(voiceTranslateItem);
        }

    }

    /**
     * Checks run in order and the first match decides. Refused are: unsent or sending messages,
     * stickers in COMMON mode, multipart messages in SELECT mode, red envelopes, burn messages and
     * VoIP messages. Every type not handled below is allowed.
     */
    public static boolean isFavoritable(ChatPostMessage cpm, ChatModel chatModel) {

        if (ChatStatus.Not_Send.equals(cpm.chatStatus) || ChatStatus.Sending.equals(cpm.chatStatus)) {
            return false;
        }
        if (ChatModel.COMMON.equals(chatModel) && cpm instanceof StickerChatMessage) {
            return false;
        }

        if(ChatModel.SELECT.equals(chatModel) && cpm instanceof MultipartChatMessage) {
            return false;
        }

        if (cpm instanceof RedEnvelopeChatMessage) {
            return false;
        }

        if (cpm.isBurn()) {
            return false;
        }

        if (cpm instanceof VoipChatMessage) {
            return false;
        }

        if (cpm instanceof FileTransferChatMessage) {
            FileTransferChatMessage fileTransferChatMessage = (FileTransferChatMessage) cpm;
            // An expiredTime of -1 counts as no expiry, so the date comparison is skipped. Any
            // other value is allowed only while the server time is not past that expiry day.
            if(fileTransferChatMessage.expiredTime == -1) {
                return true;
            }

            return !DateUtils.isAfterDay(DateUtils.getServerTime(), fileTransferChatMessage.expiredTime);
        }

        if (cpm instanceof ShareChatMessage) {
            // Share types are compared case-insensitively against the enum names. Org invites are
            // refused only in COMMON mode, business cards in every mode, and any other share type
            // is allowed.
            if (ChatModel.COMMON.equals(chatModel) && ShareChatMessage.ShareType.OrgInviteBody.toString().equalsIgnoreCase(((ShareChatMessage)cpm).getShareType())) {
                return false;
            }
            return !ShareChatMessage.ShareType.BusinessCard.toString().equalsIgnoreCase(((ShareChatMessage)cpm).getShareType());
        }

        return true;
    }


    /**
     * The order of the returned labels is the display order. discussion is dereferenced only when
     * Dropbox is compiled in and the message passes isSaveToDropboxAvailable, so a null discussion
     * works for all other messages. Delete and more are always present; the debug items are
     * appended last when the debug tools flag is on.
     */
    public static String[] getMessageMenuItems(Context context, Discussion discussion, ChatPostMessage cpm, ChatModel chatModel) {

        List<String> menuList = new ArrayList<>();

        if (isVoicePhoneVisible(context, cpm)) {
            menuList.add(ChatMessageMenu.voiceSpeakItem);
        }

        if (isVoiceSpeakVisible(context, cpm)) {
            menuList.add(ChatMessageMenu.voicePhoneItem);
        }

        if (isTextChat(cpm)) {
            menuList.add(ChatMessageMenu.copyItem);
        }

        // isMultipart is passed as true and the multipart-menu flag is set only in SELECT mode, so
        // voice messages lose the forward item only there.
        if (isForwardable(cpm, true, ChatModel.SELECT == chatModel)) {
            menuList.add(ChatMessageMenu.forwardingItem);
        }

        if(isShareable(cpm)) {
            menuList.add(ChatMessageMenu.shareItem);
        }

        if (isFavoritable(cpm, chatModel)) {
            menuList.add(ChatMessageMenu.favoriteItem);
        }

        if (isUndoable(cpm)) {
            menuList.add(ChatMessageMenu.undoItem);
        }

        if (AppConstants.DROPBOX_ENABLED) {
            // Both the message-level check and either the discussion's or the domain's discussion
            // Dropbox switch must hold.
            if (isSaveToDropboxAvailable(cpm) && (discussion.isDropboxEnabled() || DomainSettingsManager.getInstance().isDiscussionDropboxEnabled())) {
                menuList.add(ChatMessageMenu.saveToDropboxItem);
            }
        }

        if (isCheckUnreadVisible(cpm)) {
            menuList.add(ChatMessageMenu.checkUnreadItem);
        }

        // Quote goes to exactly the messages that get copy, since both tests accept only
        // TextChatMessage.
        if (isTextTranslateable(cpm)) {
            menuList.add(ChatMessageMenu.quoteItem);
        }

        addVoiceTranslateItems(cpm, menuList);
        addTextTranslateItems(cpm, menuList);

        menuList.add(ChatMessageMenu.deleteItem);
        menuList.add(ChatMessageMenu.moreItem);
        if(AppConstants.MESSAGE_DEBUG_TOOLS.isEnabled()) {
            menuList.add(ChatMessageMenu.messageLimitNotice);
            menuList.add(ChatMessageMenu.messageCountQuery);
        }
        return menuList.toArray(new String[menuList.size()]);
    }

    /**
     * Single-item menu holding only the delete label.
     */
    public static String[] getDeleteOnlyItems() {

        List<String> menuList = new ArrayList<>();
        menuList.add(ChatMessageMenu.deleteItem);
        return menuList.toArray(new String[menuList.size()]);
    }

    /**
     * Menu for receipt views. A burn message skips every content action and gets only undo, when
     * allowed, plus delete, more and the debug items. Favorite also needs the
     * RECEIPT_MENU_FAVORITE flag. Unlike getMessageMenuItems, Dropbox here needs no discussion or
     * domain-discussion switch.
     */
    public static String[] getReceiptMenuItems(Context context, ChatPostMessage cpm, ReceiptMessage receiptMessage, ChatModel chatModel) {

        List<String> menuList = new ArrayList<>();

        if (!cpm.isBurn()) {
            if (isVoicePhoneVisible(context, cpm)) {
                menuList.add(voiceSpeakItem);
            }

            if (isVoiceSpeakVisible(context, cpm)) {
                menuList.add(voicePhoneItem);
            }

            if (isTextChat(cpm)) {
                menuList.add(copyItem);
            }

            if (isForwardable(cpm, true, ChatModel.SELECT == chatModel)) {
                menuList.add(forwardingItem);
            }

            if(isShareable(cpm)) {
                menuList.add(shareItem);
            }

            if(AppConstants.RECEIPT_MENU_FAVORITE.isEnabled()) {
                if (isFavoritable(cpm, chatModel)) {
                    menuList.add(favoriteItem);
                }
            }

            if (AppConstants.DROPBOX_ENABLED) {
                if (isSaveToDropboxAvailable(cpm)) {
                    menuList.add(saveToDropboxItem);
                }
            }

            // receiptMessage decides which of read and unread appears: non-null gives read, null
            // gives unread, so at most one of the two is added.
            if (isReadStatusVisible(cpm, receiptMessage)) {
                menuList.add(userReadItem);
            }

            if (isUnreadStatusVisible(cpm, receiptMessage)) {
                menuList.add(userUnreadItem);
            }

            addVoiceTranslateItems(cpm, menuList);
            addTextTranslateItems(cpm, menuList);
        }

        if (isUndoable(cpm)) {
            menuList.add(undoItem);
        }

        menuList.add(deleteItem);
        menuList.add(moreItem);
        if(AppConstants.MESSAGE_DEBUG_TOOLS.isEnabled()) {
            menuList.add(messageLimitNotice);
            menuList.add(messageCountQuery);
        }
        return menuList.toArray(new String[menuList.size()]);
    }

    /**
     * Delete then more, with no per-message checks.
     */
    public static String[] getDefaultMenuItems() {
        List<String> menuList = new ArrayList<>();
        menuList.add(deleteItem);
        menuList.add(moreItem);
        return menuList.toArray(new String[menuList.size()]);
    }

    private static boolean isTextChat(ChatPostMessage cpm) {
        return cpm instanceof TextChatMessage;
    }

    private static boolean isReadStatusVisible(ChatPostMessage cpm, ReceiptMessage receiptMessage) {
        // Restricted messages never show read status. Otherwise the message must have been sent by
        // this user and be in the Sended state.
        if(UserAvatarHelper.INSTANCE.isMessageRestricted(cpm)) {
            return false;
        }
        return receiptMessage != null && cpm.chatSendType.equals(ChatSendType.SENDER) && ChatStatus.Sended.equals(cpm.chatStatus);
    }

    private static boolean isUnreadStatusVisible(ChatPostMessage cpm, ReceiptMessage receiptMessage) {

        if(UserAvatarHelper.INSTANCE.isMessageRestricted(cpm)) {
            return false;
        }
        return receiptMessage == null && cpm.chatSendType.equals(ChatSendType.SENDER) && ChatStatus.Sended.equals(cpm.chatStatus);
    }

    /**
     * The two voice checks split on the play-mode switch, so an unrestricted voice message passes
     * exactly one of them.
     */
    private static boolean isVoicePhoneVisible(Context context, ChatPostMessage cpm) {
        if(UserAvatarHelper.INSTANCE.isMessageRestricted(cpm)) {
            return false;
        }

        return cpm instanceof VoiceChatMessage && !AppSettings2.getInstance().isVoicePlayModeSwitched(context);
    }

    private static boolean isVoiceSpeakVisible(Context context, ChatPostMessage cpm) {
        if(UserAvatarHelper.INSTANCE.isMessageRestricted(cpm)) {
            return false;
        }

        return cpm instanceof VoiceChatMessage && AppSettings2.getInstance().isVoicePlayModeSwitched(context);
    }

    /**
     * Voice messages are refused only when isMultipart and isMultipartMenu are both true, and a
     * multipart message always needs isMultipart. Media-bearing types need domain media transfer
     * enabled: images, micro videos, files and multipart messages that have media. Images and
     * files must also be in the Sended state.
     */
    public static boolean isForwardable(ChatPostMessage cpm, boolean isMultipart, boolean isMultipartMenu) {
        if (cpm.isBurn()) {
            return false;
        }

        if(cpm instanceof BingPostMessage) {
            return false;
        }

        if ((cpm instanceof VoiceChatMessage) && isMultipartMenu && isMultipart) {
            return false;
        }

        if (cpm instanceof ShareChatMessage) {
            if (ShareChatMessage.ShareType.BusinessCard.toString().equalsIgnoreCase(((ShareChatMessage)cpm).getShareType())) {
                return false;
            }
        }

        if (cpm instanceof VoipChatMessage) {
            return false;
        }

        if (cpm instanceof ImageChatMessage) {
            if(ChatStatus.Sended != cpm.chatStatus) {
                return false;
            }

            if(!DomainSettingsManager.getInstance().isMediaTransferEnabled()) {
                return false;
            }
        }

        if (cpm instanceof MicroVideoChatMessage) {
            if(!DomainSettingsManager.getInstance().isMediaTransferEnabled()) {
                return false;
            }
        }



        // A file's result is decided here: it must be sent, media transfer must be on, and the
        // server time must not be past its expiry day.
        if (cpm instanceof FileTransferChatMessage) {

            if(ChatStatus.Sended != cpm.chatStatus) {
                return false;
            }

            if(!DomainSettingsManager.getInstance().isMediaTransferEnabled()) {
                return false;
            }

            FileTransferChatMessage file = (FileTransferChatMessage) cpm;
            return !DateUtils.isAfterDay(DateUtils.getServerTime(), file.expiredTime);
        }

        if (cpm instanceof MultipartChatMessage) {
            if (!isMultipart) {
                return false;
            } else {
                MultipartChatMessage mcm = (MultipartChatMessage) cpm;
                if (mcm.hasMedias() && !DomainSettingsManager.getInstance().isMediaTransferEnabled()) {
                    return false;
                }
            }
        }

        if(cpm instanceof RedEnvelopeChatMessage) {
            return false;
        }

        return true;
    }

    /**
     * Only images, micro videos and files can be shared, each needing Sended status and domain
     * media transfer. Files must also not be past their expiry day. Any other type, or
     * SHARE_ENABLED off, gives false.
     */
    public static boolean isShareable(ChatPostMessage cpm) {
        if (!AppConstants.SHARE_ENABLED) {
            return false;
        }

        if (cpm instanceof ImageChatMessage) {
            if(ChatStatus.Sended != cpm.chatStatus) {
                return false;
            }

            if(!DomainSettingsManager.getInstance().isMediaTransferEnabled()) {
                return false;
            }
            return true;
        }

        if (cpm instanceof MicroVideoChatMessage) {
            if(ChatStatus.Sended != cpm.chatStatus) {
                return false;
            }

            if(!DomainSettingsManager.getInstance().isMediaTransferEnabled()) {
                return false;
            }
            return true;
        }

        if (cpm instanceof FileTransferChatMessage) {
            if(ChatStatus.Sended != cpm.chatStatus) {
                return false;
            }

            if(!DomainSettingsManager.getInstance().isMediaTransferEnabled()) {
                return false;
            }

            FileTransferChatMessage file = (FileTransferChatMessage) cpm;
            return !DateUtils.isAfterDay(DateUtils.getServerTime(), file.expiredTime);
        }

        return false;
    }

    /**
     * The same test as isUndoable: an unrestricted message sent by this user that has reached
     * Sended.
     */
    private static boolean isCheckUnreadVisible(ChatPostMessage cpm) {
        if(UserAvatarHelper.INSTANCE.isMessageRestricted(cpm)) {
            return false;
        }
        return ChatSendType.SENDER.equals(cpm.chatSendType) && ChatStatus.Sended.equals(cpm.chatStatus);
    }

    private static boolean isUndoable(ChatPostMessage cpm) {
        if(UserAvatarHelper.INSTANCE.isMessageRestricted(cpm)) {
            return false;
        }
        return ChatSendType.SENDER.equals(cpm.chatSendType) && ChatStatus.Sended.equals(cpm.chatStatus);
    }

    /**
     * Needs domain Dropbox turned on and a file message whose status is not cancelled, failed or
     * sending. The server time must also not be past the file's expiry day.
     */
    private static boolean isSaveToDropboxAvailable(ChatPostMessage cpm) {

        if(!DomainSettingsManager.getInstance().isDropboxEnabled()) {
            return false;
        }

        if (!(cpm instanceof FileTransferChatMessage)) {
            return false;
        }
        FileTransferChatMessage fileTransferChatMessage = (FileTransferChatMessage) cpm;
        if (FileStatus.SEND_CANCEL.equals(fileTransferChatMessage.fileStatus)) {
            return false;
        }
        if (FileStatus.SEND_FAIL.equals(fileTransferChatMessage.fileStatus)) {
            return false;
        }
        if (FileStatus.SENDING.equals(fileTransferChatMessage.fileStatus)) {
            return false;
        }

        return !DateUtils.isAfterDay(DateUtils.getServerTime(), fileTransferChatMessage.expiredTime);
    }




    public static boolean isTextTranslateable(ChatPostMessage cpm) {
        return cpm instanceof TextChatMessage;
    }

    /**
     * Loads each label from string resources through the application, and calling it again reloads
     * them all. The two debug labels are fixed literals rather than resources.
     */
    public static void initStrings() {

        copyItem = AtworkApplicationLike.getResourceString(R.string.copy_item);

        voicePhoneItem = AtworkApplicationLike.getResourceString(R.string.voice_phone);

        voiceSpeakItem = AtworkApplicationLike.getResourceString(R.string.voice_speak);

        voiceTranslateItem = AtworkApplicationLike.getResourceString(R.string.voice_translate);

        forwardingItem = AtworkApplicationLike.getResourceString(R.string.forwarding_item);
        shareItem = AtworkApplicationLike.getResourceString(R.string.share);

        favoriteItem = AtworkApplicationLike.getResourceString(R.string.favorite_item);

        textTranslateItem = AtworkApplicationLike.getResourceString(R.string.text_translate);
        textShowOriginalItem = AtworkApplicationLike.getResourceString(R.string.text_show_original);

        checkUnreadItem = AtworkApplicationLike.getResourceString(R.string.check_unread_read);

        quoteItem = AtworkApplicationLike.getResourceString(R.string.message_quote);

        userUnreadItem = AtworkApplicationLike.getResourceString(R.string.user_un_read);

        userReadItem = AtworkApplicationLike.getResourceString(R.string.user_read);

        undoItem = AtworkApplicationLike.getResourceString(R.string.undo);

        deleteItem = AtworkApplicationLike.getResourceString(R.string.delete_item);

        moreItem = AtworkApplicationLike.getResourceString(R.string.more_item);

        saveToDropboxItem = AtworkApplicationLike.getResourceString(R.string.save_to_dropbox);
        messageLimitNotice = "克隆10000条消息";
        messageCountQuery = "查询当前会话消息总数";




    }
}
