/*
 * Draws one selectable media cell: a thumbnail, a checkbox and an overlay that shows a duration
 * for videos or a label for GIFs. Each constructor inflates the same layout into this FrameLayout,
 * so the view fields are ready before any setter runs. setData refreshes the checkbox and the
 * overlay on every call. It reloads the thumbnail only when the file path differs from the last
 * bound item, so rebinding the same item in a recycled list does not reload the image.
 */
package com.selnotro.atwork.modules.image.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.model.file.ImageItem;
import com.selnotro.atwork.infrastructure.model.file.MediaItem;
import com.selnotro.atwork.infrastructure.model.file.VideoItem;
import com.selnotro.atwork.utils.DateFormatUtils;
import com.selnotro.atwork.utils.ImageCacheHelper;

public class MediaSelectItemView extends FrameLayout {
    /**
     * This is the last item whose image was loaded. setData compares against it to skip redundant
     * loads.
     */
    private MediaItem mediaItem;
    private RelativeLayout tagLayout;

    private ImageView mediaImage;
    private CheckBox selectBox;

    private TextView durationText;
    private ImageView videoTagImage;
    private TextView gifTagText;

    public MediaSelectItemView(Context context) {
        super(context);
        initViews(context);
    }

    public MediaSelectItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public MediaSelectItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }


    /**
     * The video and GIF branches set every child's visibility because a recycled cell may still
     * show the previous item's tags. The fallback branch hides only the container, which hides its
     * children along with it.
     */
    private void updateTags(MediaItem mediaItem) {
        if (mediaItem instanceof VideoItem) {
            VideoItem videoItem = (VideoItem) mediaItem;
            tagLayout.setVisibility(VISIBLE);
            gifTagText.setVisibility(GONE);
            videoTagImage.setVisibility(VISIBLE);
            durationText.setVisibility(VISIBLE);
            durationText.setText(DateFormatUtils.formatDuration(videoItem.getDuration()));
        } else if (mediaItem instanceof  ImageItem && ((ImageItem) mediaItem).isGif()) {
            tagLayout.setVisibility(VISIBLE);
            gifTagText.setVisibility(VISIBLE);
            videoTagImage.setVisibility(GONE);
            durationText.setVisibility(GONE);
        } else {
            tagLayout.setVisibility(GONE);
        }
    }

    private void initViews(Context context) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated layout's views directly as children of
        // this FrameLayout.
        View layout = mInflater.inflate(R.layout.item_media_select, this);
        mediaImage = (ImageView) layout.findViewById(R.id.media_item);
        selectBox = (CheckBox) layout.findViewById(R.id.media_select);
        tagLayout = (RelativeLayout) layout.findViewById(R.id.rl_media_tag);


        tagLayout = (RelativeLayout) layout.findViewById(R.id.rl_media_tag);
        videoTagImage = (ImageView) layout.findViewById(R.id.iv_video_tag);
        durationText = (TextView) layout.findViewById(R.id.tv_video_duration);
        gifTagText = (TextView) layout.findViewById(R.id.tv_gif_tag);


    }

    /**
     * Nothing in this class makes the checkbox visible again, so once it is hidden it stays hidden
     * for the cell's lifetime.
     */
    public void setCheckBoxUnShow() {
        selectBox.setVisibility(View.GONE);
    }

    public void setChecked(boolean checked){
        selectBox.setChecked(checked);
    }

    public void setData(MediaItem mediaItem) {

        // A null item leaves the cell showing whatever it showed before.
        if (mediaItem == null) return;
        selectBox.setChecked(mediaItem.isSelected);
        updateTags(mediaItem);
        // If the same path is bound twice, only the checkbox and tags are updated and the image
        // load is skipped. The stored item is also not replaced in that case.
        if (this.mediaItem != null && this.mediaItem.filePath.equals(mediaItem.filePath)) {
            return;
        }

        this.mediaItem = mediaItem;
        ImageCacheHelper.displayImage(mediaItem.filePath, mediaImage, ImageCacheHelper.getDefaultImageOptions());
    }

}
