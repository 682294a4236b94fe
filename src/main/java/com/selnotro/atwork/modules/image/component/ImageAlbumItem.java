/*
 * Compound view for a single album entry. It inflates item_image_album into itself and keeps
 * references to the cover image and two labels. setImageAlbum then fills them from a
 * MediaSelection: the item count, a name and the first available picture as the cover.
 */
package com.selnotro.atwork.modules.image.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.model.file.MediaItem;
import com.selnotro.atwork.infrastructure.model.file.MediaSelection;
import com.selnotro.atwork.utils.ImageCacheHelper;

import java.util.List;

/*
* 图片相册item项 ,对应的xml布局为item_image_album
* */
public class ImageAlbumItem extends RelativeLayout {
    private Context context;

    private ImageView albumImage;   //显示图集列表中图片
    private TextView albumNameView; //显示图集名称
    private TextView totalView;     //显示图集中图片数量

    public ImageAlbumItem(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public ImageAlbumItem(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        this.context = context;
        initView(context);
    }

    public ImageAlbumItem(Context context, AttributeSet attributeset, int i) {
        super(context, attributeset, i);
        this.context = context;
        initView(context);
    }

    /**
     * 初始化相册列表项的视图
     * @param context
     * */
    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the layout's children directly to this RelativeLayout.
        View view = inflater.inflate(R.layout.item_image_album, this);

        albumImage = (ImageView) view.findViewById(R.id.album_image);
        albumNameView = (TextView) view.findViewById(R.id.image_album_name);
        totalView = (TextView) view.findViewById(R.id.image_total);
    }

    /**
     * 设置item项的数据，包括相册名称，相册图片，图集图片总数
     * @param mediaSelection 相册项所有信息集合
     * */
    public void setImageAlbum(MediaSelection mediaSelection){
        // A null selection or item list returns early, so the view keeps whatever it showed
        // before.
        if(mediaSelection == null)
            return;

        List<MediaItem> mediaItems = mediaSelection.getItems();
        if(mediaItems == null){
            return;
        }

        int size = mediaItems.size();
        String text = context.getString(R.string.total_page);
        // The count is passed as a string, so 12 items are formatted as "12".
        totalView.setText(String.format(text,size + ""));

        // The name label shows the selection's request id.
        albumNameView.setText(mediaSelection.getRequestId());
        // The first non-null item supplies the cover; an empty list sets the count to 0 and leaves
        // the old image in place.
        for(MediaItem item : mediaItems){
            if(item != null){
                ImageCacheHelper.displayImage(item.filePath, albumImage, ImageCacheHelper.getImageOptions(true, false, true));       //给相册列表中项初始图片
                break;
            }
        }
    }
}
