/*
 * Lists hyperlinks and file attachments added to a post being written, shows each attachment's
 * upload progress, and lets the user delete, cancel or retry items. onBindViewHolder sets the
 * title, then puts each row into one of three visibility states (sent, sending, failed) through
 * the show helpers, based on the item type and the attachment's fileStatus. onCreateViewHolder
 * wires four click handlers for each row. Delete and cancel remove entries from the shared follows
 * list and refresh everything with notifyDataSetChanged. Row taps and retry go to listeners that
 * must be set through setItemClickListener and setReUploadListener before use.
 */
package com.selnotro.atwork.modules.bing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.api.sdk.upload.MediaCenterNetManager;
import com.selnotro.atwork.modules.file.util.FileIconHelper;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingAttachment;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingHyperlink;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingMediaFollow;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.modules.bing.listener.BingMediaAttachItemClickListener;
import com.selnotro.atwork.modules.bing.listener.OnReUploadListener;
import com.selnotro.atwork.utils.ChatSaveUtil;
import com.selnotro.atwork.utils.ImageCacheHelper;

import java.util.List;

public class BingMediaUploadAdapter extends RecyclerView.Adapter {

    private final LayoutInflater inflater;

    /**
     * This is the caller's own list, so removals by the delete and cancel handlers also change it
     * for the caller.
     */
    private List<BingMediaFollow> follows;

    private BingMediaAttachItemClickListener itemClickListener;

    /**
     * Called when the user taps retry on an attachment row; null until setReUploadListener is
     * called.
     */
    private OnReUploadListener reUploadListener;

    /**
     * Kept so the cancel handler can build a MediaCenterNetManager.
     */
    public Context context;

    public BingMediaUploadAdapter(Context context, List<BingMediaFollow> follows) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        this.follows = follows;
    }

    /**
     * Leaves only the delete button in the status area; used for every hyperlink and for
     * attachments that finished sending.
     */
    private void showSentState(UploadViewHolder uploadViewHolder) {
        uploadViewHolder.uploadProgress.setVisibility(View.GONE);
        uploadViewHolder.progressText.setVisibility(View.GONE);
        uploadViewHolder.failedInfoText.setVisibility(View.GONE);
        uploadViewHolder.reUploadText.setVisibility(View.GONE);
        uploadViewHolder.deleteButton.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the failure text and the retry link, and hides delete and progress.
     */
    private void showSendFailedState(UploadViewHolder uploadViewHolder) {
        uploadViewHolder.failedInfoText.setVisibility(View.VISIBLE);
        uploadViewHolder.reUploadText.setVisibility(View.VISIBLE);
        uploadViewHolder.deleteButton.setVisibility(View.GONE);
        uploadViewHolder.uploadProgress.setVisibility(View.GONE);
        uploadViewHolder.progressText.setVisibility(View.GONE);
    }

    /**
     * Shows the bar, the percentage and failedInfoText, which onBindViewHolder relabels as cancel
     * in this state.
     */
    private void showSendingState(UploadViewHolder uploadViewHolder) {
        uploadViewHolder.uploadProgress.setVisibility(View.VISIBLE);
        uploadViewHolder.progressText.setVisibility(View.VISIBLE);
        uploadViewHolder.failedInfoText.setVisibility(View.VISIBLE);
        uploadViewHolder.reUploadText.setVisibility(View.GONE);
        uploadViewHolder.deleteButton.setVisibility(View.GONE);
    }

    public void setItemClickListener(BingMediaAttachItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return follows.size();
    }

    public void setReUploadListener(OnReUploadListener reUploadListener) {
        this.reUploadListener = reUploadListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UploadViewHolder uploadViewHolder = (UploadViewHolder) holder;

        BingMediaFollow bingMediaFollow = follows.get(position);

        uploadViewHolder.titleText.setText(bingMediaFollow.getTitle());
        if (StringUtils.isBlank(bingMediaFollow.getTitle())) {
            uploadViewHolder.titleText.setVisibility(View.GONE);

        } else {
            uploadViewHolder.titleText.setVisibility(View.VISIBLE);
        }

        // Links are not uploaded, so they always appear in the sent state.
        if (bingMediaFollow instanceof BingHyperlink) {
            BingHyperlink bingHyperlink = (BingHyperlink) bingMediaFollow;

            ImageCacheHelper.displayImage(bingHyperlink.coverUrl, uploadViewHolder.coverImage, ImageCacheHelper.getDefaultImageOptions(R.mipmap.default_link));

            showSentState(uploadViewHolder);

            // A blank content falls back to the link's url.
            String content = bingMediaFollow.getContent();
            if (StringUtils.isBlank(content)) {
                content = bingHyperlink.url;
            }

            uploadViewHolder.contentText.setText(content);

        } else if (bingMediaFollow instanceof BingAttachment) {
            BingAttachment bingAttachment = (BingAttachment) bingMediaFollow;

            uploadViewHolder.coverImage.setImageResource(FileIconHelper.getFileIconResId(bingAttachment.getFileType()));
            uploadViewHolder.contentText.setText(ChatSaveUtil.formatFileSize(bingAttachment.size));

            // Only SENDED, SENDING and SEND_FAIL are handled; any other status leaves the row's
            // visibility unchanged.
            if (FileStatus.SENDED == bingAttachment.fileStatus) {
               showSentState(uploadViewHolder);

            } else if (FileStatus.SENDING == bingAttachment.fileStatus) {
                showSendingState(uploadViewHolder);

                // The same view shows the failure message in the failed state, so its text is set
                // on every bind.
                uploadViewHolder.failedInfoText.setText(R.string.cancel);

                // A progress of 65 gives a bar at 65 and the text "65%".
                uploadViewHolder.uploadProgress.setProgress(bingAttachment.progress);
                uploadViewHolder.progressText.setText(bingAttachment.progress + "%");

            } else if (FileStatus.SEND_FAIL == bingAttachment.fileStatus) {
                showSendFailedState(uploadViewHolder);

                // The failed state reuses failedInfoText as the failure message.
                uploadViewHolder.failedInfoText.setText(R.string.fail_upload);
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_new_bing_media_attach, parent, false);

        UploadViewHolder uploadViewHolder = new UploadViewHolder(view);
        // Returns early when the row has no adapter position, for example during its removal
        // animation. Otherwise it removes by index and redraws the whole list.
        uploadViewHolder.deleteButton.setOnClickListener(v -> {
            int position = uploadViewHolder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }

            follows.remove(position);
            notifyDataSetChanged();
        });

        // while sending, this text acts as the cancel button
        uploadViewHolder.failedInfoText.setOnClickListener(v -> {
            MediaCenterNetManager mediaCenterNetWorkHelper = new MediaCenterNetManager(context);

            // This handler runs in both the sending and the failed state, because the same view is
            // tapped in each. The cast assumes an attachment; link rows never show this view.
            int position = uploadViewHolder.getAdapterPosition();

            BingMediaFollow bingMediaFollow = follows.get(position);
            BingAttachment uploadItem = (BingAttachment) bingMediaFollow;

            // The item is marked failed with progress 0, its upload is cancelled by localId, and
            // then it is removed from the list by reference.
            uploadItem.fileStatus = FileStatus.SEND_FAIL;
            uploadItem.progress = 0;

            MediaCenterNetManager.cancelUpload(uploadItem.localId);

            follows.remove(bingMediaFollow);
            notifyDataSetChanged();
        });

        // A tap on the row body opens the item: links go to linkClick, images and GIFs to
        // imageClick, and other files to fileClick.
        uploadViewHolder.rootLayout.setOnClickListener(v -> {
            int position = uploadViewHolder.getAdapterPosition();

            BingMediaFollow bingMediaFollow = follows.get(position);
            if (bingMediaFollow instanceof BingHyperlink) {
                itemClickListener.linkClick((BingHyperlink) bingMediaFollow);

            } else if (bingMediaFollow instanceof BingAttachment) {
                BingAttachment attachment = (BingAttachment) bingMediaFollow;
                if (attachment.isImageOrGif()) {
                    itemClickListener.imageClick(attachment);

                } else {
                    itemClickListener.fileClick(attachment);
                }
            }
        });

        // Retry applies only to attachments; link rows never show this view because they always
        // stay in the sent state.
        uploadViewHolder.reUploadText.setOnClickListener(v -> {
            int position = uploadViewHolder.getAdapterPosition();

            BingMediaFollow bingMediaFollow = follows.get(position);
            if (bingMediaFollow instanceof  BingAttachment) {
                BingAttachment attachment = (BingAttachment) bingMediaFollow;
                reUploadListener.reUpload(attachment);
            }
        });

        return uploadViewHolder;
    }


    /**
     * Caches the row's child views, including the root layout that takes the open-item tap.
     */
    private static class UploadViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rootLayout;

        public ImageView coverImage;

        public TextView titleText;
        public TextView contentText;
        public ProgressBar uploadProgress;
        public TextView failedInfoText;
        public TextView reUploadText;

        public ImageView deleteButton;

        public TextView progressText;

        public UploadViewHolder(View itemView) {
            super(itemView);

            this.rootLayout = itemView.findViewById(R.id.rl_root);

            this.coverImage = itemView.findViewById(R.id.iv_cover);
            this.titleText = itemView.findViewById(com.jalvevia.nlpcassdk.R.id.tv_title);
            this.contentText = itemView.findViewById(R.id.tv_content);
            this.uploadProgress = itemView.findViewById(R.id.pb_progress);
            this.failedInfoText = itemView.findViewById(R.id.tv_failed_upload_info);
            this.deleteButton = itemView.findViewById(R.id.iv_delete);
            this.progressText = itemView.findViewById(R.id.tv_progress);
            this.reUploadText = itemView.findViewById(R.id.tv_re_upload);
        }
    }

}
