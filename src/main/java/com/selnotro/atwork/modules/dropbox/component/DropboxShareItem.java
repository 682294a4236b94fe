/*
 * A row of a share list, inflated from a layout. setShareItem shows the shared entry's icon and
 * name, and the share time in the date-time pattern that DateUtils gives for this context.
 */
package com.selnotro.atwork.modules.dropbox.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnotro.atwork.infrastructure.model.dropbox.ShareItem;
import com.selnotro.atwork.infrastructure.model.file.FileData;
import com.selnotro.atwork.infrastructure.utils.DateUtils;
import com.selnotro.atwork.modules.file.util.FileIconHelper;
import com.velbevan.newland.workplus.R;

/**
 * A row of a share list: the shared file's icon and name, and when it was shared.
 */
public class DropboxShareItem extends LinearLayout {

    private final ImageView mIconView;

    private final TextView mNameView;

    private final TextView mDateView;

    public DropboxShareItem(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_dropbox_share, this);
        mIconView = findViewById(R.id.iv_share_file_icon);
        mNameView = findViewById(R.id.tv_share_file_name);
        mDateView = findViewById(R.id.tv_share_date);
    }

    public void setShareItem(ShareItem item) {
        // A share with no dropbox entry, or with a null name, shows empty text.
        String name = null == item.dropbox || null == item.dropbox.fileName ? "" : item.dropbox.fileName;
        // Folders get the archive icon. Every other entry, including a missing one, gets the icon
        // for the type read from the name.
        mIconView.setImageResource(null != item.dropbox && item.dropbox.directory ? R.mipmap.icon_file_archive : FileIconHelper.getFileIconResId(FileData.getFileType(name)));
        mNameView.setText(name);
        mDateView.setText(DateUtils.formatTime(item.shareTime, DateUtils.getDateTimePattern(getContext())));
    }
}
