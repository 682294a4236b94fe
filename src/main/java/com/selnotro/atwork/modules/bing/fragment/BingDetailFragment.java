/*
 * Shows the detail screen of one bing room: the sender header, the text or voice content, attached
 * media and links, the confirm summary, and a reply thread with an input bar for text, @mentions,
 * voice, stickers, photos, files and dropbox items. onViewCreated loads the room by the id in the
 * fragment arguments, fills the header, loads replies, confirms the room when needed and marks it
 * read, and onStop saves the read state again. Every reply sits in one list that is shared with
 * BingReplyListAdapter. Outgoing messages are added to that list and cached, then either sent at
 * once or uploaded first through uploadAndSend. Picker screens answer through onActivityResult
 * request codes, other components reach an open screen through local broadcasts whose static
 * senders are declared here, and the input area switches between keyboard, more panel and emoji
 * panel by changing the window's soft-input mode and sliding panels inside functionAreaLayout.
 */
package com.selnotro.atwork.modules.bing.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.AtworkApplicationLike;
import com.selnotro.atwork.api.sdk.BaseCallBackNetWorkListener;
import com.selnotro.atwork.api.sdk.discussion.DiscussionAsyncNetService;
import com.selnotro.atwork.api.sdk.net.media.MediaDownloadBuilder;
import com.selnotro.atwork.api.sdk.sticker.responseJson.StickerData;
import com.selnotro.atwork.api.sdk.upload.MediaCenterNetManager;
import com.selnotro.atwork.component.alertdialog.AtworkAlertDialog;
import com.selnotro.atwork.component.LoadingDialogController;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.action.ActivityInfo;
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.model.SourceType;
import com.selnotro.atwork.infrastructure.model.biometricAuthentication.BiometricAuthenticationProtectItemType;
import com.selnotro.atwork.infrastructure.model.chat.BingConfirmChatMessage;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.infrastructure.model.dropbox.Dropbox;
import com.selnotro.atwork.infrastructure.model.file.FileData;
import com.selnotro.atwork.infrastructure.model.file.FileStatusInfo;
import com.selnotro.atwork.infrastructure.model.file.ImageItem;
import com.selnotro.atwork.infrastructure.model.file.MediaItem;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo;
import com.selnotro.atwork.infrastructure.newmessage.ChatStatus;
import com.selnotro.atwork.infrastructure.newmessage.ReadStatus;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingAttachment;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingHyperlink;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingMediaFollow;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingMember;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingType;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ArticleItem;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.HasFileStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.StickerChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceMedia;
import com.selnotro.atwork.infrastructure.newmessage.post.event.BingUndoEventMessage;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.shared.AppSettings;
import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.infrastructure.utils.FileUtil;
import com.selnotro.atwork.infrastructure.utils.ChatMediaUtils;
import com.selnotro.atwork.infrastructure.utils.encryption.EncryptManager;
import com.selnotro.atwork.infrastructure.utils.CollectionUtil;
import com.selnotro.atwork.infrastructure.utils.LogUtil;
import com.selnotro.atwork.infrastructure.utils.BitmapUtil;
import com.selnotro.atwork.infrastructure.utils.ClickUtil;
import com.selnotro.atwork.infrastructure.utils.HandleInfoUtil;
import com.selnotro.atwork.infrastructure.utils.DeviceBrandUtils;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.infrastructure.utils.DateUtils;
import com.selnotro.atwork.infrastructure.utils.chat.ChatMessageUtil;
import com.selnotro.atwork.layout.KeyboardRelativeLayout;
import com.selnotro.atwork.manager.BingManager;
import com.selnotro.atwork.manager.ChatNotifier;
import com.selnotro.atwork.manager.UserManager;
import com.selnotro.atwork.manager.DiscussionManager;
import com.selnotro.atwork.modules.app.activity.WebViewActivity;
import com.selnotro.atwork.modules.app.model.WebViewControlAction;
import com.selnotro.atwork.modules.bing.activity.BingReadUnreadActivity;
import com.selnotro.atwork.modules.bing.activity.ContactCommonListActivity;
import com.selnotro.atwork.modules.bing.adapter.BingReplyListAdapter;
import com.selnotro.atwork.modules.bing.adapter.BingMediaAttachAdapter;
import com.selnotro.atwork.modules.bing.listener.BingMediaAttachItemClickListener;
import com.selnotro.atwork.modules.bing.listener.ReplyItemClickListener;
import com.selnotro.atwork.modules.bing.listener.VoicePlayListener;
import com.selnotro.atwork.modules.bing.listener.upload.FileUploadListener;
import com.selnotro.atwork.modules.bing.listener.upload.ImageUploadListener;
import com.selnotro.atwork.modules.bing.listener.upload.VoiceChatUploadListener;
import com.selnotro.atwork.modules.bing.model.BingRoom;
import com.selnotro.atwork.modules.bing.model.ContactCommonListViewMode;
import com.selnotro.atwork.modules.biometricAuthentication.route.BiometricAuthenticationRouter;
import com.selnotro.atwork.modules.biometricAuthentication.route.ListItemRoute;
import com.selnotro.atwork.modules.chat.component.ChatDetailInputView;
import com.selnotro.atwork.modules.chat.component.ChatInputType;
import com.selnotro.atwork.modules.chat.component.ChatMoreView;
import com.selnotro.atwork.modules.chat.dao.BingDaoService;
import com.selnotro.atwork.modules.chat.fragment.RecordDialogFragment;
import com.selnotro.atwork.modules.chat.fragment.FileDialog;
import com.selnotro.atwork.modules.chat.inter.ChatDetailInputListener;
import com.selnotro.atwork.modules.chat.util.AudioRecord;
import com.selnotro.atwork.modules.chat.util.ScreenUtil;
import com.selnotro.atwork.modules.dropbox.activity.DropboxBaseActivity;
import com.selnotro.atwork.modules.dropbox.activity.SaveToDropboxActivity;
import com.selnotro.atwork.modules.file.activity.FileSelectActivity;
import com.selnotro.atwork.modules.group.activity.UserSelectActivity;
import com.selnotro.atwork.modules.image.activity.ImageSwitchInChatActivity;
import com.selnotro.atwork.modules.image.activity.MediaPreviewActivity;
import com.selnotro.atwork.modules.image.activity.MediaSelectActivity;
import com.selnotro.atwork.support.BackHandledFragment;
import com.selnotro.atwork.utils.ErrorHandleUtil;
import com.selnotro.atwork.utils.GifChatHelper;
import com.selnotro.atwork.utils.ImageChatHelper;
import com.selnotro.atwork.utils.IntentUtil;
import com.selnotro.atwork.utils.DateFormatUtils;
import com.selnotro.atwork.utils.ToastUtil;
import com.selnotro.atwork.utils.KeyboardUtil;
import com.selnotro.atwork.utils.AvatarLoader;
import com.selnotro.atwork.utils.MemberUtil;
import com.selnotro.atwork.utils.ChatMessageHelper;
import com.velbevan.cache.ChatPostCache;
import com.selnotro.atwork.biz.bing.util.BingMessageHelper;
import com.selnotro.atwork.biz.bing.util.BingBroadcasts;
import com.selnotro.atwork.biz.voip.state.PhotoStateConfig;
import com.selnotro.atwork.manager.model.BingNoticeParams;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 碰消息详情
 */
public class BingDetailFragment extends BackHandledFragment {

    /**
     * rootview
     */
    private KeyboardRelativeLayout rootView;

    /**
     * mask
     */
    private View maskLayerView;
    /**
     * back
     */
    private ImageView backButton;

    /**
     * title tv
     */
    private TextView titleView;
    /**
     * 模拟状态条
     */
    private View fakeStatusBarView;
    /**
     * Inflated on its own in bindHeaderViews and added to the reply adapter as its header, so
     * every header widget below scrolls together with the replies.
     */
    private View headerView;

    private TextView titleLabelView;

    private ImageView avatarView;
    private TextView timeView;
    private TextView fromLabelView;
    private TextView fromNameView;
    private TextView receiverLabelView;
    private TextView unreadView;

    private TextView textContentView;

    private TextView voiceView;
    /**
     * 查看和添加收藏
     */
    private ImageView starView;

    private RelativeLayout receiverLayout;

    private LinearLayout responseLayout;
    private TextView responseCountView;
    /**
     * Lives inside the header view and lists the room's hyperlinks followed by its attachments.
     */
    private RecyclerView mediaListView;
    private RecyclerView replyListView;
    private TextView noReplyTextView;
    private FrameLayout functionAreaLayout;

    private ChatMoreView moreView;
    private View emojiconView;
    private com.rockerhieu.emojicon.EmojiconsFragment emojiconFragment;

    private ChatDetailInputView inputView;
    /**
     * Shows a loading dialog while an undo of the user's own reply is being sent; it is dismissed
     * when the UNDO_REPLY_SEND_SUCCESSFULLY broadcast arrives.
     */
    private LoadingDialogController undoReplyHelper;
    private AudioRecord audioRecord;
    /**
     * Path of the photo the camera is writing, set when the camera is launched and read back by
     * handleCameraResult, and by handleImageResult when the preview screen returns no path.
     */
    private String currentPhotoPath;
    private TranslateAnimation showAnimation;
    private TranslateAnimation hideAnimation;
    private BingReplyListAdapter replyAdapter;
    private BingMediaAttachAdapter mediaAttachAdapter;
    /**
     * A single record dialog instance reused for every recording, so each start first dismisses it
     * if it is still added.
     */
    private final RecordDialogFragment recordDialogFragment = new RecordDialogFragment();
    /**
     * Keyboard height in pixels; -1 until loadRoomFromArguments reads the saved value, and updated
     * whenever the root layout reports a new height.
     */
    private int inputHeight = -1;
    /**
     * Set when the keyboard-shown event is handled so restoreInputPanel runs once per appearance
     * of the keyboard, and cleared when the keyboard hides.
     */
    private boolean keyboardShown = false;
    BingRoom bingRoom;
    /**
     * Users mentioned in the text being typed; filled by the @ picker and by tapping someone
     * else's reply, and cleared after sending or when the edit text becomes empty.
     */
    private List<UserHandleInfo> atUsers = new ArrayList<>();
    /**
     * The same list object is handed to BingReplyListAdapter, so adding, removing or sorting here
     * followed by notifyDataSetChanged is how the reply list is updated.
     */
    private List<ChatPostMessage> replyMessages = new ArrayList<>();
    /**
     * Set before the @ picker opens so that onStart, on returning, reopens the keyboard; onStart
     * always clears it.
     */
    private boolean showInputOnStart = false;
    boolean voicePlaying = false;
    /**
     * Set by buildAtNames when every room member is selected, and reset only after the next text
     * is sent.
     */
    private boolean atAll = false;
    /**
     * Fixed pool of 15 threads for the image-select tasks, so several selected images are decoded
     * in parallel instead of on AsyncTask's default serial executor.
     */
    private ExecutorService threadPool = Executors.newFixedThreadPool(15);

    /**
     * Height for the more and emoji panels, derived by ScreenUtil from the current keyboard height
     * so a panel can take the keyboard's place.
     */
    private int computeMoreHeight() {
        int moreHeight = ScreenUtil.getPanelHeight(inputHeight);
        return moreHeight;
    }

    /**
     * Registered in onCreate and unregistered in onDestroy, so it listens for the whole fragment
     * lifetime and updates the open screen when replies, attachments or room state change
     * elsewhere.
     */
    private BroadcastReceiver replyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("ACTION_REFRESH_BING_REPLY_LIGHTLY".equals(action)) {
                replyAdapter.notifyDataSetChanged();
            } else if ("ACTION_SEND_REPLY_FAILED".equals(action)) {
                //更新the chat status of failed messages
                replyAdapter.notifyDataSetChanged();
            } else if ("ACTION_REFRESH_UI".equals(action)) {
                // Room state changed, so the confirm count, the sender title and the receiver
                // label are each redrawn from bingRoom.
                updateConfirmText();
                sendReceiveNotice();
                updateReceiverLabel();
            } else if ("ACTION_NEW_REPLY".equals(action)) {
                // Only messages addressed to this room and not yet in the list are added; contains
                // relies on ChatPostMessage equality, so a repeated broadcast adds nothing.
                List<ChatPostMessage> messages = (List<ChatPostMessage>) intent.getSerializableExtra("DATA_MESSAGES");

                for (ChatPostMessage msg : messages) {
                    if (msg.to.equals(bingRoom.id) && !replyMessages.contains(msg)) {
                        replyMessages.add(msg);
                    }
                }
                refreshReplyList(true);
                // The whole broadcast list is passed on to be marked read, not just the messages
                // that were added.
                BingManager.getInstance().markMessagesRead(BaseApplicationLike.baseContext, bingRoom, messages);

            } else if ("ACTION_UNDO_REPLY".equals(action)) {
                List<String> ids = intent.getStringArrayListExtra("DATA_MSG_ID_LIST");
                if (!CollectionUtil.isEmpty(ids)) {
                    // Matches are gathered first and removed afterwards, because removing from
                    // replyMessages while iterating over it would throw
                    // ConcurrentModificationException.
                    List<ChatPostMessage> temp = new ArrayList<>();
                    for (ChatPostMessage msg : replyMessages) {
                        if (ids.contains(msg.deliveryId)) {
                            temp.add(msg);
                        }
                    }
                    replyMessages.removeAll(temp);
                    // No sort is needed, since removing items keeps the remaining order.
                    refreshReplyList(false);
                }
            } else if ("UNDO_REPLY_SEND_SUCCESSFULLY".equals(action)) {
                // Closes the loading dialog opened in confirmUndoReply; the reply itself
                // disappears through the ACTION_UNDO_REPLY branch.
                undoReplyHelper.dismissLoading();
            } else if ("ACTION_REFRESH_BING_ATTACH_LIGHTLY".equals(action)) {
                mediaAttachAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Receives ACTION_STOP_VOICE_REPLY, sent by sendStopVoiceBroadcast, and clears the playing
     * flag of the carried voice message so the list redraws it as stopped.
     */
    private BroadcastReceiver voiceStopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("ACTION_STOP_VOICE_REPLY".equals(action)) {
                VoiceChatMessage msg = (VoiceChatMessage) intent.getSerializableExtra("DATA_MESSAGES");
                msg.playing = false;
                replyAdapter.notifyDataSetChanged();
            }

        }
    };

    private List<String> buildAtNames(List<UserHandleInfo> users) {
        List<String> result = new ArrayList<>(users.size());
        StringBuilder atBuilder = new StringBuilder();

        if (bingRoom.members.size() == users.size()) {
            atBuilder.append("@" + AtworkApplicationLike.getResourceString(R.string.at_all_group)).append(" ");
            atAll = true;
            result.add(atBuilder.toString());
            return result;
        }

        for (int i = 0; i < users.size(); i++) {
            atBuilder.append("@");
            atBuilder.append(users.get(i).nickname);
            atBuilder.append(" ");
            // The builder is reused for every user, so it is emptied after each label is copied
            // out.
            result.add(i, atBuilder.toString());
            atBuilder.setLength(0);
        }
        return result;
    }

    /**
     * Loads the sender avatar and has BingManager fill the title label through the receive-title
     * format, using the sender id, sender domain and the room's target chat id.
     */
    private void sendReceiveNotice() {
        AvatarLoader.loadUserAvatar(avatarView, bingRoom.from, bingRoom.fromDomain, true, true);

        BingNoticeParams params = BingNoticeParams.newInstance();
        params.setTextView(titleLabelView);
        params.setUserId(bingRoom.from);
        params.setDomainId(bingRoom.fromDomain);
        params.setChatId(bingRoom.toId);
        params.setFormat(getActivity().getString(R.string.bing_msg_receive_title));

        BingManager.getInstance().bindSenderView(params);
    }

    private SpannableString createSpannableWithImage(Bitmap bitmap, String showString) {
        SpannableString ss = new SpannableString(showString);

        if (null != bitmap) {
            ImageSpan textSpan = new ImageSpan(mActivity, bitmap);
            ss.setSpan(textSpan, 0, showString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * Lets other components ask an open detail screen to redraw its confirm text and labels; it is
     * handled by the ACTION_REFRESH_UI branch of replyReceiver.
     */
    public static void sendRefreshBroadcast() {
        Intent intent = new Intent("ACTION_REFRESH_UI");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(BaseApplicationLike.baseContext).sendBroadcast(intent);
    }

    /**
     * Shows the all-confirmed text, or the not-confirmed text formatted with the room's
     * unconfirmed count, e.g. 4 members not yet confirmed fill 4 into the format.
     */
    private void updateConfirmText() {
        if (bingRoom.isAllConfirmed()) {
            unreadView.setText(R.string.bing_all_confirm);
        } else {
            unreadView.setText(getFormattedString(R.string.bing_not_confirm_sum, bingRoom.getUnconfirmedCount()));
        }
    }

    private int loadKeyboardHeight() {
        return AppSettings.getKeyboardHeight(getActivity());

    }

    /**
     * Uses the local broadcast manager on the application context, so only broadcasts sent inside
     * this process, like the static senders below, reach these receivers.
     */
    private void registerReceivers() {
        IntentFilter replyIntentFilter = new IntentFilter();
        replyIntentFilter.addAction("ACTION_REFRESH_BING_REPLY_LIGHTLY");
        replyIntentFilter.addAction("ACTION_REFRESH_BING_ATTACH_LIGHTLY");
        replyIntentFilter.addAction("ACTION_SEND_REPLY_FAILED");
        replyIntentFilter.addAction("ACTION_REFRESH_UI");
        replyIntentFilter.addAction("ACTION_NEW_REPLY");
        replyIntentFilter.addAction("ACTION_UNDO_REPLY");
        replyIntentFilter.addAction("UNDO_REPLY_SEND_SUCCESSFULLY");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(BaseApplicationLike.baseContext).registerReceiver(replyReceiver, replyIntentFilter);


        IntentFilter voiceStopFilter = new IntentFilter();
        voiceStopFilter.addAction("ACTION_STOP_VOICE_REPLY");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(BaseApplicationLike.baseContext).registerReceiver(voiceStopReceiver, voiceStopFilter);
    }

    /**
     * Inserts a mention of one person at the cursor, as when tapping another user's reply, and
     * records that person in atUsers so the sent text carries the mention.
     */
    private void insertAtItem(ShowListItem showListItem) {

        // An @ chip can only go into the text field, so voice input is switched back to text
        // first.
        if (inputView.getChatInputType() == ChatInputType.Voice) {
            inputView.switchToTextInput(true);
        }

        // The flag is raised only while the spannable is inserted, so the input view can tell this
        // insertion apart from the user typing "@" and not open the picker again.
        inputView.insertingAt = true;
        int cursor = inputView.getEmojiIconEditText().getSelectionStart();
        int newCursor;
        StringBuilder atBuilder = new StringBuilder();
        atBuilder.append("@");
        atBuilder.append(showListItem.getTitle());
        atBuilder.append(" ");

        // The cursor moves past the inserted label: with the cursor at 3 and a title "Lee", the
        // label "@Lee " is 5 characters, so the cursor ends at 8.
        newCursor = cursor + atBuilder.length();
        SpannableString ss = createSpannableWithImage(KeyboardUtil.createAtBitmap(mActivity, atBuilder.toString()), atBuilder.toString());
        inputView.insertSpannable(ss);
        atUsers.add(HandleInfoUtil.transfer(showListItem));
        showInputPanel();

        inputView.insertingAt = false;
        inputView.getEmojiIconEditText().setSelection(newCursor);
    }


    /**
     * Confirms the bing on the server when the current status is NOT_CONFIRMED; network failures
     * go to ErrorHandleUtil.
     */
    private void checkConfirmStatus() {
        BingRoom.ConfirmStatus status = bingRoom.getCurrentConfirmStatus(getActivity());
        if (BingRoom.ConfirmStatus.NOT_CONFIRMED == status) {
            BingManager.getInstance().completeBing(bingRoom, new BaseCallBackNetWorkListener() {
                @Override
                public void networkFail(int errorCode, String errorMsg) {
                    ErrorHandleUtil.handleError(errorCode, errorMsg);
                }

                @Override
                public void onSuccess() {

                }
            });
            // (未读) 确认
        } else if (BingRoom.ConfirmStatus.CONFIRMED == status) {
            ReadStatus absolutelyRead = ReadStatus.AbsolutelyRead;
            ReadStatus readStatus = bingRoom.readStatus;
        }
        // Runs at once with the room's current state; the ACTION_REFRESH_UI branch of
        // replyReceiver redraws this text again later.
        updateConfirmText();
    }

    /**
     * Prepares a message for a new send or a resend: server time, Sending status and the logged-in
     * user's avatar and name, then sendPendingMessage picks the path by message type.
     */
    private void fillSenderAndSend(ChatPostMessage msg) {
        msg.deliveryTime = DateUtils.getServerTime();
        msg.chatStatus = ChatStatus.Sending;
        msg.mMyAvatar = LoginUserInfo.getInstance().getLoginUserAvatar(BaseApplicationLike.baseContext);
        msg.mMyName = LoginUserInfo.getInstance().getLoginUserName(BaseApplicationLike.baseContext);
        sendPendingMessage(msg);
    }

    /**
     * The function area and the more panel are given the same height, so the panel fills the area
     * exactly.
     */
    private void setPanelHeight(int panelHeight) {
        functionAreaLayout.getLayoutParams().height = panelHeight;
        moreView.getLayoutParams().height = panelHeight;
    }

    /**
     * Starts one background task per chosen file, building the file message off the main thread
     * and sending or uploading it on completion.
     */
    @SuppressLint("StaticFieldLeak")
    private void sendFiles(final List<FileData> fileList) {
        for (final FileData file : fileList) {

            new AsyncTask<Void, Void, FileTransferChatMessage>() {

                @Override
                protected FileTransferChatMessage doInBackground(Void... voids) {
                    // -1 is the expiry passed when file expiry is off; when it is on, it is the
                    // time the configured number of days from now.
                    long serverTime = -1;
                    if (DomainSettingsManager.getInstance().isFileExpireEnabled()) {
                        serverTime = DateUtils.getTimeAfterDays(DomainSettingsManager.getInstance().getFileExpireDays());
                    }

                    User me = AtworkApplicationLike.getLoginUserSync();
                    final FileTransferChatMessage msg =
                            FileTransferChatMessage.newFileTransferChatMessage(file, me, bingRoom.id
                                    , ParticipantType.User, ParticipantType.Bing, bingRoom.domain, BodyType.File, null, null, serverTime, bingRoom.from);
                    return msg;

                }

                @Override
                protected void onPostExecute(FileTransferChatMessage msg) {
                    if (msg != null) {
                        // A file that already has a media id is on the server, so it is sent
                        // straight away and its expiry refreshed; otherwise it is uploaded from
                        // its local path with autoStart set.
                        if (!TextUtils.isEmpty(msg.mediaId)) {
                            fillSenderAndSend(msg);
                            MediaCenterNetManager.refreshMediaExpiredTime(BaseApplicationLike.baseContext, msg.mediaId);
                        } else {
                            uploadAndSend(MediaCenterNetManager.FILE_TYPE, file.filePath, msg, true);
                        }
                    }
                }
            }.execute();
        }
    }

    /**
     * Puts the input bar back to its default state and closes the keyboard and every panel; used
     * after each send.
     */
    private void resetInputPanels() {
        inputView.resetInputState();
        hideKeyboard();
        hideAllPanels();
    }

    /**
     * Builds an image message addressed to this room, sent by the logged-in user and carrying the
     * compressed bytes; the flag marks GIF or full-mode images.
     */
    private ImageChatMessage newImageMessage(byte[] fullImgBitmap, boolean gifOrFullMode) {
        User me = AtworkApplicationLike.getLoginUserSync();
        return ImageChatMessage.newSendImageMessage(BaseApplicationLike.baseContext, fullImgBitmap, me, bingRoom.id, ParticipantType.Bing, bingRoom.domain, gifOrFullMode, BodyType.Image, null, null, false, -1, -1, bingRoom.from);
    }

    private void hideAllPanels() {
        functionAreaLayout.setVisibility(View.GONE);
        moreView.setVisibility(View.GONE);
        emojiconView.setVisibility(View.GONE);
    }

    /**
     * Adds the message to the visible list and to ChatPostCache before handing it to BingManager,
     * so it shows at once with its Sending status.
     */
    private void sendMessage(ChatPostMessage msg) {
        addReplyMessage(msg);
        ChatPostCache.getInstance().addMessage(bingRoom.id, msg);
        notifyReplyChanged();
        BingManager.getInstance().sendMessage(msg);
        hideKeyboard();
        resetInputPanels();
    }

    private void hideKeyboard() {
        KeyboardUtil.hideKeyboard(getActivity(), inputView.getEmojiIconEditText());
    }

    /**
     * Shared path for voice, image and file messages. A missing or blank source path marks the
     * message not sent and returns before it reaches the list. Otherwise the message is shown,
     * cached and saved as a reply in the database, then the upload starts: full images through
     * uploadFullImage and everything else through a MediaDownloadBuilder tagged with the delivery
     * id. Finally a typed upload listener is attached when the message is still SENDING and none
     * is registered for it.
     */
    private void uploadAndSend(String uploadType, String sourcePath, ChatPostMessage msg, boolean autoStart) {
        // Blank and missing paths both end in markFileNotExists, which shows a toast and sets the
        // message to Not_Send.
        if (TextUtils.isEmpty(sourcePath)) {
            markFileNotExists(msg);
            return;
        }


        if (!new File(sourcePath).exists()) {
            markFileNotExists(msg);
            return;
        }

        // The message is shown before the upload starts, so progress updates from the upload
        // listener have a list row to land in.
        addReplyMessage(msg);
        notifyReplyChanged();

        ChatPostCache.getInstance().addMessage(bingRoom.id, msg);
        BingDaoService.getInstance().insertReply(BaseApplicationLike.baseContext, msg);

        // Full-mode images use their own upload call keyed by delivery id; other types pass the
        // upload type, the source path and the autoStart flag through the builder.
        if (MediaCenterNetManager.ORIGINAL_IMAGE_TYPE.equals(uploadType)) {
            MediaCenterNetManager.uploadFullImage(getActivity(), msg.deliveryId, sourcePath);
        } else {
            MediaDownloadBuilder builder = MediaDownloadBuilder.create();
            builder.setThumbnailPath(uploadType);
            builder.setTag(msg.deliveryId);
            builder.setMimeType(sourcePath);
            builder.setAutoStart(autoStart);
            MediaCenterNetManager.uploadFile(getActivity(), builder);
        }
        // Each resume method attaches a listener only if the message is SENDING and no listener of
        // that upload type exists for its delivery id, so calling it twice adds no duplicate.
        if (msg instanceof VoiceChatMessage) {
            resumeVoiceUpload((VoiceChatMessage) msg);
        } else if (msg instanceof ImageChatMessage) {
            resumeImageUpload((ImageChatMessage) msg);
        } else if (msg instanceof FileTransferChatMessage) {
            resumeFileUpload((FileTransferChatMessage) msg);
        }

        hideKeyboard();
        resetInputPanels();
    }

    /**
     * 隐藏软键盘，显示功能区 functionAreaLayout。
     */
    private void showFunctionArea() {
        // With ADJUST_NOTHING the window is not resized when the keyboard closes, so the panel can
        // take the keyboard's place without the layout jumping.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        setPanelHeight(computeMoreHeight());

        functionAreaLayout.setVisibility(View.VISIBLE);

        hideKeyboard();
    }

    /**
     * Builds the two lists. The header's media list shows hyperlinks first and then attachments.
     * The reply list holds replyMessages with the detail header as its first item.
     */
    private void setupLists() {
        List<BingMediaFollow> followMedias = new ArrayList();
        followMedias.addAll(bingRoom.hyperlinks);
        followMedias.addAll(bingRoom.attachments);

        (
                mediaAttachAdapter = new BingMediaAttachAdapter(getActivity(), followMedias, bingRoom.isFromSelf(getActivity()))
        ).setItemClickListener(new BingMediaAttachItemClickListener() {
            @Override
            public void fileClick(BingAttachment fileStatusInfo) {
                showFileStatusDialog(bingRoom.toId, fileStatusInfo);
            }

            @Override
            public void imageClick(BingAttachment fileStatusInfo) {
                openImagePreview(fileStatusInfo);

            }

            @Override
            public void linkClick(BingHyperlink link) {
                ArticleItem articleItem = new ArticleItem();
                articleItem.url = link.url;
                articleItem.mCoverUrl = link.coverUrl;
                articleItem.title = link.title;
                articleItem.summary = link.summary;

                WebViewControlAction webViewControlAction = WebViewControlAction.create();
                webViewControlAction.setUrl(link.url);
                webViewControlAction.setDesc(link.title);
                webViewControlAction.setArticleItem(articleItem);

                Intent intent = WebViewActivity.getIntent(getActivity(), webViewControlAction);
                getActivity().startActivity(intent);
            }
        });

        // Vertical scrolling is disabled because this list sits inside the reply list's header,
        // and only the outer list scrolls.
        LinearLayoutManager mediaLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mediaListView.setLayoutManager(mediaLayoutManager);
        mediaListView.setAdapter(mediaAttachAdapter);


        // Tapping the user's own reply offers an undo, but only once it has status Sended and is
        // not a confirm message. Tapping anyone else's reply looks up that sender and inserts an
        // @mention of them.
        replyAdapter = new BingReplyListAdapter(getActivity(), replyMessages, bingRoom.toId, pos -> {
            ChatPostMessage chatPostMessage = replyMessages.get(pos);
            if (ChatMessageUtil.isSelfMessage(chatPostMessage)) {
                if (chatPostMessage instanceof BingConfirmChatMessage) {
                    return;
                }
                if (ChatStatus.Sended == chatPostMessage.chatStatus) {
                    confirmUndoReply(chatPostMessage);
                }
            } else {
                Handler handler = new Handler();
                Runnable runnable = () -> {
                };
                handler.postDelayed(runnable, 2000L);

                // The lookup uses the room's org code and the message sender's domain and id; a
                // null result inserts nothing.
                MemberUtil.queryShowListItem(getActivity(), bingRoom.orgCode, chatPostMessage.mFromDomain, chatPostMessage.from, showListItem -> {
                    if (showListItem != null) {
                        insertAtItem(showListItem);
                    }
                });
            }
        });
        // The header must be added before the adapter is set on the list, so it is part of the
        // first layout.
        replyAdapter.addHeaderView(headerView);
        // A resend runs the same path as a new send, restamping time and status.
        replyAdapter.setReSendListener(message -> fillSenderAndSend(message));
        replyAdapter.setReplyItemClickListener(new ReplyItemClickListener() {
            @Override
            public void fileCLick(FileTransferChatMessage message) {
                if (message.isGifType() || message.isStaticImgType()) {
                    openImageSwitch(message);
                } else {
                    showFileDialog(message);
                }
            }

            @Override
            public void imageClick(ImageChatMessage message) {
                openImageSwitch(message);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        replyListView.setLayoutManager(manager);
        replyListView.setAdapter(replyAdapter);
    }

    /**
     * 切到显示moreView状态
     */
    private void showMorePanel() {
        // The panel is already open, so nothing is animated again.
        if (moreView.isShown()) {
            return;
        }
        switchPanel(moreView, emojiconView);
        showFunctionArea();
    }

    /**
     * Reads the saved keyboard height and finds the room named by DATA_BING_ROOM_ID. It returns
     * false only when an id was given and no room matches; in that case the screen shows an
     * expired toast and closes.
     */
    private boolean loadRoomFromArguments() {
        inputHeight = loadKeyboardHeight();
        Bundle bundle = getArguments();
        if (null != bundle) {
            String bingId = bundle.getString("DATA_BING_ROOM_ID");
            bingRoom = BingManager.getInstance().findRoom(getActivity(), bingId);
            if (null == bingRoom) {
                toast(R.string.message_expired);
                finish();
                return false;
            }
        }
        inputView.setFragment(this);
        return true;
    }

    /**
     * Called when the keyboard appears or the more panel is hidden, so the panels give way to the
     * keyboard and the input bar resets.
     */
    private void restoreInputPanel() {
        moreView.getLayoutParams().height = computeMoreHeight();

        // When the more panel is not showing, the keyboard is requested hidden at window level, so
        // the soft input state does not bring it back.
        if (!moreView.isShown()) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        hideAllPanels();
        inputView.resetInputState();
    }

    /**
     * Fills the header from bingRoom: the sender title, the text or voice body, the source
     * discussion name when there is one, the time, the star icon and the receiver label.
     */
    private void refreshDetail() {
        if (bingRoom == null) {
            return;
        }
        sendReceiveNotice();

        if (BingType.TEXT == bingRoom.type) {
            textContentView.setVisibility(View.VISIBLE);
            voiceView.setVisibility(View.GONE);
            textContentView.setText(bingRoom.content);
        } else if (BingType.VOICE == bingRoom.type) {
            textContentView.setVisibility(View.GONE);
            voiceView.setVisibility(View.VISIBLE);
            // Voice bings show their duration followed by a double-quote mark, e.g. a duration of
            // 12 shows as 12".
            voiceView.setText(bingRoom.duration + "\"");
        }

        // For bings sent from a discussion, the "from" label and name stay hidden until the
        // discussion query returns its name.
        if (SourceType.DISCUSSION == bingRoom.sourceType) {
            DiscussionManager.getInstance().queryDiscussion(getActivity(), bingRoom.toId, new DiscussionAsyncNetService.OnQueryDiscussionListener() {
                @Override
                public void networkFail(int errorCode, String errorMsg) {
                    ErrorHandleUtil.handleError(errorCode, errorMsg);
                }

                @Override
                public void onSuccess(Discussion discussion) {
                    fromLabelView.setVisibility(View.VISIBLE);
                    fromNameView.setVisibility(View.VISIBLE);
                    fromNameView.setText(discussion.name);
                }
            });
        }

        timeView.setText(DateFormatUtils.formatTime(getActivity(), bingRoom.deliveryTime));

        updateFavorIcon();

        updateReceiverLabel();
    }

    private void showEmojiPanel() {

        // The height is set before the early return, so an already open emoji panel still follows
        // a changed keyboard height.
        emojiconView.getLayoutParams().height = computeMoreHeight();
        if (emojiconView.isShown()) {
            return;
        }
        showFunctionArea();
        switchPanel(emojiconView, moreView);
    }

    /**
     * Hides the extra items of the more panel, then fills the header before building the lists
     * that use the room's attachments.
     */
    private void initContent() {
        titleView.setText(R.string.detail);
        moreView.hideExtraItems();
        refreshDetail();
        setupLists();
    }

    private void showFileStatusDialog(String chatId, FileStatusInfo fileStatusInfo) {
        CommonFileStatusFragment fileDialog = new CommonFileStatusFragment();
        fileDialog.initData(chatId, fileStatusInfo);
        // A status change in the dialog saves the room's original message through BingDaoService,
        // which stores the attachment's new file status.
        fileDialog.setOnStatusChangeListener(status -> BingDaoService.getInstance().updateMessage(BaseApplicationLike.baseContext, bingRoom.message));
        fileDialog.show(getChildFragmentManager(), "FILE_DIALOG");
        // Any playing voice is stopped and the keyboard closed so the dialog is not covered.
        AudioRecord.stopPlaying();
        KeyboardUtil.hideKeyboard(getActivity(), inputView.getEmojiIconEditText());
    }

    private void showFileDialog(FileTransferChatMessage message) {
        FileDialog fileDialog = new FileDialog();
        fileDialog.initData(bingRoom.toId, message, null);
        fileDialog.show(getChildFragmentManager(), "FILE_DIALOG");
        AudioRecord.stopPlaying();
        KeyboardUtil.hideKeyboard(getActivity(), inputView.getEmojiIconEditText());
    }

    /**
     * Rebuilds the shared image list from this room's image attachments and opens the image viewer
     * at the tapped one. The position is the index whose delivery id equals the attachment's key
     * id: for images a, b, c, tapping b gives 1. If none matches, the position equals the list
     * size.
     */
    private void openImagePreview(BingAttachment fileStatusInfo) {
        collectImageAttachments();
        int position_select = 0;
        for (ChatPostMessage msg : ImageSwitchInChatActivity.imageMessageList) {
            if (fileStatusInfo.getKeyId().equals(msg.deliveryId)) {
                break;
            }
            position_select++;

        }
        Intent intent = new Intent();
        intent.putExtra("image_count", position_select);
        intent.setClass(BaseApplicationLike.baseContext, ImageSwitchInChatActivity.class);
        intent.putExtra("session", (Parcelable) BingMessageHelper.toSession(bingRoom));
        intent.putExtra("DATA_BING_ID", bingRoom.id);
        startActivity(intent, false);
        KeyboardUtil.hideKeyboard(getActivity(), inputView.getEmojiIconEditText());
    }

    /**
     * Opens the image viewer over the reply images; indexOf returns -1 if the message is not among
     * the collected images.
     */
    private void openImageSwitch(ChatPostMessage message) {
        collectImageMessages();
        int position_select = ImageSwitchInChatActivity.imageMessageList.indexOf(message);
        Intent intent = new Intent();
        intent.putExtra("image_count", position_select);
        intent.setClass(BaseApplicationLike.baseContext, ImageSwitchInChatActivity.class);
        intent.putExtra("session", (Parcelable) BingMessageHelper.toSession(bingRoom));
        startActivity(intent, false);
        KeyboardUtil.hideKeyboard(getActivity(), inputView.getEmojiIconEditText());
    }


    /**
     * Brings up the keyboard. If a panel was open, it is emptied and the area is resized to the
     * keyboard height so the space stays the same while the keyboard rises.
     */
    private void showInputPanel() {
        if (functionAreaLayout.isShown()) {
            moreView.setVisibility(View.GONE);
            emojiconView.setVisibility(View.GONE);
            setPanelHeight(inputHeight);
            functionAreaLayout.requestLayout();
        }
        KeyboardUtil.showKeyboard(getActivity(), inputView.getEmojiIconEditText());
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            public void run() {
                if (!isAdded()) {
                    return;
                }
                // After 300 ms the window goes back to ADJUST_RESIZE and the now empty area is
                // hidden; the isAdded check stops this from running after the fragment is
                // detached, when getActivity would be null.
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                functionAreaLayout.setVisibility(View.GONE);
            }
        };
        handler.postDelayed(runnable, 300);
    }

    private void openContactList() {
        startActivity(ContactCommonListActivity.newIntent(getActivity(), ContactCommonListViewMode.SHOW
                , ParticipantType.Bing, bingRoom.id, bingRoom.orgCode));
    }

    /**
     * The arguments are passed to DateUtils.compareDate as (rhs, lhs), so the replies are ordered
     * by deliveryTime in the reverse of that method's own ordering.
     */
    private void sortReplies() {
        Collections.sort(replyMessages, (lhs, rhs) -> {
            return DateUtils.compareDate(rhs.deliveryTime, lhs.deliveryTime);
        });
    }

    /**
     * Switches between the empty and the filled state of the reply section. The list stays visible
     * either way because it holds the header. When empty, the no-reply text shows and the count
     * row is hidden. When filled, the list is optionally sorted, the count set and the list
     * anchored above the input area.
     */
    private void refreshReplyList(boolean needSort) {
        if (CollectionUtil.isEmpty(replyMessages)) {
            noReplyTextView.setVisibility(View.VISIBLE);
            replyListView.setVisibility(View.VISIBLE);
            responseLayout.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) replyListView.getLayoutParams();
            // The ABOVE rule is given -1 in place of the input area id used in the filled state.
            params.addRule(RelativeLayout.ABOVE, -1);
            replyListView.setLayoutParams(params);
        } else {
            if (needSort) {
                sortReplies();
            }
            replyAdapter.notifyDataSetChanged();
            replyListView.setVisibility(View.VISIBLE);
            noReplyTextView.setVisibility(View.GONE);
            responseLayout.setVisibility(View.VISIBLE);
            // The count is the number of replies, e.g. 3 replies show "3".
            responseCountView.setText(replyMessages.size() + "");
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) replyListView.getLayoutParams();
            params.addRule(RelativeLayout.ABOVE, R.id.chat_detail_input_area);
            replyListView.setLayoutParams(params);
        }
    }

    /**
     * Tells an open detail screen to draw the given voice reply as stopped; handled by
     * voiceStopReceiver.
     */
    public static void sendStopVoiceBroadcast(VoiceChatMessage message) {
        Intent intent = new Intent("ACTION_STOP_VOICE_REPLY");
        intent.putExtra("DATA_MESSAGES", message);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(BaseApplicationLike.baseContext).sendBroadcast(intent);
    }

    /**
     * Carries the delivery ids of undone replies; replyReceiver removes every reply whose
     * deliveryId is in this list.
     */
    public static void sendUndoBroadcast(List<String> ids) {
        Intent intent = new Intent("ACTION_UNDO_REPLY");
        intent.putStringArrayListExtra("DATA_MSG_ID_LIST", (ArrayList<String>) ids);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(BaseApplicationLike.baseContext).sendBroadcast(intent);
    }

    /**
     * Signals that an undo message was sent so the loading dialog can close.
     */
    public static void sendUndoSuccessBroadcast() {
        Intent intent = new Intent("UNDO_REPLY_SEND_SUCCESSFULLY");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(BaseApplicationLike.baseContext).sendBroadcast(intent);
    }

    private void unregisterReceivers() {
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(BaseApplicationLike.baseContext).unregisterReceiver(replyReceiver);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(BaseApplicationLike.baseContext).unregisterReceiver(voiceStopReceiver);

    }

    /**
     * Loads the stored replies for this room, then sorts and shows them, saves read state and
     * broadcasts a light UI refresh so other lists update their counts.
     */
    private void loadReplies() {
        BingManager.getInstance().loadMessages(getActivity(), bingRoom.id, chatPostMessages -> {
            replyMessages.addAll(chatPostMessages);
            refreshReplyList(true);
            saveRoomState();
            BingBroadcasts.broadcastRefreshUiAdapter();
        });
    }

    /**
     * Marks a message that has no local file as Not_Send, and as NOT_SENT when it carries a file
     * status, so the list can show it as failed.
     */
    private void markFileNotExists(ChatPostMessage msg) {
        ToastUtil.show(getResources().getString(R.string.file_not_exists));
        msg.chatStatus = ChatStatus.Not_Send;
        if (msg instanceof HasFileStatus) {
            ((HasFileStatus) msg).setFileStatus(FileStatus.NOT_SENT);
        }
    }

    /**
     * Delivers new replies to an open detail screen; the list must be Serializable, since it
     * travels as an Intent extra.
     */
    public static void sendNewRepliesBroadcast(List<ChatPostMessage> messages) {
        Intent intent = new Intent("ACTION_NEW_REPLY");
        intent.putExtra("DATA_MESSAGES", (Serializable) messages);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(BaseApplicationLike.baseContext).sendBroadcast(intent);
    }

    /**
     * Handles the preview screen started after the camera (request 5): the image is decoded and
     * compressed in the background, shown as a reply and then uploaded.
     */
    @SuppressLint("StaticFieldLeak")
    private void handleImageResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_CANCELED) {
            // The preview screen may return no path, in which case the photo the camera just wrote
            // is used.
            String imgPath = data.getStringExtra("data_img_path");
            if (StringUtils.isEmpty(imgPath)) {
                imgPath = currentPhotoPath;
            }

            // An empty or missing file ends here, and no message is created.
            if (FileUtil.isFileEmpty(imgPath)) {
                return;
            }

            final String finalPath = imgPath;
            new AsyncTask<Void, ImageChatMessage, ImageChatMessage>() {
                @Override
                protected ImageChatMessage doInBackground(Void... voids) {
                    // The file is decrypted to a readable path before decoding, and every later
                    // read uses realPath.
                    String realPath = EncryptManager.getInstance().decryptFile(finalPath, false);

                    Bitmap bm = ChatMediaUtils.decodeBitmap(realPath, true);
                    byte[] imgFullBitmap = BitmapUtil.compressBitmap(bm, AppConstants.IMAGE_QUALITY);

                    ImageChatMessage message = newImageMessage(imgFullBitmap, false);
                    message.info.height = bm.getHeight();
                    message.info.width = bm.getWidth();

                    // The message is published before the thumbnail and original are saved, so the
                    // reply shows right away while the slower file work continues.
                    publishProgress(message);

                    Bitmap thumbBitmap = ChatMediaUtils.decodeBitmap(realPath, false);
                    byte[] thumbByte = ChatMediaUtils.compressThumb(BitmapUtil.bitmapToBytes(thumbBitmap));
                    String path = ChatMediaUtils.saveThumbImage(mActivity, message.deliveryId, thumbByte);
                    ImageChatHelper.setImagePath(message, path);
                    ChatMediaUtils.saveOriginalImage(mActivity, message.deliveryId, imgFullBitmap);
                    return message;
                }

                @Override
                protected void onPostExecute(ImageChatMessage chatMessage) {
                    String sourcePath = ChatMediaUtils.getOriginalImagePath(mActivity, chatMessage.deliveryId);
                    // Uploads the saved original under IMAGE_TYPE with autoStart off;
                    // addReplyMessage in uploadAndSend finds the row already added by the progress
                    // step and does not add it twice.
                    uploadAndSend(MediaCenterNetManager.IMAGE_TYPE, sourcePath, chatMessage, false);
                }

                @Override
                protected void onProgressUpdate(ImageChatMessage... values) {
                    super.onProgressUpdate(values);
                    addReplyMessage(values[0]);
                }
            }.execute();
        }
    }

    /**
     * Plays the bing's voice content, unless a VoIP meeting is being handled. The media's key is
     * the original message id and its media id is the room's, so playback finds or downloads that
     * file.
     */
    private void playAudio() {
        if (PhotoStateConfig.isHandlingVoipMeeting()) {
            ToastUtil.showRes(R.string.alert_is_handling_voip_meeting_click_voip);
            return;
        }

        VoiceMedia voiceMedia = new VoiceMedia() {
            @Override
            public String getKeyId() {
                return bingRoom.message.mOriginalMessageId;
            }

            @Override
            public String getMediaId() {
                return bingRoom.mediaId;
            }
        };


        // If the voice file is still downloading, nothing plays and voicePlaying is not set.
        if (MediaCenterNetManager.isDownloading(voiceMedia.getMediaId())) {
            return;
        }

        voicePlaying = true;


        AudioRecord.playVoice(getActivity(), voiceMedia, new VoicePlayListener() {
            @Override
            public void start() {
                // Callbacks may arrive off the main thread, so the icon change is posted to the
                // view and skipped if the fragment has been detached.
                voiceView.post(() -> {
                    if (!isAdded()) return;

                    voiceView.setCompoundDrawablesWithIntrinsicBounds(androidx.core.content.ContextCompat.getDrawable(getActivity(), R.mipmap.icon_bing_voice_stop), null, null, null);
                });
            }

            @Override
            public void stop(final VoiceMedia media) {
                voiceView.post(() -> {
                    if (!isAdded()) return;

                    voiceView.setCompoundDrawablesWithIntrinsicBounds(androidx.core.content.ContextCompat.getDrawable(getActivity(), R.mipmap.icon_bing_voice_play), null, null, null);
                });
            }
        });
    }

    /**
     * After a photo is taken (request 1), it is wrapped as one ImageItem and passed to the preview
     * screen, whose result comes back as request 5.
     */
    private void handleCameraResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_CANCELED){

            if (!isAdded()) return;

            ArrayList<MediaItem> arr = new ArrayList<>();
            MediaItem mediaItem = new ImageItem();
            mediaItem.filePath = currentPhotoPath;
            arr.add(mediaItem);
            Intent i = MediaPreviewActivity.newIntent(getActivity(), MediaPreviewActivity.FromAction.CAMERA);
            i.putExtra("image_select_list", arr);
            startActivityForResult(i, 5);
        }
    }

    /**
     * Attaches an image upload listener when the message is still SENDING and none is registered
     * for its delivery id.
     */
    private void resumeImageUpload(ImageChatMessage message) {
        if (FileStatus.SENDING.equals(message.fileStatus)
                && MediaCenterNetManager.getUploadListener(message.deliveryId, MediaCenterNetManager.UploadType.CHAT_IMAGE) == null) {
            MediaCenterNetManager.addUploadListener(new ImageUploadListener(message));
        }
    }

    /**
     * Handles items chosen from the dropbox (request 6): each message is readdressed to this room
     * and sent, and file messages get their server expiry refreshed first.
     */
    private void handleDropboxResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            List<ChatPostMessage> messages = (ArrayList<ChatPostMessage>) data.getSerializableExtra("KEY_INTENT_SELECT_DROPBOX_SEND");
            if (CollectionUtil.isEmpty(messages)) {
                return;
            }
            for (ChatPostMessage chatPostMessage : messages) {
                // The to-id, to-type, to-domain and org id are all rewritten, since the messages
                // arrive without this room as their target.
                chatPostMessage.to = bingRoom.id;
                chatPostMessage.mToType = ParticipantType.Bing;
                chatPostMessage.mToDomain = bingRoom.domain;
                chatPostMessage.mOrgId = bingRoom.orgCode;
                if (chatPostMessage instanceof FileTransferChatMessage){
                    FileTransferChatMessage fileTransferChatMessage = (FileTransferChatMessage) chatPostMessage;
                    MediaCenterNetManager.refreshMediaExpiredTime(BaseApplicationLike.baseContext, fileTransferChatMessage.mediaId);
                }
                sendMessage(chatPostMessage);
            }
            // The selection list is a static field shared by the dropbox screens, so it is emptied
            // once everything is sent.
            DropboxBaseActivity.selectedList.clear();
        }
    }

    /**
     * Wires every click, keyboard, input and panel callback. It runs before the room is loaded,
     * which works because each handler reads bingRoom only when it fires.
     */
    private void registerListener() {
        avatarView.setOnClickListener(v ->
                UserManager.getInstance().queryUser(getActivity(), bingRoom.from, bingRoom.fromDomain, new UserProfileQueryListener(this))
        );

        voiceView.setOnClickListener(v -> {
            // Taps less than 500 ms apart are ignored so play and stop cannot race.
            if (ClickUtil.isFastClick(500)) {
                return;
            }
            if (voicePlaying) {
                voicePlaying = false;
                AudioRecord.stopPlaying();
            } else {
                com.yanzhenjie.permission.AndPermission.with(mActivity)
                        .runtime()
                        .permission(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                        .onGranted(permissions -> {
                            playAudio();
                        })
                        .onDenied(permissions -> {
                            //denied
                            KeyboardUtil.showPermissionDeniedTip(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        })
                        .start();
            }
        });
        unreadView.setOnClickListener(v -> {
            // The read/unread screen opens on the Read tab when every member has confirmed, and on
            // the Unread tab otherwise.
            BingReadUnreadFragment.ReadOrUnread valueType = bingRoom.isAllConfirmed() ? BingReadUnreadFragment.ReadOrUnread.Read : BingReadUnreadFragment.ReadOrUnread.Unread;
            startActivity(BingReadUnreadActivity.newIntent(getActivity(), bingRoom.id, valueType));
        });
        //点击事件
        emojiconFragment.setOnEmojiconClickedListener(new EmojiconGridFragment.OnEmojiconClickedListener() {
            @Override
            public void onEmojiconClicked(Emojicon emojicon) {
                com.rockerhieu.emojicon.EmojiconsFragment.input(inputView.getEmojiIconEditText(), emojicon);
            }

            @Override
            public void onStickerClicked(String packageName, StickerData stickerData) {
                AtworkApplicationLike.getLoginUserSync();
                // Stickers are sent at a fixed size of 120 by 120 to this room, through the same
                // sendMessage path as text.
                StickerChatMessage stickerChatMessage = StickerChatMessage.Companion.newSendStickerMessage(getActivity(), packageName, stickerData.originName, stickerData.getLocalizedName(mActivity), 120, 120, bingRoom.id, bingRoom.domain, ParticipantType.Bing, null, null, false, -1, -1, bingRoom.from);
                sendMessage(stickerChatMessage);
            }
        });
        backButton.setOnClickListener(v -> onBackPressed());
        // Requests the opposite of the room's current sticky state; the result reaches
        // StarHandleListener.
        starView.setOnClickListener(v -> BingManager.getInstance().setStarStatus(bingRoom.id, bingRoom.domain, !bingRoom.isSticky, new StarHandleListener(this)));
        // -3: 软键盘弹出, -2: 软键盘收起
        rootView.setOnKeyboardChangeListener(keyboardState -> {
                    if (keyboardState == -3) {
                        if (!keyboardShown) {
                            // keyboardShown makes the restore happen only on the first show event,
                            // not on every repeated one.
                            restoreInputPanel();
                            keyboardShown = true;
                        }
                    } else if (keyboardState == -2) {
                        keyboardShown = false;
                    }
                }

        );
        // Each measured keyboard height is saved in AppSettings, so the next screen can size its
        // panels before the keyboard is ever shown.
        rootView.setOnKeyBoardHeightListener(height -> {
            AppSettings.setKeyboardHeight(getActivity(), height);
            inputHeight = height;
        });

        inputView.setChatDetailInputListener(new ChatDetailInputListener() {
            @Override
            public void emoticonsShow() {
                showEmojiPanel();
            }

            @Override
            public boolean getRecordViewStatus() {
                return recordDialogFragment.isRecordViewShown();
            }

            @Override
            public void inputAt() {
                // Picking a contact leaves this screen; the flag makes onStart reopen the keyboard
                // when it returns, and the pick arrives as request 4.
                showInputOnStart = true;
                Intent atWatchListIntent = ContactCommonListActivity.newIntent(getActivity(), ContactCommonListViewMode.SELECT
                        , ParticipantType.Bing, bingRoom.id, bingRoom.orgCode);
                startActivityForResult(atWatchListIntent, 4);
            }

            @Override
            public void inputShow() {
                showInputPanel();
            }

            @Override
            public void moreFunctionHidden() {
                restoreInputPanel();
            }

            @Override
            public void moreFunctionShow() {
                // The panel opens 100 ms later, and not at all if the fragment has lost its
                // activity by then.
                Handler handler = new Handler();
                Runnable runnable = () -> {
                    if (getActivity() == null) {
                        return;
                    }
                    showMorePanel();
                };
                handler.postDelayed(runnable, 100);
            }

            @Override
            public void onEditTextEmpty() {
                // Clearing the text also drops every pending mention, so an empty message never
                // carries old @users.
                atUsers.clear();
            }

            // The system interrupted the recording: the dialog is dismissed on the next
            // main-thread turn and any recorder is stopped and released.
            @Override
            public void onSystemCancel() {
                LogUtil.d("Audio", "system cancel");
                Handler handler = new Handler();
                Runnable runnable = () -> recordDialogFragment.dismissAllowingStateLoss();
                handler.post(runnable);
                if (audioRecord == null) {
                    return;
                }
                audioRecord.stopRecording();
                audioRecord.releaseRecord();
            }

            @Override
            public void record() {
                Log.e("Audio", "record");
                // The reused dialog is dismissed first if it is still showing, before it is shown
                // again.
                if (recordDialogFragment.isAdded()) {
                    Log.e("Audio", "dialog dismiss");
                    recordDialogFragment.dismiss();
                }
                recordDialogFragment.show(getFragmentManager(), "RECORD");
                audioRecord = new AudioRecord();
                AudioRecord.stopPlaying();
                audioRecord.setRecordListener(new AudioRecord.RecordListener() {
                    @Override
                    public void recordFail() {
                        LogUtil.d("Audio", "record failed");
                        audioRecord.releaseRecord();
                        // Recorder callbacks can come from a worker thread, so dialog and alert
                        // work is moved to the UI thread.
                        getActivity().runOnUiThread(() -> {
                            String appName = getString(com.jalvevia.cassdk.R.string.app_name);
                            if (recordDialogFragment.isAdded()) {
                                recordDialogFragment.dismiss();
                            }
                            audioRecord.stopRecording();
                            AtworkAlertDialog alertDialog = new AtworkAlertDialog(BingDetailFragment.this.getActivity(), AtworkAlertDialog.Type.SIMPLE);
                            alertDialog.setContent(getString(R.string.tip_record_fail_no_auth, appName));
                            alertDialog.hidePositiveButton();
                            alertDialog.setNegativeButtonTextRes(R.string.i_known);
                            alertDialog.show();
                        });
                    }

                    @Override
                    public void recordFinished(String audioPath, int duration) {
                        // The finished recording becomes a voice message, and its audio is
                        // uploaded from the path derived from the new delivery id, with autoStart
                        // off.
                        getActivity().runOnUiThread(() -> {
                            User from = AtworkApplicationLike.getLoginUserSync();
                            final VoiceChatMessage mChatMessage = VoiceChatMessage.newSendVoiceMessage(mActivity, audioPath, duration, from, bingRoom.id, ParticipantType.User, ParticipantType.Bing
                                    , bingRoom.domain, BodyType.Voice, null, null, false, -1, -1);

                            String audioFilePath = VoiceChatMessage.getAudioPath(mActivity, mChatMessage.deliveryId);
                            uploadAndSend(MediaCenterNetManager.FILE_TYPE, audioFilePath, mChatMessage, false);

                        });
                    }

                    @Override
                    public void timeout() {
                        Log.e("Audio", "record time out");
                        mActivity.runOnUiThread(() -> {
                            recordDialogFragment.dismiss();
                            ToastUtil.show(getResources().getString(R.string.recored_timeout));
                        });
                    }

                    @Override
                    public void tooShort() {
                        LogUtil.d("Audio", "record too short");
                        // A recording that was too short only switches the dialog to its too-short
                        // mode; nothing is sent.
                        recordDialogFragment.setMode(RecordDialogFragment.Mode.TOO_SHORT);
                    }
                });

                audioRecord.startRecording();
            }

            @Override
            public void recordCancel() {
                LogUtil.d("Audio", "record cancel");
                if (audioRecord == null) {
                    LogUtil.d("Audio", "mAudioRecord null");
                    return;
                }

                audioRecord.stopRecording();
                audioRecord.releaseRecord();

                // The recorder is stopped and released at once, but the dialog is dismissed 200 ms
                // later.
                Handler handler = new Handler();
                Runnable runnable = () -> {
                    if (recordDialogFragment.isAdded()) {
                        recordDialogFragment.dismiss();
                    }
                };
                handler.postDelayed(runnable, 200);
            }

            @Override
            public void recordEnd() {
                // After 200 ms, the recording is finished only if a recorder exists, and then the
                // dialog is dismissed.
                Handler handler = new Handler();
                Runnable runnable = () -> {
                    if (audioRecord != null) {
                        audioRecord.finishRecording();
                        if (recordDialogFragment.isAdded()) {
                            recordDialogFragment.dismiss();
                        }
                    }
                };
                handler.postDelayed(runnable, 200);
            }

            @Override
            public void recordKill() {
                mActivity.runOnUiThread(() -> {
                    audioRecord.stopRecording();
                    recordDialogFragment.dismiss();
                    recordDialogFragment.isAdded();
                });
            }

            @Override
            public void recordNotCancel() {
                recordDialogFragment.setMode(RecordDialogFragment.Mode.RECORDING);
            }

            @Override
            public void recordReadyCancel() {
                recordDialogFragment.setMode(RecordDialogFragment.Mode.CANCEL);
            }

            @Override
            public void sendText(String message) {
                // When everyone was mentioned, KeyboardUtil.replaceAtAll rewrites the text before
                // it is sent.
                String content = atAll ? KeyboardUtil.replaceAtAll(message) : message;

                TextChatMessage chatMessage = TextChatMessage.newSendTextMessage(BaseApplicationLike.baseContext, content, bingRoom.id, bingRoom.domain, ParticipantType.Bing, null, null, false, -1, -1, bingRoom.from);

                // textType 1 marks a text carrying mentions; the list of users and the all-members
                // flag are attached only in that case.
                if (atUsers.size() > 0) {
                    chatMessage.textType = 1;
                    chatMessage.setAtUsers(atUsers);
                    chatMessage.setAtAll(atAll);
                }
                sendMessage(chatMessage);
                // Mentions, input text and the all-members flag are reset after each send so they
                // do not carry into the next message.
                atUsers.clear();
                inputView.clearInput();

                atAll = false;
            }

            @Override
            public void voiceMode() {
                resetInputPanels();
            }

            @Override
            public void burnMode() {

            }

        });
        receiverLayout.setOnClickListener(v -> {
            openContactList();
        });
        receiverLabelView.setOnClickListener(v -> {
            openContactList();
        });
        moreView.setChatMoreViewListener(new ChatMoreView.ChatMoreViewListener() {
            @Override
            public void cameraClick() {
                // The camera is refused during a VoIP meeting; after that, storage and then camera
                // permission are asked in turn, and the device must report a camera.
                if (PhotoStateConfig.isInVoipMeeting()) {
                    ToastUtil.showRes(R.string.alert_is_handling_voip_meeting_click_voip);
                    return;
                }
                com.yanzhenjie.permission.AndPermission.with(mActivity)
                        .runtime()
                        .permission(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        ).onGranted(permissions -> {
                    com.yanzhenjie.permission.AndPermission.with(mActivity)
                            .runtime()
                            .permission(
                                    Manifest.permission.CAMERA
                            )
                            .onGranted(permissionList -> {
                                //判断当前系统禁用相机
                                if (!BaseApplicationLike.baseContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                                    ToastUtil.show(
                                            getResources().getString(
                                                    R.string.CAN_NOT_FOUND_CAMERA));
                                    return;
                                }

                                // The returned path is kept so the result handlers can find the
                                // photo; the camera answers as request 1.
                                currentPhotoPath = IntentUtil.takePhoto(BingDetailFragment.this,
                                        1);
                                getActivity().overridePendingTransition(R.anim.in_from_right,
                                        R.anim.out_to_left);
                            })
                            .onDenied(permissionList -> {
                                KeyboardUtil.showPermissionDeniedTip(mActivity, Manifest.permission.CAMERA);
                            })
                            .start();
                }).onDenied(permissions -> {
                    //denied

                    KeyboardUtil.showPermissionDeniedTip(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }).start();


            }

            @Override
            public void dropboxClick() {
                ActivityInfo activityInfo =
                        new ActivityInfo(null, SaveToDropboxActivity.class.getName(), CollectionUtil.newList(BiometricAuthenticationProtectItemType.DROPBOX.transferToActivityTag()));

                // Opening the dropbox goes through the biometric route for the dropbox item, and
                // openDropboxSave runs only if that route starts.
                BiometricAuthenticationRouter.INSTANCE.route(mActivity, new ListItemRoute(activityInfo, null) {
                    @Override
                    public void start(Context context) {
                        openDropboxSave();
                    }
                });
            }

            @Override
            public void meetingClick() {

            }

            @Override
            public void voipConfClick() {

            }

            @Override
            public void cardClick() {

            }

            @Override
            public void fileClick() {
                com.yanzhenjie.permission.AndPermission.with(mActivity)
                        .runtime()
                        .permission(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                        .onGranted(permissions -> {
                            Intent intent = FileSelectActivity.newIntent(BaseApplicationLike.baseContext, FileSelectActivity.SelectMode.SEND, false, false);
                            // The chosen files come back as request 3 in handleFileResult.
                            startActivityForResult(intent, 3);
                        })
                        .onDenied(permissions -> {
                            //denied
                            KeyboardUtil.showPermissionDeniedTip(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        })
                        .start();
            }

            @Override
            public void bingClick() {

            }

            @Override
            public void photoClick() {

                com.yanzhenjie.permission.AndPermission.with(mActivity)
                        .runtime()
                        .permission(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                        .onGranted(permissions -> {
                            Intent selectPictureIntent = MediaSelectActivity.newIntent(BaseApplicationLike.baseContext);
                            selectPictureIntent.putExtra("DATA_OPEN_FULL_MODE_SELECT", true);
                            selectPictureIntent.setType("image/*");
                            // Full-mode selection is allowed, and the chosen images come back as
                            // request 2.
                            startActivityForResult(selectPictureIntent, 2);
                        })
                        .onDenied(permissions -> {
                            //denied
                            KeyboardUtil.showPermissionDeniedTip(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        })
                        .start();

            }

            @Override
            public void microVideoClick() {

            }

            @Override
            public void giveRedEnvelope() {

            }
        });

    }

    /**
     * Adding is skipped when the list already holds an equal message, but the list is refreshed
     * and sorted either way.
     */
    private void addReplyMessage(ChatPostMessage msg) {
        if (!replyMessages.contains(msg)) {
            replyMessages.add(msg);
        }
        refreshReplyList(true);
    }

    /**
     * Sends every FileData returned by the file picker under GET_FILE_LIST_FLAG.
     */
    private void handleFileResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_CANCELED) {
            ArrayList<FileData> fileList = (ArrayList<FileData>) data.getSerializableExtra("GET_FILE_LIST_FLAG");
            sendFiles(fileList);
        }
    }

    private void handleUserSelectResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_CANCELED) {
            if (data == null) {
                return;
            }
            // The picked contacts are read from UserSelectActivity's static selection, not from
            // the result Intent.
            List<ShowListItem> contactShowListItems = UserSelectActivity.selectedContacts.getContactList();
            List<UserHandleInfo> users = HandleInfoUtil.transferList(contactShowListItems);

            if (!CollectionUtil.isEmpty(users)) {
                atUsers.addAll(users);
            }

            // multipleAtSelected is set only when more than one contact was picked.
            if (contactShowListItems.size() > 1) {
                inputView.multipleAtSelected = true;
            }

            List<String> atNames = buildAtNames(users);

            // The flag marks the chip insertion in progress until finishInsertAt clears it.
            inputView.insertingSelectedAt = true;
            int cursor = inputView.getEmojiIconEditText().getSelectionStart();
            for (String name : atNames) {
                cursor += name.length();
                SpannableString ss = createSpannableWithImage(KeyboardUtil.createAtBitmap(mActivity, name), name);
                inputView.insertSpannable(ss);
            }
            inputView.finishInsertAt();
            // The cursor moves past every inserted label, then back one. Example: starting at 5
            // with "@Ann " (5) and "@Bo " (4), it ends at 14 and the selection is placed at 13.
            inputView.getEmojiIconEditText().setSelection(cursor - 1);
        }
    }

    /**
     * Builds and uploads one image message per selected picture, each on its own task in
     * threadPool; GIFs, long images and ordinary images each take a separate path.
     */
    @SuppressLint("StaticFieldLeak")
    private void handleImageSelectResult(int resultCode, Intent data) {
        // The panels are reset before the cancel check, so they close even when nothing was
        // picked.
        resetInputPanels();
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }

        if (data == null) {
            return;
        }

        List<MediaItem> selectMedias = (List<MediaItem>) data.getSerializableExtra("GET_IMAGE_LIST_FLAG");
        boolean isFullMode = data.getBooleanExtra("DATA_SELECT_FULL_MODE", false);

        if (selectMedias.isEmpty()) {
            return;
        }
        // Null items and empty files are skipped, so one bad entry does not stop the others.
        for (MediaItem mediaItem : selectMedias) {
            if (mediaItem != null) {
                if (FileUtil.isFileEmpty(mediaItem.filePath)) {
                    continue;
                }
                new AsyncTask<Void, ImageChatMessage, ImageChatMessage>() {

                    // Ordinary image path: the original and thumbnail bytes are read as they are,
                    // with no re-encoding. In org mode the message points at the original file and
                    // records fullImgPath; otherwise it points at the saved thumbnail.
                    private ImageChatMessage buildFullMessage(String fullImgPath, boolean orgMode) {
                        byte[] bitmap = ChatMediaUtils.getImageBytes(fullImgPath);
                        byte[] thumbBitmap = ChatMediaUtils.getThumbBytes(fullImgPath);
                        ImageChatMessage message = newImageMessage(bitmap, false);
                        // Publishing here puts the row in the list before the files are written.
                        publishProgress(message);

                        ChatMediaUtils.saveOriginalImage(mActivity, message.deliveryId, bitmap);

                        String thumbPath = ChatMediaUtils.saveThumbImage(mActivity, message.deliveryId, thumbBitmap);

                        if (orgMode) {
                            //保留原始图片
                            ImageChatHelper.setImagePath(message, fullImgPath);
                            message.fullImgPath = fullImgPath;
                        } else {
                            ImageChatHelper.setImagePath(message, thumbPath);
                        }
                        return message;
                    }

                    // Long-image path: the image is decoded and compressed at IMAGE_QUALITY, then
                    // a compressed thumbnail is saved. Both bitmaps are recycled once their bytes
                    // are saved.
                    private ImageChatMessage buildBitmapMessage(String fullImgPath, boolean orgMode) {

                        Bitmap tempBitmap = ChatMediaUtils.decodeBitmap(fullImgPath, true);
                        byte[] imgFullBitmap = BitmapUtil.compressBitmap(tempBitmap, AppConstants.IMAGE_QUALITY);
                        ImageChatMessage message = newImageMessage(imgFullBitmap, false);
                        publishProgress(message);

                        Bitmap thumbBitmap = ChatMediaUtils.decodeBitmap(fullImgPath, false);
                        byte[] thumbByte = ChatMediaUtils.compressThumb(BitmapUtil.bitmapToBytes(thumbBitmap));

                        String path = ChatMediaUtils.saveThumbImage(mActivity, message.deliveryId, thumbByte);
                        ChatMediaUtils.saveOriginalImage(mActivity, message.deliveryId, imgFullBitmap);
                        if (orgMode) {
                            //保留原始图片
                            ImageChatHelper.setImagePath(message, fullImgPath);
                            message.fullImgPath = fullImgPath;
                        } else {
                            ImageChatHelper.setImagePath(message, path);
                        }
                        thumbBitmap.recycle();
                        tempBitmap.recycle();

                        return message;

                    }

                    // GIF path: the first frame, compressed, becomes the message's image bytes and
                    // its stored original, while the whole GIF file is saved as the thumbnail so
                    // it can animate in the list.
                    private ImageChatMessage buildGifMessage(String gifPath) {
                        byte[] gifBytes = null;
                        try {
                            pl.droidsonroids.gif.GifDrawable gifDrawable = new pl.droidsonroids.gif.GifDrawable(gifPath);
                            Bitmap tempBitmap = gifDrawable.seekToFrameAndGet(0);//抽取第一帧
                            gifBytes = BitmapUtil.compressBitmap(tempBitmap, AppConstants.IMAGE_QUALITY);
                            gifDrawable.recycle();
                            tempBitmap.recycle();
                        } catch (IOException e) {
                            // On IOException the trace is printed and gifBytes stays null, so the
                            // message is built with null image bytes.
                            e.printStackTrace();
                        }
                        ImageChatMessage message = newImageMessage(gifBytes, true);
                        publishProgress(message);
                        byte[] gifThumbBytes = FileUtil.readFile(gifPath);
                        String thumbPath = ChatMediaUtils.saveThumbImage(mActivity, message.deliveryId, gifThumbBytes);
                        ChatMediaUtils.saveOriginalImage(mActivity, message.deliveryId, gifBytes);
                        ImageChatHelper.setImagePath(message, thumbPath);
                        return message;
                    }

                    @Override
                    protected ImageChatMessage doInBackground(Void... voids) {
                        final String finalPath = mediaItem.filePath;
                        String realPath = EncryptManager.getInstance().decryptFile(finalPath, false);

                        // The checks run in order: GIF first, then long image on devices that
                        // support it, then the ordinary path.
                        if (GifChatHelper.isGif(realPath)) {
                            return buildGifMessage(realPath);
                        }

                        if (DeviceBrandUtils.isLongImageSupported() && FileUtil.isLongImage(realPath)) { // 判断是长图
                            return buildBitmapMessage(realPath, isFullMode);
                        }

                        return buildFullMessage(realPath, isFullMode);
                    }

                    @Override
                    protected void onPostExecute(ImageChatMessage chatMessage) {
                        if (chatMessage != null) {
                            String sourcePath, mediaType;
                            // Full-mode messages upload the original file from fullImgPath as
                            // ORIGINAL_IMAGE_TYPE; the others upload the saved original under
                            // IMAGE_TYPE, and both auto-start.
                            if (chatMessage.isFullMode()) {
                                mediaType = MediaCenterNetManager.ORIGINAL_IMAGE_TYPE;
                                sourcePath = chatMessage.fullImgPath;
                            } else {
                                mediaType = MediaCenterNetManager.IMAGE_TYPE;
                                sourcePath = ChatMediaUtils.getOriginalImagePath(mActivity, chatMessage.deliveryId);
                            }
                            uploadAndSend(mediaType, sourcePath, chatMessage, true);
                        }
                    }

                    @Override
                    protected void onProgressUpdate(ImageChatMessage... values) {
                        super.onProgressUpdate(values);
                        // Runs on the main thread, so the early row can be added to the list
                        // there.
                        addReplyMessage(values[0]);
                    }
                }.executeOnExecutor(threadPool);
            }
        }
    }

    /**
     * Clears the room's unread count in BingManager as soon as the detail screen opens.
     */
    private void markRoomRead() {
        BingManager.getInstance().clearRoomUnread(bingRoom.id);
    }

    /**
     * Asks before undoing the user's own reply. On confirm, an undo event naming the reply's
     * delivery id is sent, and the reply is removed when the ACTION_UNDO_REPLY broadcast comes
     * back.
     */
    private void confirmUndoReply(ChatPostMessage msg) {
        AtworkAlertDialog alertDialog = new AtworkAlertDialog(getActivity(), AtworkAlertDialog.Type.SIMPLE);
        alertDialog.setContentRes(R.string.delete_my_reply);
        alertDialog.setPositiveButtonTextRes(R.string.delete);
        alertDialog.setOnPositiveButtonClickListener(dialog -> {
            undoReplyHelper.showLoading();
            BingUndoEventMessage undoMessage = BingUndoEventMessage.newUndoEventMessage(BaseApplicationLike.baseContext, bingRoom.id, bingRoom.domain, msg.deliveryId);
            BingManager.getInstance().sendMessage(undoMessage);
        });
        alertDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Receivers are registered here, before any views exist, and stay until onDestroy.
        registerReceivers();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_bing_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are wired first; loading and the screen setup follow only when
        // loadRoomFromArguments returns true.
        registerListener();
        // Order matters: the header and lists must exist before loadReplies fills them, and the
        // confirm check then updates the header's unread label.
        if (loadRoomFromArguments()) {
            initContent();
            loadReplies();
            checkConfirmStatus();
            BingMessageHelper.showWatermark(getActivity(), maskLayerView);
            markRoomRead();
            ChatNotifier.getInstance().cancelNotifications();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceivers in onCreate.
        unregisterReceivers();
    }

    @Override
    public void onStart() {
        super.onStart();

        if (null != bingRoom) {
            // A room no longer visible by its cursor counts as expired, and the screen closes with
            // a toast.
            if (!bingRoom.isVisibleByCursor()) {
                toast(R.string.message_expired);
                finish();
                return;
            }
            // The keyboard is reopened 500 ms later, giving the returning screen time to lay out.
            if (showInputOnStart) {
                BingDetailFragment fragment = this;
                inputView.postDelayed(() -> {
                    fragment.showInputPanel();
                }, 500);
            }
            showInputOnStart = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Playback is stopped and read state saved each time the screen leaves view, followed by a
        // full UI refresh broadcast for other lists.
        AudioRecord.stopPlaying();
        saveRoomState();
        BingBroadcasts.broadcastRefreshUiTotally();
    }

    /**
     * Clears the room's unread count, marks its replies read in the database and reports every
     * loaded reply as read; does nothing before a room is loaded.
     */
    private void saveRoomState() {
        if (bingRoom == null) {
            return;
        }
        BingManager.getInstance().clearRoomUnread(bingRoom.id);
        BingDaoService.getInstance().markRepliesRead(bingRoom.id);
        BingManager.getInstance().markMessagesRead(BaseApplicationLike.baseContext, bingRoom, replyMessages);
    }

    /**
     * Lets an upload or download elsewhere ask an open detail screen to redraw its attachment
     * list.
     */
    public static void sendRefreshAttachBroadcast() {
        Intent intent = new Intent("ACTION_REFRESH_BING_ATTACH_LIGHTLY");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(BaseApplicationLike.baseContext).sendBroadcast(intent);
    }

    /**
     * Opens the dropbox in send mode for the logged-in user's own dropbox in the app's domain,
     * with the choice returning as request 6.
     */
    private void openDropboxSave() {
        Dropbox dropBoxData = new Dropbox();
        dropBoxData.domainId = AppConstants.DOMAIN_ID;

        dropBoxData.sourceId = LoginUserInfo.getInstance().getLoginUserId(mActivity);
        dropBoxData.sourceType = Dropbox.SourceType.User;
        Intent intent = SaveToDropboxActivity.newIntent(mActivity, dropBoxData, DropboxBaseActivity.DisplayMode.Send, false);
        startActivityForResult(intent, 6);
    }

    private void collectImageAttachments() {
        ImageSwitchInChatActivity.imageMessageList.clear();
        for (BingAttachment attachment : bingRoom.attachments) {
            if (attachment.isImageOrGif()) {
                ImageChatMessage message = new ImageChatMessage();
                message.mBodyType = BodyType.Image;
                message.deliveryId = attachment.getKeyId();
                message.mediaId = attachment.mediaId;
                message.isGif = attachment.isGif();
                ImageSwitchInChatActivity.imageMessageList.add(message);
            }
        }
    }

    /**
     * Sends a message by its type. Text is sent directly. Voice is always uploaded again from its
     * local audio file. Images and files are uploaded only while they have no media id, with
     * progress reset to 0, and are otherwise marked SENDED and sent. Any other type only triggers
     * a list redraw.
     */
    private void sendPendingMessage(final ChatPostMessage chatMessage) {
        chatMessage.mRetries += chatMessage.mRetries;
        if (chatMessage instanceof TextChatMessage) {
            sendMessage(chatMessage);
        } else if (chatMessage instanceof VoiceChatMessage) {
            final VoiceChatMessage msg = (VoiceChatMessage) chatMessage;
            msg.fileStatus = FileStatus.SENDING;
            uploadAndSend(MediaCenterNetManager.FILE_TYPE, VoiceChatMessage.getAudioPath(mActivity, msg.deliveryId), msg, false);
        } else if (chatMessage instanceof ImageChatMessage) {
            final ImageChatMessage msg = (ImageChatMessage) chatMessage;
            // An existing media id means the upload already finished, so only the message itself
            // still has to go out.
            if (StringUtils.isEmpty(msg.mediaId)) {
                msg.fileStatus = FileStatus.SENDING;
                msg.progress = 0;
                String mediaType, sourcePath;
                if (msg.isFullMode()) {
                    mediaType = MediaCenterNetManager.ORIGINAL_IMAGE_TYPE;
                } else {
                    mediaType = MediaCenterNetManager.IMAGE_TYPE;
                }
                sourcePath = ChatMediaUtils.getImagePath(mActivity, msg);
                uploadAndSend(mediaType, sourcePath, msg, false);
            } else {
                msg.fileStatus = FileStatus.SENDED;
                sendMessage(msg);
            }
        } else if (chatMessage instanceof FileTransferChatMessage) {
            final FileTransferChatMessage msg = (FileTransferChatMessage) chatMessage;
            if (StringUtils.isEmpty(msg.mediaId)) {

                msg.fileStatus = FileStatus.SENDING;
                msg.progress = 0;
                uploadAndSend(MediaCenterNetManager.FILE_TYPE, msg.filePath, msg, false);
            } else {
                msg.fileStatus = FileStatus.SENDED;
                sendMessage(msg);
            }
        } else {
            replyAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Fills the image viewer's static list with the reply images, meaning image messages and file
     * messages whose type is GIF or still image, sorted the same way as the replies.
     */
    private void collectImageMessages() {
        List<ChatPostMessage> messages = replyMessages;
        ImageSwitchInChatActivity.imageMessageList.clear();
        for (ChatPostMessage msg : messages) {
            if (msg instanceof ImageChatMessage || msg instanceof FileTransferChatMessage) {
                if (msg instanceof FileTransferChatMessage) {
                    FileTransferChatMessage fileMessage = (FileTransferChatMessage) msg;
                    if (fileMessage.isGifType() || fileMessage.isStaticImgType()) {
                        ImageSwitchInChatActivity.imageMessageList.add(msg);

                    }
                } else {
                    ImageSwitchInChatActivity.imageMessageList.add(msg);
                }

            }

        }
        Collections.sort(ImageSwitchInChatActivity.imageMessageList, (lhs, rhs) -> DateUtils.compareDate(rhs.deliveryTime, lhs.deliveryTime));
    }

    /**
     * The header is inflated without a parent because it is added to the reply adapter later;
     * every header widget is looked up here, before setupLists and refreshDetail use them.
     */
    private void bindHeaderViews() {
        headerView = LayoutInflater.from(mActivity).inflate(R.layout.component_header_bing_detail, null);
        avatarView = headerView.findViewById(R.id.iv_avatar);
        titleLabelView = headerView.findViewById(R.id.tv_bing_title_label);

        timeView = headerView.findViewById(com.jalvevia.nlpcassdk.R.id.tv_time);
        fromLabelView = headerView.findViewById(R.id.tv_from_label);
        fromNameView = headerView.findViewById(R.id.tv_from_name);
        unreadView = headerView.findViewById(R.id.tv_unread);
        textContentView = headerView.findViewById(R.id.tv_bing_text);
        voiceView = headerView.findViewById(R.id.tv_bing_voice);
        starView = headerView.findViewById(R.id.iv_star);
        receiverLayout = headerView.findViewById(R.id.rl_receiver);
        receiverLabelView = headerView.findViewById(R.id.tv_receiver_label);
        responseLayout = headerView.findViewById(R.id.ll_bing_response);
        responseCountView = headerView.findViewById(R.id.tv_bing_response_count);
        mediaListView = headerView.findViewById(R.id.rv_media);
    }

    /**
     * Binds the header views first, then the main layout. It also adds the emoji picker as a child
     * fragment with stickers turned off, and creates the loading dialog used for undo.
     */
    @Override
    protected void findViews(View rootView) {
        bindHeaderViews();
        this.rootView = (KeyboardRelativeLayout) rootView.findViewById(R.id.root_view);
        maskLayerView = rootView.findViewById(R.id.v_mask_layer);
        backButton = (ImageView) rootView.findViewById(R.id.title_bar_common_back);
        titleView = (TextView) rootView.findViewById(R.id.title_bar_common_title);
        fakeStatusBarView = rootView.findViewById(R.id.v_fake_statusbar);
        replyListView = (RecyclerView) rootView.findViewById(R.id.rv_reply);
        noReplyTextView = (TextView) rootView.findViewById(R.id.tv_no_reply_yet);
        inputView = rootView.findViewById(R.id.chat_detail_input_include);
        functionAreaLayout = (FrameLayout) rootView.findViewById(R.id.fl_function_area);
        moreView = (ChatMoreView) rootView.findViewById(R.id.chat_detail_chat_more_view);

        emojiconView = rootView.findViewById(R.id.chat_detail_chat_emojicon);
        emojiconView.setVisibility(View.GONE);
        emojiconFragment = new com.rockerhieu.emojicon.EmojiconsFragment();

        Bundle args = new Bundle();
        args.putBoolean("SHOW_STICKER", false);

        emojiconFragment.setArguments(args);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.chat_detail_chat_emojicon, emojiconFragment);
        transaction.commit();
        undoReplyHelper = new LoadingDialogController(getActivity());
    }

    /**
     * Request codes: 1 camera, 5 preview after the camera, 2 image select, 3 file select, 4 @
     * contact select, 6 dropbox.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            handleCameraResult(resultCode, data);
        } else if (requestCode == 5) {
            handleImageResult(resultCode, data);
        } else if (requestCode == 2) {
            handleImageSelectResult(resultCode, data);
        } else if (requestCode == 3) {
            handleFileResult(resultCode, data);
        } else if (requestCode == 4) {
            handleUserSelectResult(resultCode, data);
        } else if (requestCode == 6) {
            handleDropboxResult(resultCode, data);
        }
    }

    /**
     * The star icon reflects the room's sticky flag, which the star button toggles.
     */
    final void updateFavorIcon() {
        if (bingRoom.isSticky) {
            starView.setImageResource(R.mipmap.icon_bing_favor);
        } else {
            starView.setImageResource(R.mipmap.icon_bing_un_favor);
        }
    }

    /**
     * Shows the room's receivers. The first member is named through ChatMessageHelper; with more
     * than one member, a suffix with the member count is added, e.g. 3 members show the first name
     * followed by the suffix formatted with 3. With no members the label is emptied.
     */
    public void updateReceiverLabel() {
        List<BingMember> members = bingRoom.members;

        if (CollectionUtil.isEmpty(members)) {
            receiverLabelView.setText("");
            return;
        }

        BingNoticeParams params = BingNoticeParams.newInstance();
        params.setTextView(receiverLabelView);
        params.setUserId(members.get(0).getId());
        params.setDomainId(members.get(0).getDomainId());
        params.setChatId(bingRoom.toId);

        // With exactly one member no format is set, so the helper's own default format is used.
        if (1 != members.size()) {
            params.setFormat("%s" + AtworkApplicationLike.getResourceString(R.string.bing_select_contact_suffix, members.size()));
        }

        ChatMessageHelper.showReceiverLabel(params);
    }

    @Override
    protected View getCustomView() {
        return null;
    }

    /**
     * Closes the keyboard before finishing, so it does not linger over the previous screen.
     */
    @Override
    protected boolean onBackPressed() {
        hideKeyboard();
        finish();
        return false;
    }

    /**
     * Attaches a file upload listener when the message is still SENDING and none is registered for
     * its delivery id.
     */
    public void resumeFileUpload(FileTransferChatMessage message) {
        if (FileStatus.SENDING.equals(message.fileStatus)
                && MediaCenterNetManager.getUploadListener(message.deliveryId, MediaCenterNetManager.UploadType.CHAT_FILE) == null) {
            MediaCenterNetManager.addUploadListener(new FileUploadListener(message));
        }
    }

    /**
     * Attaches a voice upload listener when the message is still SENDING and none is registered
     * for its delivery id.
     */
    public void resumeVoiceUpload(VoiceChatMessage message) {
        if (FileStatus.SENDING.equals(message.fileStatus)
                && MediaCenterNetManager.getUploadListener(message.deliveryId, MediaCenterNetManager.UploadType.VOICE) == null) {
            MediaCenterNetManager.addUploadListener(new VoiceChatUploadListener(message));
        }
    }

    /**
     * Shows one panel in place of the other. If the other is already gone, the new panel slides in
     * at once. Otherwise the other panel slides down by its own height over 100 ms, and the new
     * one slides in when that ends.
     */
    public void switchPanel(View showPanel, final View hidePanel) {
        if (View.GONE == hidePanel.getVisibility()) {
            showViewWithAnimation(showPanel);
        } else {
            hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
            hideAnimation.setDuration(100);
            hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    hidePanel.setVisibility(View.GONE);
                    showViewWithAnimation(showPanel);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
            hidePanel.startAnimation(hideAnimation);
        }
    }

    private void notifyReplyChanged() {
    }

    /**
     * Waits 100 ms, then makes the function area and the panel visible and slides the panel up
     * from one full height below over 100 ms.
     */
    public void showViewWithAnimation(final View showPanel) {

        showPanel.postDelayed(() -> {
            functionAreaLayout.setVisibility(View.VISIBLE);
            showPanel.setVisibility(View.VISIBLE);
            showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            showAnimation.setDuration(100);
            showPanel.setAnimation(showAnimation);
        }, 100);

    }
}
