/*
 * Renders the replies under a Bing message as a RecyclerView list in which every row uses the same
 * item layout. For each row, convert picks one of seven content groups from the message's concrete
 * class, and the holder's bindMessage shows that group and hides the other six. onCreateViewHolder
 * wires the click and long-click handlers once per holder. These handlers look the message up
 * again through getRealPosition when tapped, so they still find the right message after the holder
 * is reused. Image and file taps go to the ReplyItemClickListener, long presses go to the
 * OnHandleClickListener, and voice taps start or stop playback through AudioRecord. The message's
 * playing flag is kept in step so that a rebound row shows the right icon.
 */
package com.selnotro.atwork.modules.bing.adapter;

import android.Manifest;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.api.sdk.upload.MediaCenterNetManager;
import com.selnotro.atwork.biz.voip.state.PhotoStateConfig;
import com.selnotro.atwork.modules.file.util.FileIconHelper;
import com.selnotro.atwork.component.recyclerview.BaseQuickAdapter;
import com.selnotro.atwork.component.recyclerview.BaseViewHolder;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.chat.BingConfirmChatMessage;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.newmessage.ChatStatus;
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.StickerChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceMedia;
import com.selnotro.atwork.infrastructure.utils.ClickUtil;
import com.selnotro.atwork.inter.ReSendListener;
import com.selnotro.atwork.manager.BingManager;
import com.selnotro.atwork.manager.UserManager;
import com.selnotro.atwork.modules.bing.fragment.BingDetailFragment;
import com.selnotro.atwork.modules.bing.listener.ReplyItemClickListener;
import com.selnotro.atwork.modules.bing.listener.VoicePlayListener;
import com.selnotro.atwork.modules.chat.component.ChatSendStatusView;
import com.selnotro.atwork.modules.chat.util.AudioRecord;
import com.selnotro.atwork.modules.chat.util.ArticleOpenHelper;
import com.selnotro.atwork.modules.chat.util.ChatUtil;
import com.selnotro.atwork.utils.ImageCacheHelper;
import com.selnotro.atwork.utils.ImageChatHelper;
import com.selnotro.atwork.utils.DateFormatUtils;
import com.selnotro.atwork.utils.ToastUtil;
import com.selnotro.atwork.utils.KeyboardUtil;
import com.selnotro.atwork.utils.AvatarLoader;
import com.selnotro.atwork.utils.ChatSaveUtil;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * Description: Bing 消息回复列表的 Adapter
 **/

public class BingReplyListAdapter extends BaseQuickAdapter<ChatPostMessage, BingReplyListAdapter.ReplyItemViewHolder> {

    /**
     * The same list handed to the base adapter. The click handlers index into it with
     * getRealPosition, so it must stay the list the base adapter displays.
     */
    public List<ChatPostMessage> messages;

    /**
     * Passed to BingManager.bindSenderName so the sender's name is resolved for this session.
     */
    private String sessionId;

    Context context;

    /**
     * Receives every long press from the four views wired in setLongClickListeners. It is called
     * without a null check, so it must be non-null.
     */
    private OnHandleClickListener onHandleClickListener;

    public BingReplyListAdapter(Context context, List<ChatPostMessage> messages, String sessionId, OnHandleClickListener onHandleClickListener) {
        // Every message type shares item_bing_msg_list; the type only changes which views inside
        // it are visible.
        super(R.layout.item_bing_msg_list, messages);
        this.context = context;
        this.sessionId = sessionId;
        this.messages = messages;
        this.onHandleClickListener = onHandleClickListener;
    }

    @Override
    protected void convert(final ReplyItemViewHolder holder, ChatPostMessage chatPostMessage) {


        // A null entry returns before any view is touched.
        if (chatPostMessage == null) {
            return;
        }
        // Read here only to decide whether this row is the last one and should hide its divider.
        final int realPosition = holder.getRealPosition();
        // 加载显示用户头像、姓名

        BingManager.getInstance().bindSenderName(holder.nameText, chatPostMessage, sessionId);
        AvatarLoader.loadUserAvatar(holder.avatar, chatPostMessage.from, chatPostMessage.mFromDomain, true, true);

        holder.timeText.setText(DateFormatUtils.formatMessageTime(BaseApplicationLike.baseContext, chatPostMessage.deliveryTime));

        // Hides the divider under the final row only. For example, with three items the row at
        // realPosition 2 equals 3 - 1 and hides it, while rows 0 and 1 show it.
        if (realPosition == getItemCount() -1) {
            holder.bottomLine.setVisibility(View.GONE);
        } else {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }

        // The checks run in this order and the first match wins. Any message not matched here
        // falls to the MEDIA group, and only files and Link shares get content filled into that
        // group.
        if (chatPostMessage instanceof ImageChatMessage) {//图片消息
            bindImage((ImageChatMessage) chatPostMessage, holder);
        } else if (chatPostMessage instanceof TextChatMessage) {
            bindText((TextChatMessage) chatPostMessage, holder);
        } else if (chatPostMessage instanceof BingConfirmChatMessage) {
            bindBingConfirm((BingConfirmChatMessage) chatPostMessage, holder);
        } else if (chatPostMessage instanceof VoiceChatMessage) {
            bindVoice((VoiceChatMessage) chatPostMessage, holder);
        } else if (chatPostMessage instanceof StickerChatMessage) {
            bindSticker((StickerChatMessage) chatPostMessage, holder);
        } else {
            // Visibility and send status are set before content is filled, so the group being
            // written to is already shown.
            holder.bindMessage(ITEM_TYPE.MEDIA, chatPostMessage);
            if (chatPostMessage instanceof FileTransferChatMessage) {
                bindFile((FileTransferChatMessage) chatPostMessage, holder);
            } else if (chatPostMessage instanceof ShareChatMessage){
                ShareChatMessage message = (ShareChatMessage) chatPostMessage;
                // The share type is compared ignoring case, so "link" and "LINK" both match Link.
                // A share of any other type still shows the MEDIA group, but its icon and texts
                // are not set here.
                if (ShareChatMessage.ShareType.Link.toString().equalsIgnoreCase(message.getShareType())) {
                    bindShare(holder, message);
                }
            }
        }
    }

    @Override
    public BingReplyListAdapter.ReplyItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The base adapter inflates the holder; the wiring below runs once per created holder, not
        // on every bind.
        BingReplyListAdapter.ReplyItemViewHolder holder = super.onCreateViewHolder(parent, viewType);

        // A holder whose view lacks rl_item_root is returned without listeners, so the wiring
        // below never touches the item layout's views on such a holder.
        if (holder.rootLayout == null) {
            return holder;
        }

        // The holder keeps the adapter's reSendListener as it is at this moment. setReSendListener
        // therefore has to be called before the list creates its holders for them to receive it.
        holder.setReSendListener(reSendListener);
        setLongClickListeners(holder);

        // The sender is read from the message at tap time, and the lookup result is delivered to a
        // ReplyUserInfoListener built around this adapter.
        holder.avatar.setOnClickListener(v -> {
            final PostTypeMessage message = messages.get(holder.getRealPosition());
            UserManager.getInstance().queryUser(context, message.from, message.mFromDomain, new ReplyUserInfoListener(this));
        });

        holder.contentLayout.setOnClickListener(v -> {
            // When ClickUtil.isFastClick(500) reports a fast click, the tap returns before any
            // message lookup or playback change.
            if (ClickUtil.isFastClick(500)) {
                return;
            }

            // The message is fetched by current position on each tap instead of being captured at
            // bind time, because the holder may since have been rebound to another row.
            ChatPostMessage chatPostMessage = messages.get(holder.getRealPosition());
            // 点击回调
            if (chatPostMessage instanceof ImageChatMessage) {
                // replyItemClickListener is used without a null check, so it must be set before
                // image or file rows can be tapped.
                replyItemClickListener.imageClick((ImageChatMessage) chatPostMessage);
            } else if (chatPostMessage instanceof FileTransferChatMessage){
                replyItemClickListener.fileCLick((FileTransferChatMessage) chatPostMessage);
            } else if (chatPostMessage instanceof VoiceChatMessage){
                final VoiceChatMessage voiceChatMessage = (VoiceChatMessage) chatPostMessage;
                // Voice taps toggle playback: a playing message is stopped and marked not playing,
                // and any other message asks for storage permissions and then plays.
                if (voiceChatMessage.playing) {
                    AudioRecord.stopPlaying();
                    voiceChatMessage.playing = false;
                } else {
                    // The storage permissions are requested on each play tap. Only onGranted leads
                    // to playVoice; a denial shows the permission dialog for the write permission.
                    AndPermission.with(context).runtime()
                            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .onGranted(permissions -> {
                                //播放
                                playVoice(holder, voiceChatMessage);
                            }).onDenied(permissions -> KeyboardUtil.showPermissionDialog(context, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                            .start();
                }
            }
        });

        return holder;
    }
    
    /**
     * Playback does not start while a VoIP meeting is being handled, in which case a toast is
     * shown, or while the voice media is still downloading. Otherwise the playing flag is set
     * before AudioRecord.playAudio, so a rebind during playback already shows the stop icon.
     */
    private void playVoice (ReplyItemViewHolder holder, final VoiceChatMessage voiceChatMessage) {
        if (PhotoStateConfig.isHandlingVoipMeeting()) {
            ToastUtil.showToast(R.string.alert_is_handling_voip_meeting_click_voip);
            return;
        }
        if (MediaCenterNetManager.isDownloading(voiceChatMessage.getMediaId())) {
            return;
        }
        voiceChatMessage.playing = true;
        AudioRecord.playAudio(context, voiceChatMessage, new VoicePlayListener() {
            @Override
            public void start() {
                // View.post runs the icon change on the UI thread, whichever thread AudioRecord
                // uses for this callback.
                holder.voiceText.post(() -> holder.voiceText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context,R.mipmap.icon_bing_voice_stop),null,null,null));
            }

            @Override
            public void stop(VoiceMedia voiceMedia) {
                holder.voiceText.post(() -> holder.voiceText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context,R.mipmap.icon_bing_voice_play),null,null,null));
                // The stop broadcast is sent only when the stopped media is a VoiceChatMessage.
                if (voiceMedia instanceof VoiceChatMessage) {
                    BingDetailFragment.sendStopVoiceBroadcast((VoiceChatMessage) voiceMedia);
                }
            }
        });
    }

    /**
     * A confirm message only switches the row to the BING_CONFIRM group; no text is written to
     * confirmText here.
     */
    private void bindBingConfirm(BingConfirmChatMessage confirmChatMessage, ReplyItemViewHolder holder) {
        holder.bindMessage(ITEM_TYPE.BING_CONFIRM, confirmChatMessage);

    }

    private void bindFile(FileTransferChatMessage msg, ReplyItemViewHolder holder) {
        // The icon is chosen from the file message, and the byte size is formatted by ChatSaveUtil
        // for the second line.
        holder.flagIcon.setImageResource(FileIconHelper.getFileIconResId(msg));
        holder.titleText.setText(msg.name);
        holder.contentText.setText(ChatSaveUtil.formatFileSize(msg.size));
    }

    private void bindImage(ImageChatMessage imageChatMessage, ReplyItemViewHolder holder) {

        // GIF images load into the GifImageView together with its tag image, while other images
        // load into the plain image view. Both paths go through ImageChatHelper.
        if (imageChatMessage.isGif) {
            holder.bindMessage(ITEM_TYPE.GIF, imageChatMessage);
            //绑定gif
            holder.gifImage.setTag(imageChatMessage.deliveryId);
            ImageChatHelper.loadGif(context, holder.gifImage, holder.gifTagImage, imageChatMessage);

        } else {
            //绑定图片
            holder.bindMessage(ITEM_TYPE.IMAGE, imageChatMessage);
            ImageChatHelper.loadImage(imageChatMessage, holder.imageMessage);
        }
    }

    private void bindShare(ReplyItemViewHolder viewHolder, final ShareChatMessage shareChatMessage){
        // The cover URL is taken from the share content and shown in flagIcon, with image options
        // built from default_link.
        ImageCacheHelper.displayImage(ArticleOpenHelper.getCoverUrl(shareChatMessage.getContent()), viewHolder.flagIcon , ImageCacheHelper.getDefaultOptions(R.mipmap.default_link));
        // With a title, the title goes on the first line and the URL on the second. Without one,
        // the URL moves to the first line and the second is cleared. For example, an empty title
        // with url "u" shows "u" and "".
        if(!TextUtils.isEmpty(shareChatMessage.getContent().title)) {
            viewHolder.titleText.setText(shareChatMessage.getContent().title);
            viewHolder.contentText.setText(shareChatMessage.getContent().url);
        } else {
            viewHolder.titleText.setText(shareChatMessage.getContent().url);
            viewHolder.contentText.setText("");
        }
    }

    private void bindSticker(StickerChatMessage stickerChatMessage, ReplyItemViewHolder holder) {
        stickerChatMessage.isGif();
        holder.bindMessage(ITEM_TYPE.STICKER, stickerChatMessage);
        ImageChatHelper.loadSticker(stickerChatMessage, holder.stickerMessage);

    }

    private void bindText(TextChatMessage textChatMessage, ReplyItemViewHolder holder) {
        holder.bindMessage(ITEM_TYPE.TEXT, textChatMessage);
        // ChatUtil parses the raw text into a SpannableString that is bound to textMessage, and
        // the span result replaces any earlier text.
        SpannableString spannableString = ChatUtil.getInstance().parseText(context, "", null, holder.textMessage, textChatMessage.text);
        holder.textMessage.setText(spannableString);
    }

    private void bindVoice(VoiceChatMessage voiceChatMessage, ReplyItemViewHolder holder) {
        holder.bindMessage(ITEM_TYPE.VOICE , voiceChatMessage);
        // The duration is shown with a trailing double quote, so a duration of 12 reads as 12".
        holder.voiceText.setText(voiceChatMessage.duration + "\"");
        // The icon follows the message's playing flag, so a recycled row shows stop only for the
        // message that is actually playing.
        if (voiceChatMessage.playing) {
            holder.voiceText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context,R.mipmap.icon_bing_voice_stop),null,null,null);
        } else {
            holder.voiceText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context,R.mipmap.icon_bing_voice_play),null,null,null);
        }
    }

    /**
     * Set through setReplyItemClickListener; content taps on image and file rows call it directly.
     */
    private ReplyItemClickListener replyItemClickListener;

    /**
     * Copied into each holder when it is created, and from there into the send status view of the
     * current user's messages.
     */
    private ReSendListener reSendListener;

    public void setReSendListener(ReSendListener reSendListener) {
        this.reSendListener = reSendListener;
    }

    public void setReplyItemClickListener(ReplyItemClickListener onClickReplyItem) {
        this.replyItemClickListener = onClickReplyItem;
    }

    //设置长按事件
    private void setLongClickListeners(ReplyItemViewHolder holder) {
        holder.contentText.setOnLongClickListener(v -> {
            onHandleClickListener.onLongClick(holder.getRealPosition());
            return true;
        });

        holder.rootLayout.setOnLongClickListener(v -> {
            onHandleClickListener.onLongClick(holder.getRealPosition());
            return true;
        });

        holder.contentLayout.setOnLongClickListener(v -> {
            onHandleClickListener.onLongClick(holder.getRealPosition());
            return true;
        });

        holder.textMessage.setOnLongClickListener(v -> {
            onHandleClickListener.onLongClick(holder.getRealPosition());
            return true;
        });

    }

    /**
     * Holds every view of the shared reply layout. bindMessage switches which content group is
     * visible for the message type and sets the send status for messages the current user sent.
     */
    public static class ReplyItemViewHolder extends BaseViewHolder {

        private RelativeLayout rootLayout;
        private ImageView avatar;
        private TextView nameText;
        private TextView timeText;
        private FrameLayout contentLayout;
        private View bottomLine;

        /**
         * Container for the GIF view and its tag image, shown only for the GIF type.
         */
        private FrameLayout gifMessageLayout;

        private TextView confirmText;

        private TextView voiceText;

        private GifImageView gifImage;
        private ImageView gifTagImage;

        private ImageView imageMessage;
        private ImageView stickerMessage;

        private TextView textMessage;

        /**
         * Container for the icon, title and content lines used by the MEDIA group for files and
         * link shares.
         */
        private RelativeLayout otherMessageLayout;
        private ImageView flagIcon;
        private TextView titleText;
        private TextView contentText;

        /**
         * Progress row used by file and image messages; it holds the bar and its percentage text.
         */
        private RelativeLayout fileProgressLayout;
        private ProgressBar progressBar;
        private TextView progressText;

        private TextView infoText;

        private ChatSendStatusView sendStatusView;

        /**
         * Handed to sendStatusView in bindMessage, only for messages sent by the current user.
         */
        private ReSendListener reSendListener;

        public ReplyItemViewHolder(final View itemView) {
            super(itemView);

            rootLayout = itemView.findViewById(R.id.rl_item_root);
            avatar = itemView.findViewById(R.id.chat_left_multipart_avatar);
            // The name, time and title views are looked up with ids from com.jalvevia.nlpcassdk.R,
            // not from the app's own R class.
            nameText = itemView.findViewById(com.jalvevia.nlpcassdk.R.id.tv_name);
            timeText = itemView.findViewById(com.jalvevia.nlpcassdk.R.id.tv_time);

            contentLayout = itemView.findViewById(R.id.fl_content);
            gifMessageLayout = itemView.findViewById(R.id.fl_gif_message);
            confirmText =itemView.findViewById(R.id.tv_confirm);
            voiceText = itemView.findViewById(R.id.tv_bing_voice);

            gifImage = itemView.findViewById(R.id.iv_gif);
            gifTagImage = itemView.findViewById(R.id.iv_tag_gif);

            imageMessage = itemView.findViewById(R.id.iv_image_message);

            stickerMessage = itemView.findViewById(R.id.iv_sticker_message);

            textMessage = itemView.findViewById(R.id.tv_text_message);

            otherMessageLayout = itemView.findViewById(R.id.rl_other_message);

            flagIcon = itemView.findViewById(R.id.tv_icon_flag);
            titleText = itemView.findViewById(com.jalvevia.nlpcassdk.R.id.tv_title);
            contentText = itemView.findViewById(R.id.tv_content);

            fileProgressLayout = itemView.findViewById(R.id.rl_file_progress);
            progressBar = itemView.findViewById(R.id.pb_progress);
            progressText = itemView.findViewById(R.id.tv_progress);

            infoText = itemView.findViewById(R.id.tv_info);

            sendStatusView = itemView.findViewById(R.id.chat_send_status);

            bottomLine = itemView.findViewById(R.id.v_bottom_line);
        }

        /**
         * Shows the progress row and infoText for a file. The bar and its percentage appear only
         * while the file is SENDING with chat status Sending, or while it is DOWNLOADING. For
         * example, SENDING with Sending at 40 shows the bar at 40 and "40%", while SENDING with
         * any other chat status hides both.
         */
        public void showFileProgress(FileTransferChatMessage msg) {
            fileProgressLayout.setVisibility(View.VISIBLE);

            infoText.setVisibility(View.VISIBLE);

            if ((msg.fileStatus.equals(FileStatus.SENDING) && msg.chatStatus.equals(ChatStatus.Sending)) || msg.fileStatus.equals(FileStatus.DOWNLOADING)) {
                progressBar.setVisibility(View.VISIBLE);
                progressText.setVisibility(View.VISIBLE);
                progressBar.setProgress(msg.progress);
                progressText.setText(msg.progress + "%");
            } else {
                progressBar.setVisibility(View.GONE);
                progressText.setVisibility(View.GONE);
            }
        }


        /**
         * Applies the same visibility rule as showFileProgress to an image message; it is called
         * for both the IMAGE and GIF types.
         */
        public void showImageProgress(ImageChatMessage msg) {
            fileProgressLayout.setVisibility(View.VISIBLE);

            infoText.setVisibility(View.VISIBLE);

            if ((msg.fileStatus.equals(FileStatus.SENDING) && msg.chatStatus.equals(ChatStatus.Sending)) || msg.fileStatus.equals(FileStatus.DOWNLOADING)) {
                progressBar.setVisibility(View.VISIBLE);
                progressText.setVisibility(View.VISIBLE);
                progressBar.setProgress(msg.progress);
                progressText.setText(msg.progress + "%");
            } else {
                progressBar.setVisibility(View.GONE);
                progressText.setVisibility(View.GONE);
            }
        }

        /*
            根据 消息类型，显示不同的 布局
         */
        public void bindMessage(ITEM_TYPE messageType, ChatPostMessage msg) {
            // Only messages the current user sent show the send status view and get the resend
            // listener; all others hide the status.
            if (User.isCurrentUser(BaseApplicationLike.baseContext, msg.from)) {
                sendStatusView.setVisibility(View.VISIBLE);
                sendStatusView.setChatPostMessage(msg);
                sendStatusView.setReSendListener(reSendListener);
            } else {
                sendStatusView.hideStatus();
            }

            // Every branch sets all seven content views, showing one and hiding six, because a
            // recycled row may still show the group of a different type.
            if (ITEM_TYPE.IMAGE == messageType) {
                imageMessage.setVisibility(View.VISIBLE);
                textMessage.setVisibility(View.GONE);
                otherMessageLayout.setVisibility(View.GONE);
                gifMessageLayout.setVisibility(View.GONE);
                confirmText.setVisibility(View.GONE);
                voiceText.setVisibility(View.GONE);
                stickerMessage.setVisibility(View.GONE);
                showImageProgress((ImageChatMessage) msg);
            } else if (ITEM_TYPE.STICKER == messageType) {
                imageMessage.setVisibility(View.GONE);
                textMessage.setVisibility(View.GONE);
                otherMessageLayout.setVisibility(View.GONE);
                gifMessageLayout.setVisibility(View.GONE);
                confirmText.setVisibility(View.GONE);
                voiceText.setVisibility(View.GONE);
                stickerMessage.setVisibility(View.VISIBLE);
                fileProgressLayout.setVisibility(View.GONE);
            } else if (ITEM_TYPE.TEXT == messageType) {
                textMessage.setVisibility(View.VISIBLE);
                imageMessage.setVisibility(View.GONE);
                otherMessageLayout.setVisibility(View.GONE);
                gifMessageLayout.setVisibility(View.GONE);
                confirmText.setVisibility(View.GONE);
                voiceText.setVisibility(View.GONE);
                stickerMessage.setVisibility(View.GONE);
                fileProgressLayout.setVisibility(View.GONE);
                infoText.setVisibility(View.GONE);
            } else if (ITEM_TYPE.GIF == messageType) {
                gifMessageLayout.setVisibility(View.VISIBLE);
                textMessage.setVisibility(View.GONE);
                imageMessage.setVisibility(View.GONE);
                otherMessageLayout.setVisibility(View.GONE);
                confirmText.setVisibility(View.GONE);
                voiceText.setVisibility(View.GONE);
                stickerMessage.setVisibility(View.GONE);
                showImageProgress((ImageChatMessage) msg);
            } else if (ITEM_TYPE.VOICE == messageType) {
                voiceText.setVisibility(View.VISIBLE);
                gifMessageLayout.setVisibility(View.GONE);
                textMessage.setVisibility(View.GONE);
                imageMessage.setVisibility(View.GONE);
                otherMessageLayout.setVisibility(View.GONE);
                confirmText.setVisibility(View.GONE);
                stickerMessage.setVisibility(View.GONE);
                fileProgressLayout.setVisibility(View.GONE);
                infoText.setVisibility(View.GONE);
            } else if (ITEM_TYPE.BING_CONFIRM == messageType) {
                confirmText.setVisibility(View.VISIBLE);
                voiceText.setVisibility(View.GONE);
                gifMessageLayout.setVisibility(View.GONE);
                textMessage.setVisibility(View.GONE);
                imageMessage.setVisibility(View.GONE);
                otherMessageLayout.setVisibility(View.GONE);
                stickerMessage.setVisibility(View.GONE);
                fileProgressLayout.setVisibility(View.GONE);
                infoText.setVisibility(View.GONE);
            } else if (ITEM_TYPE.MEDIA == messageType) {
                otherMessageLayout.setVisibility(View.VISIBLE);
                imageMessage.setVisibility(View.GONE);
                textMessage.setVisibility(View.GONE);
                gifMessageLayout.setVisibility(View.GONE);
                confirmText.setVisibility(View.GONE);
                voiceText.setVisibility(View.GONE);
                stickerMessage.setVisibility(View.GONE);
                // Within MEDIA, files show their progress row, while link shares and other
                // messages hide both the progress row and infoText.
                if (msg instanceof FileTransferChatMessage) {
                    showFileProgress((FileTransferChatMessage) msg);
                } else {
                    fileProgressLayout.setVisibility(View.GONE);
                    infoText.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Takes effect from the next bindMessage call, which passes this listener on to the status
         * view.
         */
        public void setReSendListener(ReSendListener reSendListener) {
            this.reSendListener = reSendListener;
        }
    }

    /**
     * Names the content group that bindMessage shows. Each value is chosen in the adapter's
     * convert from the message class.
     */
    private enum ITEM_TYPE {
        IMAGE, GIF, TEXT, MEDIA , VOICE , BING_CONFIRM,STICKER
    }

    /**
     * Implemented by the adapter's owner; it receives the current position of the row whose
     * content was long-pressed.
     */
    public interface OnHandleClickListener{
        void onLongClick(int position);
    }
}
