/*
 * Lists a sequence of chat messages in a RecyclerView with one row layout that carries sender
 * name, time, avatar and a content area. onBindViewHolder fills these shared fields, then
 * dispatches on the message's class to a bind method that fills the matching content views.
 * showContentType on the holder makes one content area visible and hides the rest. Images, text,
 * stickers and voice each have their own area, while files, shares and micro videos share the
 * MEDIA area of icon, title and content line. Clicks on the content area go to
 * OnHandleClickListener with the holder's adapter position.
 */
package com.selnotro.atwork.modules.chat.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.modules.file.util.FileIconHelper;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MicroVideoChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.StickerChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceChatMessage;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.manager.EmployeeManager;
import com.selnotro.atwork.modules.chat.util.ArticleOpenHelper;
import com.selnotro.atwork.modules.chat.util.ChatUtil;
import com.selnotro.atwork.utils.AvatarLoader;
import com.selnotro.atwork.utils.ChatSaveUtil;
import com.selnotro.atwork.utils.DateFormatUtils;
import com.selnotro.atwork.utils.ImageCacheHelper;
import com.selnotro.atwork.utils.ImageChatHelper;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * 多文本消息
 */
public class MultipartMessageAdapter extends RecyclerView.Adapter {

    private Context context;

    private final LayoutInflater inflater;

    /**
     * The list is held by reference; getItemCount, binding and the avatar grouping all read it
     * directly.
     */
    private List<ChatPostMessage> messages;

    private OnHandleClickListener listener;

    public MultipartMessageAdapter(Context context, List<ChatPostMessage> list, OnHandleClickListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.messages = list;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // A null entry is skipped entirely, so the holder keeps showing whatever it displayed
        // before.
        ChatPostMessage message =messages.get(position);
        if(message != null){
            MessageViewHolder viewHolder = (MessageViewHolder) holder;
            // The discussion-specific name is used when it is not blank; otherwise mMyName is
            // shown.
            if (!StringUtils.isBlank(message.mMyNameInDiscussion)) {
                viewHolder.tvName.setText(message.mMyNameInDiscussion);
            } else {
                viewHolder.tvName.setText(message.mMyName);
            }
            viewHolder.tvTime.setText(DateFormatUtils.formatTime(BaseApplicationLike.baseContext, message.deliveryTime));
            //  处理用户头像
            bindAvatar(viewHolder, message, position);

            // The last row drops its divider and shows the end marker as INVISIBLE, which keeps
            // its space. On every other row the marker is GONE and takes no space.
            if (position == (getItemCount() - 1)) {
                viewHolder.vBottomLine.setVisibility(View.GONE);
                viewHolder.vEnd.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.vBottomLine.setVisibility(View.VISIBLE);
                viewHolder.vEnd.setVisibility(View.GONE);
            }

            // The checks run in this order. A message matching none of the first four falls into
            // the MEDIA area, which only file, link share, org invite share and micro video
            // messages fill.
            if (message instanceof ImageChatMessage) {
                final ImageChatMessage fileMessage = (ImageChatMessage) message;
                bindImage(fileMessage, viewHolder);

            } else if (message instanceof TextChatMessage) {
                TextChatMessage textMessage = (TextChatMessage) message;
                bindText(textMessage, viewHolder);

            } else if (message instanceof StickerChatMessage) {
                StickerChatMessage stickerChatMessage = (StickerChatMessage) message;
                bindSticker(stickerChatMessage, viewHolder);
            } else if (message instanceof VoiceChatMessage) {
                VoiceChatMessage voiceChatMessage = (VoiceChatMessage) message;
                bindVoice(voiceChatMessage, viewHolder);
            } else {
                // The MEDIA area is shown before the subtype check, so share types other than link
                // and org invite display the area without touching its icon, title or content.
                viewHolder.showContentType(ContentType.MEDIA);
                if (message instanceof FileTransferChatMessage) {
                    FileTransferChatMessage fileTransferChatMessage = (FileTransferChatMessage) message;
                    bindFileTransfer(fileTransferChatMessage, viewHolder);
                }else if (message instanceof ShareChatMessage) {
                    ShareChatMessage shareChatMessage = (ShareChatMessage) message;
                    // The share type is compared case-insensitively against the enum constant
                    // names.
                    if (ShareChatMessage.ShareType.Link.toString().equalsIgnoreCase(shareChatMessage.getShareType())) {
                        bindLinkShare(viewHolder, shareChatMessage);

                    } else if (ShareChatMessage.ShareType.OrgInviteBody.toString().equalsIgnoreCase(shareChatMessage.getShareType())) {
                        bindOrgInvite(viewHolder, shareChatMessage);
                    }
                } else if (message instanceof MicroVideoChatMessage) {
                    MicroVideoChatMessage microVideoChatMessage = (MicroVideoChatMessage) message;

                    bindMicroVideo(microVideoChatMessage, viewHolder);
                }
            }
        }

    }

    private void bindAvatar(MessageViewHolder holder, ChatPostMessage chatPostMessage, int position) {
        // A missing previous entry counts as a different sender. When present, its sender must be non-null.
        ChatPostMessage previous = position > 0 ? messages.get(position - 1) : null;
        // For example, senders A, A, B at positions 0, 1, 2 show the avatar at 0, hide it at 1 and
        // show it again at 2. Hiding uses INVISIBLE, so the avatar slot still takes space.
        boolean isSomeone = previous != null && previous.from.equals(chatPostMessage.from);

        if (isSomeone) {
            holder.ivAvatar.setVisibility(View.INVISIBLE);

        } else {
            AvatarLoader.displayUserPhoto(chatPostMessage.mMyAvatar, holder.ivAvatar, true, true);
            holder.ivAvatar.setVisibility(View.VISIBLE);

        }
    }

    private void bindImage(ImageChatMessage fileMessage, MessageViewHolder holder) {
        if (fileMessage.isGif) {
            holder.showContentType(ContentType.GIF);
            // The gif view is tagged with the message's deliveryId before ImageChatHelper loads
            // the gif into it.
            holder.ivGif.setTag(fileMessage.deliveryId);
            // 展示gif图片
            ImageChatHelper.showGif(context, holder.ivGif, holder.ivTagGif, fileMessage);
        } else {
            holder.showContentType(ContentType.IMAGE);
            ImageChatHelper.showImage(fileMessage, holder.ivImage);
        }
    }

    /**
     * Text goes through ChatUtil into a SpannableString instead of being set as plain text.
     */
    private void bindText(TextChatMessage textMessage, MessageViewHolder holder) {
        holder.showContentType(ContentType.TEXT);
        SpannableString contentString = ChatUtil.getInstance()
                .parseText(context, "", null, holder.tvText, textMessage.text);
        holder.tvText.setText(contentString);
    }

    private void bindSticker(StickerChatMessage fileMessage, MessageViewHolder holder) {
        fileMessage.isGif();
        holder.showContentType(ContentType.STICKER);
        // 显示表情
        ImageChatHelper.showSticker(fileMessage, holder.ivSticker);
    }

    private void bindVoice(VoiceChatMessage voiceChatMessage, MessageViewHolder holder) {

        holder.showContentType(ContentType.VOICE);
        // The label is the duration followed by a double quote; for example, 12 becomes 12".
        holder.tvVoice.setText(voiceChatMessage.duration + "\"");

        // The left drawable follows the playing flag: the stop icon while playing, the play icon
        // otherwise. Rebinding after the flag changes swaps it.
        if (voiceChatMessage.playing) {
            holder.tvVoice.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.mipmap.icon_bing_voice_stop), null, null, null);

        } else {
            holder.tvVoice.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.mipmap.icon_bing_voice_play), null, null, null);
        }
    }

    private void bindFileTransfer(FileTransferChatMessage fileTransferChatMessage, MessageViewHolder holder) {

        // The icon resource is picked by FileIconHelper from the message, and the size is
        // formatted for display by ChatSaveUtil.
        int fileIconResource = FileIconHelper.getFileIconResId(fileTransferChatMessage);
        holder.ivIconFlag.setImageResource(fileIconResource);
        holder.tvTitle.setText(fileTransferChatMessage.name);
        holder.tvContent.setText(ChatSaveUtil.formatFileSize(fileTransferChatMessage.size));
    }

    private void bindMicroVideo(MicroVideoChatMessage microVideoChatMessage, MessageViewHolder viewHolder) {
        viewHolder.tvTitle.setText(R.string.video2);
        viewHolder.ivIconFlag.setImageResource(R.mipmap.icon_b_video);
        // The content line is cleared explicitly, so text from a previously bound row does not
        // remain.
        viewHolder.tvContent.setText("");
    }

    private void bindOrgInvite(MessageViewHolder holder, ShareChatMessage shareChatMessage) {
        // The org avatar goes into the icon slot, and EmployeeManager writes the inviter's name
        // into tvTitle.
        AvatarLoader.displayUserPhoto(shareChatMessage.getContent().mOrgAvatar, holder.ivIconFlag, false, false);
        if (!TextUtils.isEmpty(shareChatMessage.getContent().mOrgName)) {
            holder.tvContent.setText(shareChatMessage.getContent().mOrgName);
        }


        EmployeeManager.getInstance().setInviterName(shareChatMessage, holder.tvTitle);

        // With a non-empty org name, the content ends up as the invite_you string formatted with
        // that name, replacing the plain name set above.
        if (!TextUtils.isEmpty(shareChatMessage.getContent().mOrgName)) {
            holder.tvContent.setText(context.getString(R.string.invite_you, shareChatMessage.getContent().mOrgName));
        }
    }

    private void bindLinkShare(MessageViewHolder headView, ShareChatMessage shareChatMessage) {
        // The cover image is loaded with default_link as the image shown by the built options.
        ImageCacheHelper.displayImage(ArticleOpenHelper.getCoverUrl(shareChatMessage.getContent()), headView.ivIconFlag, ImageCacheHelper.buildOptions(R.mipmap.default_link));

        // Without a title, the URL moves up into the title and the content line is cleared.
        if (!TextUtils.isEmpty(shareChatMessage.getContent().title)) {
            headView.tvTitle.setText(shareChatMessage.getContent().title);
            headView.tvContent.setText(shareChatMessage.getContent().url);
        } else {
            headView.tvTitle.setText(shareChatMessage.getContent().url);
            headView.tvContent.setText("");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Every row uses this one layout; viewType is not used.
        View view = inflater.inflate(R.layout.item_msg_detail_list, parent, false);
        final MessageViewHolder viewHolder = new MessageViewHolder(view);
        // The position is read at click time through getAdapterPosition, so it follows moves after
        // binding. It can be RecyclerView.NO_POSITION when the holder has no current adapter
        // position.
        viewHolder.flContent.setOnClickListener(v -> listener.onClick(viewHolder.getAdapterPosition(), viewHolder));

        return viewHolder;
    }

    /**
     * Selects which single content area showContentType makes visible.
     */
    private enum ContentType{
      IMAGE,
      GIF,
      TEXT,
      MEDIA,
      VOICE,
      STICKER
    }

    /**
     * Receives the clicked row's adapter position together with its holder.
     */
    public interface OnHandleClickListener{
        void onClick(int position, MessageViewHolder holder);
    }

    /**
     * Every child view is looked up once at construction. All rows share this layout, and the bind
     * methods switch visibility rather than inflating a layout per type.
     */
    public static class MessageViewHolder extends RecyclerView.ViewHolder {
        /**头像*/
        private ImageView ivAvatar;
        /**用户昵称*/
        private TextView tvName;
        /**消息发送时间*/
        private TextView tvTime;
        /**内容区域布局*/
        private FrameLayout flContent;
        /**其他部分布局*/
        private RelativeLayout rlOther;
        /**文件类型对应图标，例如：pdf等*/
        private ImageView ivIconFlag;
        /**各类消息标题*/
        private TextView tvTitle;
        /**各类消息内容*/
        private TextView tvContent;
        /**分割线*/
        private View vBottomLine;
        /**列表末尾布局*/
        private View vEnd;
        /**说话文本*/
        private TextView tvVoice;
        /**动态图片*/
        private FrameLayout flGif;
        private GifImageView ivGif;
        private ImageView ivTagGif;
        /**图片消息*/
        private ImageView ivImage;
        /**贴图消息*/
        private ImageView ivSticker;
        /***文本消息*/
        private TextView tvText;

        public MessageViewHolder(View itemView) {
            super(itemView);
            ivAvatar = (ImageView) itemView.findViewById(R.id.chat_left_multipart_avatar);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            flContent = (FrameLayout)itemView.findViewById(R.id.fl_content);
            flGif = (FrameLayout)itemView.findViewById(R.id.fl_gif_message);
            ivGif = (GifImageView) itemView.findViewById(R.id.iv_gif);
            ivTagGif = (ImageView) itemView.findViewById(R.id.iv_tag_gif);
            ivImage = (ImageView)itemView.findViewById(R.id.iv_image_message);
            ivSticker = (ImageView)itemView.findViewById(R.id.iv_sticker_message);
            tvText = (TextView)itemView.findViewById(R.id.tv_text_message);
            tvVoice = (TextView)itemView.findViewById(R.id.tv_message_voice);
            rlOther = (RelativeLayout)itemView.findViewById(R.id.rl_other_message);
            ivIconFlag = (ImageView)itemView.findViewById(R.id.tv_icon_flag);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvContent = (TextView)itemView.findViewById(R.id.tv_content);
            vBottomLine = itemView.findViewById(R.id.v_bottom_line);
            vEnd = itemView.findViewById(R.id.rl_end);
        }

        public TextView getVoiceText(){
            return tvVoice;
        }

        /**
         * One of six areas ends up VISIBLE and the rest GONE. MEDIA, like any value other than the
         * five named ones, shows rlOther, the area used by files, shares and micro video. GIF
         * shows the flGif container rather than ivGif alone.
         */
        public void showContentType(ContentType contentType){
            if(ContentType.IMAGE == contentType){
                ivImage.setVisibility(View.VISIBLE);
                tvText.setVisibility(View.GONE);
                rlOther.setVisibility(View.GONE);
                flGif.setVisibility(View.GONE);
                ivSticker.setVisibility(View.GONE);
                tvVoice.setVisibility(View.GONE);

            }else if(ContentType.TEXT == contentType){
                tvText.setVisibility(View.VISIBLE);
                ivImage.setVisibility(View.GONE);
                rlOther.setVisibility(View.GONE);
                flGif.setVisibility(View.GONE);
                ivSticker.setVisibility(View.GONE);
                tvVoice.setVisibility(View.GONE);
            }else if(ContentType.GIF == contentType){
                flGif.setVisibility(View.VISIBLE);
                tvText.setVisibility(View.GONE);
                ivImage.setVisibility(View.GONE);
                rlOther.setVisibility(View.GONE);
                ivSticker.setVisibility(View.GONE);
                tvVoice.setVisibility(View.GONE);
            }else if(ContentType.STICKER == contentType){
                ivSticker.setVisibility(View.VISIBLE);
                rlOther.setVisibility(View.GONE);
                ivImage.setVisibility(View.GONE);
                tvText.setVisibility(View.GONE);
                flGif.setVisibility(View.GONE);
                tvVoice.setVisibility(View.GONE);
            }else if(ContentType.VOICE == contentType){
                tvVoice.setVisibility(View.VISIBLE);
                ivSticker.setVisibility(View.GONE);
                rlOther.setVisibility(View.GONE);
                ivImage.setVisibility(View.GONE);
                tvText.setVisibility(View.GONE);
                flGif.setVisibility(View.GONE);
            }else{
                rlOther.setVisibility(View.VISIBLE);
                ivImage.setVisibility(View.GONE);
                tvText.setVisibility(View.GONE);
                flGif.setVisibility(View.GONE);
                ivSticker.setVisibility(View.GONE);
                tvVoice.setVisibility(View.GONE);
            }
        }
    }
}
