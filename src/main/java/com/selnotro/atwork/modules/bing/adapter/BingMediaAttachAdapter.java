/*
 * Shows follow-up items, each either a hyperlink or a file attachment, as rows in a RecyclerView
 * and passes row taps to a listener. onCreateViewHolder inflates the same row layout for every
 * item and attaches one click handler that looks up the item at the row's current adapter
 * position. onBindViewHolder fills the title, then hands off to bindHyperlink or bindAttachment by
 * the item's runtime type. The constructor keeps the caller's list itself, so later changes to it
 * show only after the caller notifies the adapter. setItemClickListener has to be called before
 * any row is tapped, because the click handler calls the listener directly.
 */
package com.selnotro.atwork.modules.bing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.modules.file.util.FileIconHelper;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingAttachment;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingHyperlink;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingMediaFollow;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileStatus;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.modules.bing.listener.BingMediaAttachItemClickListener;
import com.selnotro.atwork.utils.ChatSaveUtil;
import com.selnotro.atwork.utils.ImageCacheHelper;

import java.util.List;

public class BingMediaAttachAdapter extends RecyclerView.Adapter {

    /**
     * Created once from the constructor's context and reused for every row.
     */
    private final LayoutInflater inflater;

    /**
     * Items in display order; adapter positions index straight into this list.
     */
    private List<BingMediaFollow> follows;
    /**
     * When true, attachment rows hide the progress bar, the percentage and the status label
     * whatever the file status is; set only in the constructor.
     */
    private boolean hideStatus;

    /**
     * Receives link, image and file taps; stays null until setItemClickListener is called.
     */
    private BingMediaAttachItemClickListener itemClickListener;


    public BingMediaAttachAdapter(Context context, List<BingMediaFollow> follows, boolean hideStatus) {
        this.inflater = LayoutInflater.from(context);

        this.follows = follows;
        this.hideStatus = hideStatus;
    }

    /**
     * The icon comes from the attachment's file type and the content line shows its formatted
     * size. DOWNLOADED, NOT_DOWNLOAD and DOWNLOAD_FAIL show only a status label, while DOWNLOADING
     * shows the bar, the percentage and a label. Any other status leaves the three status views as
     * they are.
     */
    private void bindAttachment(DownloadViewHolder holder, BingAttachment attachment) {
        holder.coverImage.setImageResource(FileIconHelper.getFileIconResId(attachment.getFileType()));
        holder.contentText.setText(ChatSaveUtil.formatFileSize(attachment.size));

        if (hideStatus) {
            setStatusVisibility(holder, View.GONE);

        } else {
            if (FileStatus.DOWNLOADED == attachment.fileStatus) {
                showStatusText(holder);
                holder.statusText.setText(R.string.file_transfer_status_downloaded);

            } else if (FileStatus.NOT_DOWNLOAD == attachment.fileStatus) {
                showStatusText(holder);
                holder.statusText.setText(R.string.file_transfer_status_not_download);

            } else if (FileStatus.DOWNLOAD_FAIL == attachment.fileStatus) {
                showStatusText(holder);
                holder.statusText.setText(R.string.file_transfer_status_download_fail);

            } else if (FileStatus.DOWNLOADING == attachment.fileStatus) {
                // Progress feeds both the bar and the text, so a progress of 42 gives a bar at 42
                // and the text "42%".
                setStatusVisibility(holder, View.VISIBLE);
                holder.progressBar.setProgress(attachment.getProgress());
                holder.progressText.setText(attachment.getProgress() + "%");
                holder.statusText.setText(R.string.file_transfer_status_downloading);
            }
        }
    }

    /**
     * The cover loads from coverUrl, with default_link passed in the default image options. A
     * blank content falls back to the raw url. Links have no transfer state, so the whole status
     * area is hidden.
     */
    private void bindHyperlink(DownloadViewHolder holder, BingHyperlink hyperlink) {
        ImageCacheHelper.displayImage(hyperlink.coverUrl, holder.coverImage, ImageCacheHelper.getDefaultImageOptions(R.mipmap.default_link));

        String content = hyperlink.getContent();
        if (StringUtils.isBlank(content)) {
            content = hyperlink.url;
        }
        holder.contentText.setText(content);

        setStatusVisibility(holder, View.GONE);
    }

    /**
     * Used for the settled download states: the progress views are hidden so that only the status
     * label is left.
     */
    private void showStatusText(DownloadViewHolder holder) {
        holder.progressBar.setVisibility(View.GONE);
        holder.progressText.setVisibility(View.GONE);
        holder.statusText.setVisibility(View.VISIBLE);
    }

    /**
     * Applies one visibility to the bar, the percentage and the label together.
     */
    private void setStatusVisibility(DownloadViewHolder holder,int visibility) {
        holder.progressBar.setVisibility(visibility);
        holder.progressText.setVisibility(visibility);
        holder.statusText.setVisibility(visibility);
    }

    public void setItemClickListener(BingMediaAttachItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // follows must not be null, since its size is read directly.
        return follows.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DownloadViewHolder downloadViewHolder = (DownloadViewHolder) holder;

        BingMediaFollow bingMediaFollow = follows.get(position);

        // The title is set even when blank and then hidden, so a blank title takes no space in the
        // row.
        downloadViewHolder.titleText.setText(bingMediaFollow.getTitle());
        if (StringUtils.isBlank(bingMediaFollow.getTitle())) {
            downloadViewHolder.titleText.setVisibility(View.GONE);

        } else {
            downloadViewHolder.titleText.setVisibility(View.VISIBLE);
        }

        // An item that is neither type gets only its title bound.
        if (bingMediaFollow instanceof BingHyperlink) {
            bindHyperlink(downloadViewHolder, (BingHyperlink) bingMediaFollow);
        } else if (bingMediaFollow instanceof BingAttachment) {
            bindAttachment(downloadViewHolder, (BingAttachment) bingMediaFollow);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every item uses this one layout; viewType is not read.
        View view = inflater.inflate(R.layout.item_detail_bing_media_attach, parent, false);

        DownloadViewHolder downloadViewHolder = new DownloadViewHolder(view);
        view.setOnClickListener(v -> {
            // The position is read when the tap happens, not when the row is bound, so it matches
            // the row's current item after the list changes.
            int position = downloadViewHolder.getAdapterPosition();

            BingMediaFollow bingMediaFollow = follows.get(position);
            if (bingMediaFollow instanceof BingHyperlink) {
               // Hyperlinks go to linkClick; attachments are split below into images or GIFs and
               // other files.
               itemClickListener.linkClick((BingHyperlink) bingMediaFollow);

            } else  if (bingMediaFollow instanceof BingAttachment) {
                BingAttachment attachment = (BingAttachment) bingMediaFollow;
                if (attachment.isImageOrGif()) {
                    itemClickListener.imageClick((BingAttachment) bingMediaFollow);

                } else {
                    itemClickListener.fileClick((BingAttachment) bingMediaFollow);
                }
            }
        });

        return downloadViewHolder;
    }


    /**
     * Caches the row's child views so each bind skips the findViewById lookups.
     */
    private static class DownloadViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverImage;

        public TextView titleText;
        public TextView contentText;
        public ProgressBar progressBar;
        public TextView statusText;
        public TextView progressText;

        public DownloadViewHolder(View itemView) {
            super(itemView);

            this.coverImage = itemView.findViewById(R.id.iv_cover);
            // The title id is resolved through a different package's R class from the other ids.
            this.titleText = itemView.findViewById(com.jalvevia.nlpcassdk.R.id.tv_title);
            this.contentText = itemView.findViewById(R.id.tv_content);
            this.progressBar = itemView.findViewById(R.id.pb_progress);
            this.statusText = itemView.findViewById(R.id.tv_download_status);
            this.progressText = itemView.findViewById(R.id.tv_progress);
        }
    }

}
