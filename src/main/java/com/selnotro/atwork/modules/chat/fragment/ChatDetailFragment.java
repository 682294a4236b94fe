/*
 * Chat screen for one session. onCreate resolves the session named in the intent, looks up the
 * chat user or the discussion, and registers a local receiver that reloads the list. initViews
 * wires the input bar, the emoji panel, the "more" panel and the adapter, loads the stored
 * messages, and sends any messages passed in. Every send path ends in sendMessage: it stores the
 * message, shows it at the bottom, and either sends it or first uploads a picked image or file.
 * The fragment is the adapter's click, long-click, mode and resend listener, so tapping a row
 * opens a viewer and a long press opens a menu that acts on the shown list and on the chat mode.
 */
package com.selnotro.atwork.modules.chat.fragment;

import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingAttachment;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingPostMessage;
import com.selnotro.atwork.modules.bing.activity.BingDetailActivity;
import com.selnotro.atwork.modules.bing.activity.BingReadUnreadActivity;
import com.selnotro.atwork.modules.bing.fragment.BingReadUnreadFragment;
import com.selnotro.atwork.modules.bing.fragment.CommonFileStatusFragment;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velbevan.db.service.repository.MessageRepository;
import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.api.sdk.discussion.DiscussionAsyncNetService;
import com.selnotro.atwork.infrastructure.model.Session;
import com.selnotro.atwork.infrastructure.model.SessionType;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MultipartChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage;
import com.selnotro.atwork.modules.image.activity.ImageSwitchInChatActivity;
import com.selnotro.atwork.AtworkApplicationLike;
import com.selnotro.atwork.infrastructure.newmessage.post.event.UndoEventMessage;
import com.selnotro.atwork.manager.FavoriteManager;
import com.selnotro.atwork.api.sdk.net.media.MediaDownloadBuilder;
import com.selnotro.atwork.api.sdk.upload.MediaCenterNetManager;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MediaChatMessage;
import com.selnotro.atwork.infrastructure.utils.CloneUtil;
import com.selnotro.atwork.modules.chat.dao.ChatDaoService;
import com.selnotro.atwork.modules.chat.data.SendMessageDataWrap;
import com.selnotro.atwork.utils.ChatSaveUtil;
import com.selnotro.atwork.modules.group.activity.TransferMessageActivity;
import com.selnotro.atwork.modules.group.module.TransferMessageControlAction;
import com.selnotro.atwork.modules.group.module.TransferMessageMode;
import com.velbevan.workplus.module.sticker.activity.StickerViewActivity;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.messageEnum.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.ChatStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ArticleItem;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MicroVideoChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage;
import com.selnotro.atwork.infrastructure.utils.ChatMediaUtils;
import com.selnotro.atwork.infrastructure.model.file.FileData;
import com.selnotro.atwork.infrastructure.model.file.MediaItem;
import com.selnotro.atwork.modules.group.activity.UserSelectActivity;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RedEnvelopeChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage;
import com.selnotro.atwork.inter.ReSendListener;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.manager.DiscussionManager;
import com.selnotro.atwork.manager.UserManager;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.model.voip.VoipMeetingMember;
import com.selnotro.atwork.infrastructure.model.dropbox.Dropbox;
import com.selnotro.atwork.infrastructure.support.AppConstants;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.modules.dropbox.activity.DropboxBaseActivity;
import com.selnotro.atwork.modules.dropbox.activity.SaveToDropboxActivity;
import com.selnotro.atwork.modules.voip.activity.VoipSelectModeActivity;
import com.selnotro.atwork.chat.share.UserInfoActivity;
import com.selnotro.atwork.modules.chat.activity.ChatInfoActivity;
import com.selnotro.atwork.modules.chat.activity.MultiPartDetailActivity;
import com.selnotro.atwork.modules.chat.adapter.ChatMessageAdapter;
import com.selnotro.atwork.modules.chat.component.ChatMoreView;
import com.selnotro.atwork.modules.chat.component.PopupListDialogSupportPack;
import com.selnotro.atwork.modules.chat.component.chat.PopupMicroVideoRecordingDialog;
import com.selnotro.atwork.modules.chat.data.SessionManager;
import com.selnotro.atwork.modules.chat.inter.ChatItemClickListener;
import com.selnotro.atwork.modules.chat.inter.ChatItemLongClickListener;
import com.selnotro.atwork.modules.chat.inter.ChatModeListener;
import com.selnotro.atwork.modules.chat.util.ChatMessageMenu;
import com.selnotro.atwork.modules.chat.util.ChatRefreshUtil;
import com.selnotro.atwork.modules.chat.util.ChatUtil;
import com.selnotro.atwork.support.BackHandledFragment;
import com.selnotro.atwork.utils.ErrorHandleUtil;
import com.selnotro.atwork.utils.KeyboardUtil;
import com.selnotro.atwork.wallet.redenvelope.RedEnvelopeHelper;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.selnotro.atwork.api.sdk.sticker.responseJson.StickerData;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.StickerChatMessage;
import com.w6s.emoji.EmojiLayout;
import com.w6s.emoji.IEmojiSelectedListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * The chat of one session: its stored messages, oldest first, and a line to send a text. The
 * messages the screen was opened with are sent first.
 */
public class ChatDetailFragment extends BackHandledFragment implements ChatItemClickListener, ChatItemLongClickListener, ChatModeListener, ReSendListener, PopupMicroVideoRecordingDialog.OnMicroVideoTakingListener {

    /** The extra under which a broadcast carries its message. */
    public static final String NEW_MESSAGE_KEY = "NEW_MESSAGE_KEY";

    /**
     * Intent extras: the identifier of the session to open, and a serialized list of messages to
     * send into it.
     */
    public static final String DATA_SESSION_IDENTIFIER = "DATA_SESSION_IDENTIFIER";
    public static final String DATA_SEND_MESSAGES = "DATA_SEND_MESSAGES";

    /** COMMON is the plain chat; SELECT ticks messages to forward or collect them. */
    public enum ChatModel {
        COMMON, SELECT
    }

    Activity activity;
    Session session;
    /** The discussion of a discussion chat, else null. */
    Discussion discussion;
    /**
     * Starts as COMMON; only toggleChatMode changes it.
     */
    private ChatModel chatModel = ChatModel.COMMON;
    /**
     * The shown messages, oldest first. loadMessages replaces the whole contents; sendMessage and
     * the delete item change single entries.
     */
    private final List<ChatPostMessage> messages = new ArrayList<>();
    private ChatMessageAdapter adapter;
    private ListView listView;
    private EditText inputView;
    private ChatMoreView moreView;
    /** The emoji panel under the input bar. */
    private View emojiconView;
    /** The other side of a one-to-one chat, else null. */
    User chatUser;
    /** Where the camera writes the photo taken from the "more" panel. */
    String cameraImagePath;
    /**
     * onMicroVideoTaken dismisses it, so it has to hold the recorder that is showing by the time a
     * video comes back.
     */
    PopupMicroVideoRecordingDialog microVideoDialog;

    /**
     * A refresh, or an undo received or sent, changes the stored messages: the list is read again.
     * A removed discussion closes its chat.
     */
    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ChatRefreshUtil.ACTION_DISCUSSION_REMOVED.equals(intent.getAction())) {
                // Only the removal of this chat's own discussion closes the screen; removals of
                // other discussions are ignored.
                if (session.identifier.equals(intent.getStringExtra(ChatRefreshUtil.DATA_DISCUSSION_ID))) {
                    activity.finish();
                }
                return;
            }
            // Every other registered action reloads the whole list from the database.
            loadMessages();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        String identifier = activity.getIntent().getStringExtra(DATA_SESSION_IDENTIFIER);
        // Read synchronously, so the session is known before any view is wired.
        session = SessionManager.getInstance().getSessionSync(identifier, null);
        if (null == session) {
            // Only the chats the caller stored a session for can be opened.
            activity.finish();
            return;
        }
        // Only a one-to-one chat has a chat user; it is queried synchronously.
        if (SessionType.User.equals(session.type)) {
            chatUser = UserManager.getInstance().queryUserInSync(activity, session.identifier, session.domainId);
        }
        if (SessionType.Discussion.equals(session.type)) {
            // The discussion arrives asynchronously. Until onSuccess runs it stays null, and the
            // menu's check-unread branch does nothing.
            DiscussionManager.getInstance().queryDiscussion(activity, session.identifier, new DiscussionAsyncNetService.OnQueryDiscussionListener() {
                @Override
                public void onSuccess(Discussion found) {
                    discussion = found;
                }

                @Override
                public void networkFail(int errorCode, String errorMsg) {
                    ErrorHandleUtil.handleError(errorCode, errorMsg);
                }
            });
        }
        // Registered here and unregistered in onDestroy, both with the LocalBroadcastManager.
        IntentFilter filter = new IntentFilter("UNDO_MESSAGE_RECEIVED");
        filter.addAction("UNDO_MESSAGE_SEND_SUCCESSFULLY");
        filter.addAction(ChatUtil.ACTION_REFRESH_CHAT_DETAIL);
        filter.addAction(ChatRefreshUtil.ACTION_DISCUSSION_REMOVED);
        LocalBroadcastManager.getInstance(activity).registerReceiver(refreshReceiver, filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat_detail, container, false);
    }

    @Override
    protected void findViews(View rootView) {
        listView = rootView.findViewById(R.id.chat_detail_list_view);
        inputView = rootView.findViewById(R.id.chat_detail_input_text);
        moreView = rootView.findViewById(R.id.chat_detail_chat_more_view);
        emojiconView = rootView.findViewById(R.id.chat_detail_chat_emojicon);
    }

    @Override
    protected void initViews(View rootView) {
        // With no session, onCreate has already finished the activity, and nothing here is wired.
        if (null == session) {
            return;
        }
        ((TextView) rootView.findViewById(R.id.title_bar_chat_detail_name)).setText(session.name);
        rootView.findViewById(R.id.title_bar_chat_detail_info).setOnClickListener(v -> startActivity(ChatInfoActivity.newIntent(activity, session.identifier)));
        // The listener is given this fragment, so the actions of the "more" panel can call back
        // into it.
        moreView.setChatMoreViewListener(new ChatMoreListener(this));
        // The input bar's "more" button shows the panel, or hides it when it is shown.
        rootView.findViewById(R.id.chat_detail_more).setOnClickListener(v -> {
            if (moreView.isShown()) {
                moreView.setVisibility(View.GONE);
            } else {
                // The keyboard closes before a panel opens; only one of the two panels is ever
                // shown by these buttons.
                hideAll();
                emojiconView.setVisibility(View.GONE);
                moreView.setVisibility(View.VISIBLE);
            }
        });
        // The emoji button shows the emoji panel in the place of the "more" panel, or hides it.
        rootView.findViewById(R.id.chat_detail_input_emoticons).setOnClickListener(v -> {
            if (emojiconView.isShown()) {
                emojiconView.setVisibility(View.GONE);
            } else {
                hideAll();
                moreView.setVisibility(View.GONE);
                emojiconView.setVisibility(View.VISIBLE);
                // the org's sticker albums, checked each time the panel opens
                ((EmojiLayout) rootView.findViewById(R.id.emoji_layout)).loadStickerAlbums();
            }
        });
        // A picked emoji goes into the input at the cursor; a picked sticker is sent.
        ((EmojiLayout) rootView.findViewById(R.id.emoji_layout)).showCategory(0, new IEmojiSelectedListener() {
            @Override
            public void onEmojiSelected(Emojicon emojicon) {
                EmojiconsFragment.input(inputView, emojicon);
            }

            @Override
            public void onStickerSelected(String categoryId, StickerData sticker) {
                sendMessage(StickerChatMessage.Companion.newSendStickerMessage(activity, categoryId, sticker.originName, sticker.getLocalizedName(activity),
                        120, 120, session.identifier, session.domainId, getToType(), session.orgId, session, false, -1, -1, null));
            }
        });
        // The fragment itself is passed in each of the four listener places, matching the
        // interfaces it implements.
        adapter = new ChatMessageAdapter(activity, session, this, this, this, this);
        adapter.setMessages(messages);
        listView.setAdapter(adapter);
        rootView.findViewById(R.id.chat_detail_send).setOnClickListener(v -> {
            String text = inputView.getText().toString();
            // A blank line is not sent, and stays in the input.
            if (TextUtils.isEmpty(text.trim())) {
                return;
            }
            // The input is cleared before sending, so the same text cannot go out twice from one
            // tap.
            inputView.setText("");
            sendMessage(TextChatMessage.newSendTextMessage(activity, text, session.identifier, session.domainId,
                    getToType(), session.orgId, session, false, -1, -1, null));
        });
        // Stored messages load first, so the passed-in messages, which sendMessage appends, come
        // after them.
        loadMessages();
        @SuppressWarnings("unchecked")
        List<ChatPostMessage> toSend = (List<ChatPostMessage>) activity.getIntent().getSerializableExtra(DATA_SEND_MESSAGES);
        if (null != toSend) {
            // Sent once: a recreated screen must not send them again.
            activity.getIntent().removeExtra(DATA_SEND_MESSAGES);
            // Each passed message is deep-cloned, so the original object is never changed.
            for (ChatPostMessage message : toSend) {
                // a copy with a new delivery id (as ChatMessageCloner makes them), sent into this chat
                ChatPostMessage copy = CloneUtil.deepClone(message);
                // The fresh delivery id makes the copy a message of its own, apart from the
                // message it was cloned from.
                copy.deliveryId = UUID.randomUUID().toString();
                sendHere(copy);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that onCreate registered.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(refreshReceiver);
    }

    /**
     * A Discussion session maps to Discussion and a User session to User; any other session type
     * maps to App.
     */
    private ParticipantType getToType() {
        if (SessionType.Discussion.equals(session.type)) {
            return ParticipantType.Discussion;
        }
        return SessionType.User.equals(session.type) ? ParticipantType.User : ParticipantType.App;
    }

    /**
     * The query runs on the caller's thread, and its result replaces the whole list.
     */
    void loadMessages() {
        messages.clear();
        messages.addAll(MessageRepository.getInstance().queryMessages(session.identifier));
        adapter.notifyDataSetChanged();
    }

    /**
     * Stores the message in the chat, where it becomes the session's last line, and shows it at the
     * bottom; it is "sending" until the server's receipt. A picked image or file is uploaded first.
     */
    void sendMessage(ChatPostMessage message) {
        // Stored through SessionManager before it is shown or sent.
        SessionManager.getInstance().saveMessage(message, false);
        // Removing before adding moves a message that is already listed to the bottom, instead of
        // showing it twice.
        messages.remove(message);
        messages.add(message);
        adapter.notifyDataSetChanged();
        // Scrolls to the last row, where the message now sits.
        listView.setSelection(messages.size() - 1);
        // Only images (by fullImgPath) and files (by filePath) have a path here; any other message
        // gets null and goes straight to send.
        String path = message instanceof ImageChatMessage ? ((ImageChatMessage) message).fullImgPath
                : message instanceof FileTransferChatMessage ? ((FileTransferChatMessage) message).filePath : null;
        // A message that already has a media id skips the upload. For example, a file whose upload
        // succeeded but whose send failed goes straight to send when resent.
        if (null != path && TextUtils.isEmpty(((MediaChatMessage) message).mediaId)) {
            upload((MediaChatMessage) message, path);
        } else {
            send(message);
        }
    }

    /** Kept until its receipt (SendMessageDataWrap), the message goes to the server. */
    private static void send(ChatPostMessage message) {
        SendMessageDataWrap.getInstance().addChatMessage(message);
        ChatSaveUtil.send(message);
    }

    /**
     * As the bing's upload listeners do: the file goes to the media center, then the message goes
     * out with its media id; a failed upload marks it failed.
     */
    private void upload(MediaChatMessage message, String path) {
        // Chooses between the image and the file upload type and thumbnail constant.
        boolean image = message instanceof ImageChatMessage;
        MediaCenterNetManager.addUploadListener(new MediaCenterNetManager.MediaUploadListener() {
            // The delivery id identifies this upload here, and the same value is set below as the
            // builder's tag.
            @Override
            public String getMsgId() {
                return message.deliveryId;
            }

            @Override
            public MediaCenterNetManager.UploadType getType() {
                return image ? MediaCenterNetManager.UploadType.CHAT_IMAGE : MediaCenterNetManager.UploadType.CHAT_FILE;
            }

            @Override
            public void uploadProgress(double value) {
                // The progress is cut to an int: 42.7 becomes 42.
                message.progress = (int) value;
            }

            @Override
            public void uploadFailed(int errorCode, String errorMsg, boolean notifyUI) {
                // Both outcomes unregister this listener before doing anything else.
                MediaCenterNetManager.removeMediaUploadListener(this);
                message.fileStatus = FileStatus.SEND_FAIL;
                // The message is marked failed and stored, and it is not sent. A later resend runs
                // sendMessage again, and with no media id the file is uploaded again.
                message.chatStatus = ChatStatus.Not_Send;
                // ChatDaoService writes it on the database thread and then calls ChatUtil.refresh.
                ChatDaoService.getInstance().updateMessage(message);
            }

            @Override
            public void uploadSuccess(String mediaId) {
                MediaCenterNetManager.removeMediaUploadListener(this);
                // The media id is set before send, so the message goes out pointing at the
                // uploaded file.
                message.mediaId = mediaId;
                message.fileStatus = FileStatus.SENDED;
                send(message);
            }
        });
        // Listener first, then the upload starts, so no callback can arrive before the listener is
        // registered.
        MediaDownloadBuilder builder = MediaDownloadBuilder.create();
        builder.setThumbnailPath(image ? MediaCenterNetManager.IMAGE_TYPE : MediaCenterNetManager.FILE_TYPE);
        builder.setTag(message.deliveryId);
        builder.setMimeType(path);
        MediaCenterNetManager.uploadFile(activity, builder);
    }

    /** Closes the keyboard and the "more" panel. */
    void resetInputState() {
        hideAll();
        moreView.setVisibility(View.GONE);
        emojiconView.setVisibility(View.GONE);
    }

    /** A one-to-one call with the chat user, whose mode (voice or video) is asked first. */
    void startVoipCall() {
        ArrayList<VoipMeetingMember> members = new ArrayList<>();
        // The one member is made from the session itself, which in a one-to-one chat is the other
        // side.
        members.add(new VoipMeetingMember(session.identifier, session.domainId, session.name, session.avatar));
        startActivity(VoipSelectModeActivity.createIntent(activity, members));
    }

    /** Opens the login user's own drop box to pick files to send; they come back under request code 4. */
    void saveToDropbox() {
        Dropbox dropbox = new Dropbox();
        dropbox.domainId = AppConstants.DOMAIN_ID;
        dropbox.sourceId = LoginUserInfo.getInstance().getLoginUserId(activity);
        dropbox.sourceType = Dropbox.SourceType.User;
        startActivityForResult(SaveToDropboxActivity.newIntent(activity, dropbox, DropboxBaseActivity.DisplayMode.Send, false), 4);
    }

    /** A micro video picked from the recorder's history is sent, and the recorder closes. */
    @Override
    public void onMicroVideoTaken(String videoPath) {
        // The recorder is closed before the video is sent.
        microVideoDialog.dismissAllowingStateLoss();
        sendMessage(MicroVideoChatMessage.newSendMicroVideoMessage(activity, videoPath,
                session.identifier, getToType(), session.domainId, session.orgId, session));
    }

    /**
     * What the pickers hand back is sent: 1 the camera's photo, 2 picked images, 3 picked files,
     * 4 drop box files (as messages, readdressed to this chat), 5 business cards of picked contacts.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker sends nothing.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        // The login user is the sender of the images and files built below.
        User me = AtworkApplicationLike.getLoginUserSync();
        if (1 == requestCode) {
            // The photo is read from cameraImagePath, so that field must hold the camera's output
            // path by now.
            sendImage(me, cameraImagePath);
        } else if (2 == requestCode) {
            // Each picked image becomes its own message, sent in list order.
            for (MediaItem item : (List<MediaItem>) data.getSerializableExtra("GET_IMAGE_LIST_FLAG")) {
                sendImage(me, item.filePath);
            }
        } else if (3 == requestCode) {
            for (FileData file : (List<FileData>) data.getSerializableExtra("GET_FILE_LIST_FLAG")) {
                // Each picked file becomes its own message, sent in list order.
                sendMessage(FileTransferChatMessage.newFileTransferChatMessage(file, me, session.identifier, ParticipantType.User,
                        getToType(), session.domainId, BodyType.File, session.orgId, session, -1, null));
            }
        } else if (4 == requestCode || 5 == requestCode) {
            // drop box files come as messages; a business card is made of each picked contact
            List<ChatPostMessage> picked = new ArrayList<>();
            if (4 == requestCode) {
                picked.addAll((List<ChatPostMessage>) data.getSerializableExtra("KEY_INTENT_SELECT_DROPBOX_SEND"));
            }
            // For request code 4 this loops over an empty list, so only request code 5 makes
            // cards.
            for (ShowListItem contact : 5 == requestCode ? UserSelectActivity.SelectedContactList.getSelectedList() : Collections.<ShowListItem>emptyList()) {
                ArticleItem card = new ArticleItem();
                card.mShareUserId = contact.getId();
                card.mShareDomainId = contact.getDomainId();
                card.mShareName = contact.getTitle();
                card.mShareUserAvatar = contact.getAvatar();
                // The card leaves its recipient fields null; sendHere fills them in from this
                // session.
                picked.add(ShareChatMessage.newSendShareMessage(card, null, null, null, null, ParticipantType.User, BodyType.Share, ShareChatMessage.ShareType.BusinessCard));
            }
            for (ChatPostMessage message : picked) {
                sendHere(message);
            }
            // Both static selections are cleared after either result, so the next pick starts
            // empty.
            DropboxBaseActivity.selectedList.clear();
            UserSelectActivity.SelectedContactList.clear();
        }
    }

    /** The message, readdressed from the login user to this chat, is sent. */
    private void sendHere(ChatPostMessage message) {
        // The sender info is rebuilt, with the send time set to now, the SENDER side and the
        // Sending status, so a message taken from elsewhere goes out as a new send.
        message.buildSenderInfo(activity);
        message.deliveryTime = System.currentTimeMillis();
        message.chatSendType = ChatSendType.SENDER;
        message.chatStatus = ChatStatus.Sending;
        // The recipient, its type, its domain and its org are all taken from this session.
        message.to = session.identifier;
        message.mToType = getToType();
        message.mToDomain = session.domainId;
        message.mOrgId = session.orgId;
        sendMessage(message);
    }

    private void sendImage(User me, String path) {
        // The picture is read from the path into bytes when the message is built.
        sendMessage(ImageChatMessage.newSendImageMessage(activity, ChatMediaUtils.getImageBytes(path), me, session.identifier,
                getToType(), session.domainId, false, BodyType.Image, session.orgId, session, false, -1, -1, null));
    }

    @Override
    public void reSendMessage(ChatPostMessage message) {
        // A resent message takes the same path again: it moves to the bottom and is uploaded again
        // if it has no media id yet.
        sendMessage(message);
    }

    @Override
    public ChatModel getChatModel() {
        return chatModel;
    }

    /** Switches between the plain chat and multi-select, clearing the ticks. */
    void toggleChatMode() {
        chatModel = ChatModel.COMMON == chatModel ? ChatModel.SELECT : ChatModel.COMMON;
        // The ticks are cleared in both directions, so entering or leaving multi-select starts
        // with none ticked.
        for (ChatPostMessage message : messages) {
            message.select = false;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected boolean onBackPressed() {
        // Back leaves multi-select before it leaves the chat.
        if (ChatModel.SELECT == chatModel) {
            toggleChatMode();
            return true;
        }
        // Returning false leaves the back press unhandled here.
        return false;
    }

    @Override
    public void hideAll() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only the keyboard is closed; resetInputState also hides the panels.
        imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
    }

    /** A bing row opens the bing's own screen. */
    @Override
    public void bingClick(ChatPostMessage message) {
        hideAll();
        // The message is cast to BingPostMessage, so any other message type throws
        // ClassCastException here.
        startActivity(BingDetailActivity.newIntent(getActivity(), ((BingPostMessage) message).mBingId));
    }

    /** A tapped picture opens the picture viewer over the chat's pictures, at the one tapped; a sticker opens the sticker viewer. */
    @Override
    public void imageClick(ChatPostMessage message) {
        hideAll();
        if (message instanceof StickerChatMessage) {
            startActivity(StickerViewActivity.Companion.createIntent(activity, (StickerChatMessage) message));
            return;
        }
        // The viewer reads a static list, rebuilt here from this chat's image messages in list
        // order; stickers are never added to it.
        ImageSwitchInChatActivity.imageMessageList.clear();
        for (ChatPostMessage chatMessage : messages) {
            if (chatMessage instanceof ImageChatMessage) {
                ImageSwitchInChatActivity.imageMessageList.add(chatMessage);
            }
        }
        // The index counts image messages only. For example, a tapped picture that is the third
        // image among ten messages gives 2.
        int position = ImageSwitchInChatActivity.imageMessageList.indexOf(message);
        // A picture that is not among the chat's image messages opens nothing.
        if (position < 0) {
            return;
        }
        Intent intent = new Intent(activity, ImageSwitchInChatActivity.class);
        intent.putExtra("image_count", position);
        // The session goes along as a Parcelable; the start index goes under the key image_count.
        intent.putExtra("session", (Parcelable) session);
        startActivity(intent);
    }

    @Override
    public void fileClick(ChatPostMessage message) {
        hideAll();
        // The file's status screen; a status or path it changes is stored with the message.
        FileTransferChatMessage fileMessage = (FileTransferChatMessage) message;
        // The status screen takes a bing attachment, so the file message's fields are copied into
        // one, with its delivery id as localId.
        BingAttachment file = new BingAttachment();
        file.mediaId = fileMessage.mediaId;
        file.localId = fileMessage.deliveryId;
        file.fileName = fileMessage.name;
        file.size = fileMessage.size;
        file.path = fileMessage.filePath;
        file.fileStatus = fileMessage.fileStatus;
        CommonFileStatusFragment fileDialog = new CommonFileStatusFragment();
        fileDialog.setFileData(session.identifier, file);
        // When the screen changes the status or the path, both fields are written back to the
        // message.
        fileDialog.setUpdateFileDataListener(info -> {
            fileMessage.fileStatus = info.getFileStatus();
            fileMessage.filePath = info.getPath();
            // The update is written directly through the repository, on the calling thread,
            // without ChatDaoService's database thread or its ChatUtil.refresh call.
            MessageRepository.getInstance().batchInsertMessages(Collections.singletonList(fileMessage));
        });
        fileDialog.show(getChildFragmentManager(), "FILE_DIALOG");
    }

    @Override
    public void redEnvelopeClick(ChatPostMessage message) {
        hideAll();
        RedEnvelopeHelper.openRedEnvelope(this, (RedEnvelopeChatMessage) message);
    }

    @Override
    public void multipartClick(ChatPostMessage message) {
        hideAll();
        startActivity(MultiPartDetailActivity.getIntent(activity, (MultipartChatMessage) message));
    }

    @Override
    public void avatarClick(String userId, String domainId) {
        hideAll();
        startActivity(UserInfoActivity.newIntent(activity, userId, domainId));
    }

    @Override
    public void avatarLongClick(String userId, String domainId) {
        // A long press on an avatar only closes the keyboard.
        hideAll();
    }

    @Override
    public void bingLongClick(ChatPostMessage message) {
        // Every long-press callback opens the same menu for its message.
        showMessageMenu(message);
    }

    @Override
    public void shareLongClick(ChatPostMessage message) {
        showMessageMenu(message);
    }

    @Override
    public void imageLongClick(ChatPostMessage message) {
        showMessageMenu(message);
    }

    @Override
    public void fileLongClick(ChatPostMessage message) {
        showMessageMenu(message);
    }

    @Override
    public void multipartLongClick(ChatPostMessage message) {
        showMessageMenu(message);
    }

    @Override
    public void redEnvelopeLongClick(ChatPostMessage message) {
        showMessageMenu(message);
    }

    @Override
    public void textLongClick(ChatPostMessage message) {
        showMessageMenu(message);
    }

    /**
     * The message's menu as ChatMessageMenu lists it. Copy, delete, undo, forward, favorite, quote,
     * check-unread (in a discussion) and more (multi-select) act here.
     */
    private void showMessageMenu(ChatPostMessage message) {
        PopupListDialogSupportPack dialog = new PopupListDialogSupportPack();
        Bundle args = new Bundle();
        // The items depend on the discussion, the message and the chat mode. They are passed as
        // strings, and each click is matched back by equals against ChatMessageMenu's item
        // strings.
        args.putStringArrayList(PopupListDialogSupportPack.DATA_ITEMS_LIST,
                new ArrayList<>(Arrays.asList(ChatMessageMenu.getMessageMenuItems(activity, discussion, message, chatModel))));
        dialog.setArguments(args);
        dialog.setOnListItemClickListener(item -> {
            if (ChatMessageMenu.copyItem.equals(item)) {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText(null, ChatUtil.getShowText(message)));
            } else if (ChatMessageMenu.deleteItem.equals(item)) {
                // The row is deleted from the database on this thread, then removed from the shown
                // list.
                MessageRepository.getInstance().deleteMessages(Collections.singletonList(message.deliveryId));
                messages.remove(message);
                adapter.notifyDataSetChanged();
            } else if (ChatMessageMenu.undoItem.equals(item)) {
                // the undo event goes to the server; on its receipt the message shows as undone
                UndoEventMessage undo = new UndoEventMessage();
                // The event gets a fresh id of its own and names the message it undoes in mEnvIds,
                // which ChatDaoService.undoMessage marks as undone.
                undo.deliveryId = UUID.randomUUID().toString();
                // The sender, recipient, recipient type and send side are copied from the message
                // being undone.
                undo.from = message.from;
                undo.to = message.to;
                undo.mToType = message.mToType;
                undo.chatSendType = message.chatSendType;
                undo.deliveryTime = System.currentTimeMillis();
                undo.mEnvIds = Collections.singletonList(message.deliveryId);
                // Like send, the event is registered with SendMessageDataWrap before ChatSaveUtil
                // sends it.
                SendMessageDataWrap.getInstance().addEventMessage(undo);
                ChatSaveUtil.send(undo);
            } else if (ChatMessageMenu.forwardingItem.equals(item)) {
                // Forwarding opens the transfer screen with this one message in FORWARD mode.
                TransferMessageControlAction action = new TransferMessageControlAction();
                action.setMessages(Collections.singletonList(message));
                action.setMode(TransferMessageMode.FORWARD);
                startActivity(TransferMessageActivity.getIntent(activity, action));
            } else if (ChatMessageMenu.favoriteItem.equals(item)) {
                FavoriteManager.getInstance().addFavorite(activity, session, message, new RefreshHandler(new MessageUploadListener(this, true)));
            } else if (ChatMessageMenu.checkUnreadItem.equals(item) && null != discussion) {
                // the discussion's members who have read the message and who have not
                startActivity(BingReadUnreadActivity.newIntent(activity, null, BingReadUnreadFragment.ReadOrUnread.Read)
                        .putExtra("discussion_id", discussion.discussionId).putExtra("message_time", message.deliveryTime));
            } else if (ChatMessageMenu.quoteItem.equals(item)) {
                // The sender (as the row names it, else the user's name: one's own texts may carry none)
                // and the shown text go ahead of the reply, which is typed after them and sent as a text.
                String name = !TextUtils.isEmpty(message.mMyNameInDiscussion) ? message.mMyNameInDiscussion : !TextUtils.isEmpty(message.mMyName)
                        ? message.mMyName : UserManager.getInstance().getUserName(activity, message.from, message.mFromDomain);
                // The quote is put before whatever was already typed, and the cursor moves to the
                // end so the reply follows it.
                inputView.setText(getString(R.string.message_quote_text, name, ChatUtil.getShowText(message)) + inputView.getText());
                inputView.setSelection(inputView.length());
                KeyboardUtil.showSoftInput(activity, inputView);
            } else if (ChatMessageMenu.moreItem.equals(item)) {
                // More picks further messages, starting with this one.
                toggleChatMode();
                // The tick is set after the toggle, because toggleChatMode clears every tick.
                message.select = true;
                adapter.notifyDataSetChanged();
            }
        });
        // Shown in the child fragment manager under the tag MESSAGE_MENU.
        dialog.show(getChildFragmentManager(), "MESSAGE_MENU");
    }
}
