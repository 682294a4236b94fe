/*
 * One row of a dropbox list, inflated from a layout. refreshView shows the name, plus a type icon
 * and a formatted size for files only. setDropbox also decides whether the check box appears and
 * whether it is ticked, by looking up the file id in the caller's set of picked ids. A tap on the
 * check box passes the row's current entry to the listener. A 1-pixel divider can be drawn along
 * the bottom edge.
 */
package com.selnotro.atwork.modules.dropbox.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnotro.atwork.infrastructure.model.dropbox.Dropbox;
import com.selnotro.atwork.infrastructure.model.file.FileData;
import com.selnotro.atwork.infrastructure.model.voip.DropboxConfig;
import com.selnotro.atwork.modules.dropbox.activity.DropboxBaseActivity;
import com.selnotro.atwork.modules.file.util.FileIconHelper;
import com.selnotro.atwork.utils.SizeFormatUtil;
import com.velbevan.newland.workplus.R;

import java.util.Set;

/**
 * A row of a dropbox list: a folder or a file with its size; in Send mode a file has a check box,
 * ticked when its id is among the picked ones.
 */
public class DropboxFileItem extends LinearLayout {

    /** Told when a file's check box is clicked. */
    public interface OnItemIconClickListener {
        void onItemIconClick(Dropbox dropbox);
    }

    private final ImageView mIconView;

    private final TextView mNameView;

    private final TextView mSizeView;

    private final CheckBox mCheckBox;

    private Dropbox mDropbox;

    private OnItemIconClickListener mListener;

    public DropboxFileItem(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        LayoutInflater.from(context).inflate(R.layout.component_file_select_item, this);
        mIconView = findViewById(R.id.file_select_item_icon);
        mNameView = findViewById(R.id.file_select_item_name);
        mSizeView = findViewById(R.id.file_select_item_size);
        mCheckBox = findViewById(R.id.file_select_item_check);
        // A tap toggles the box by itself, but the next setDropbox sets it again from
        // selectedPaths, so that set decides what finally shows.
        mCheckBox.setClickable(true);
        mCheckBox.setOnClickListener(v -> {
            // No event is reported before the first bind or when no listener is set.
            if (null != mListener && null != mDropbox) {
                mListener.onItemIconClick(mDropbox);
            }
        });
    }

    public void setOnItemSelectedListener(OnItemIconClickListener listener) {
        mListener = listener;
    }

    public void setDropbox(Dropbox dropbox, DropboxBaseActivity.DisplayMode displayMode, Set<String> selectedPaths, boolean selectable, DropboxConfig config) {
        refreshView(dropbox);
        // Folders never get a check box. A file gets one when the caller allows picking or the
        // screen is in Send mode.
        boolean canPick = !dropbox.directory && (selectable || DropboxBaseActivity.DisplayMode.Send == displayMode);
        mCheckBox.setVisibility(canPick ? View.VISIBLE : View.GONE);
        // The match is by fileId, and a null set leaves the box unticked.
        mCheckBox.setChecked(null != selectedPaths && selectedPaths.contains(dropbox.fileId));
    }

    public void refreshView(Dropbox dropbox) {
        // The entry is kept so that a check box tap reports the entry last bound to this row.
        mDropbox = dropbox;
        mNameView.setText(dropbox.fileName);
        if (dropbox.directory) {
            mIconView.setImageResource(R.mipmap.icon_file_folder);
            mSizeView.setVisibility(View.GONE);
        } else {
            mIconView.setImageResource(FileIconHelper.getFileIconResId(FileData.getFileType(dropbox.fileName)));
            mSizeView.setVisibility(View.VISIBLE);
            mSizeView.setText(SizeFormatUtil.formatSize(dropbox.fileSize));
        }
    }

    private boolean mLineVisible;

    private final android.graphics.Paint mLinePaint = new android.graphics.Paint();

    /** A divider along the bottom of the row. */
    public void setLineVisible(boolean visible) {
        mLineVisible = visible;
        mLinePaint.setColor(0xFFE5E5E5);
        invalidate();
    }

    @Override
    protected void dispatchDraw(android.graphics.Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mLineVisible) {
            // The divider is a 1-pixel strip drawn after the children, so it lies over them along
            // the bottom edge.
            canvas.drawRect(0, getHeight() - 1, getWidth(), getHeight(), mLinePaint);
        }
    }
}
