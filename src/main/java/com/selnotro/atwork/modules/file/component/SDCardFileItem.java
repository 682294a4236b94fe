/*
 * Builds the storage browser's row from the same item layout and padding as the picker's file
 * rows, but binds a FileFolder.FileItem: folders get the folder icon with size and check box
 * hidden, files get an icon from their name's type, their formatted size and their isSelect tick.
 */
package com.selnotro.atwork.modules.file.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnotro.atwork.infrastructure.model.file.FileData;
import com.selnotro.atwork.infrastructure.model.file.FileFolder;
import com.selnotro.atwork.modules.file.util.FileIconHelper;
import com.selnotro.atwork.utils.SizeFormatUtil;
import com.velbevan.newland.workplus.R;

/**
 * A row of the storage browser: a folder (opened on click) or a file with its size and check box.
 */
public class SDCardFileItem extends LinearLayout {

    /**
     * Public, unlike the other views, so code outside the row can read or set the tick directly.
     */
    public final CheckBox checkBox;

    private final ImageView mIconView;

    private final TextView mNameView;

    private final TextView mSizeView;

    public SDCardFileItem(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        LayoutInflater.from(context).inflate(R.layout.component_file_select_item, this);
        mIconView = findViewById(R.id.file_select_item_icon);
        mNameView = findViewById(R.id.file_select_item_name);
        mSizeView = findViewById(R.id.file_select_item_size);
        checkBox = findViewById(R.id.file_select_item_check);
    }

    public void setFileItem(FileFolder.FileItem item, boolean showCheckBox) {
        mNameView.setText(item.name);
        // The early return still hides size and check box so a recycled file row shown as a folder
        // loses them; the file branch sets the size visible again for the reverse case.
        if (item.isFolder()) {
            mIconView.setImageResource(R.mipmap.icon_file_folder);
            mSizeView.setVisibility(View.GONE);
            checkBox.setVisibility(View.GONE);
            return;
        }
        // The icon kind comes from item.name through FileData.getFileType, then FileIconHelper.
        mIconView.setImageResource(FileIconHelper.getFileIconResId(FileData.getFileType(item.name)));
        mSizeView.setVisibility(View.VISIBLE);
        mSizeView.setText(SizeFormatUtil.formatSize(item.size));
        checkBox.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
        // Reapplied even when the box is hidden, so a recycled row doesn't keep the previous
        // item's tick.
        checkBox.setChecked(item.isSelect);
    }
}
