/*
 * Builds the row in code as a horizontal layout with 12dp padding, inflating the shared item
 * layout into itself; setFileData fills the icon through FileIconHelper, the name, the formatted
 * size, the check box visibility and the tick from FileData.isSelect.
 */
package com.selnotro.atwork.modules.file.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnotro.atwork.infrastructure.model.file.FileData;
import com.selnotro.atwork.modules.file.util.FileIconHelper;
import com.selnotro.atwork.utils.SizeFormatUtil;
import com.velbevan.newland.workplus.R;

/**
 * A row of the file picker's lists: the file's icon, name and size, and a check box that tells
 * whether it is picked.
 */
public class FileItemLinearLayoutView extends LinearLayout {

    private final ImageView mIconView;

    private final TextView mNameView;

    private final TextView mSizeView;

    private final CheckBox mCheckBox;

    public FileItemLinearLayoutView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        // Converts 12dp to pixels by screen density, so density 3.0 gives 36 px; the cast drops
        // any fraction.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        // Attaching to this makes the layout's views children of the row, which the findViewById
        // calls below depend on.
        LayoutInflater.from(context).inflate(R.layout.component_file_select_item, this);
        mIconView = findViewById(R.id.file_select_item_icon);
        mNameView = findViewById(R.id.file_select_item_name);
        mSizeView = findViewById(R.id.file_select_item_size);
        mCheckBox = findViewById(R.id.file_select_item_check);
    }

    /** Shows fileData; the check box only when several files may be picked. */
    public void setFileData(FileData fileData, boolean showCheckBox) {
        mIconView.setImageResource(FileIconHelper.getFileIconResId(fileData.fileType));
        mNameView.setText(fileData.title);
        mSizeView.setText(SizeFormatUtil.formatSize(fileData.size));
        mCheckBox.setVisibility(showCheckBox ? VISIBLE : GONE);
        // The tick is set even when the box is hidden, so a recycled row never keeps the previous
        // file's state.
        setChecked(fileData.isSelect);
    }

    /**
     * Changes only the tick, leaving icon, name and size as bound.
     */
    public void setChecked(boolean checked) {
        mCheckBox.setChecked(checked);
    }
}
