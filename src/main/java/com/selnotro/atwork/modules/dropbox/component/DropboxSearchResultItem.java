/*
 * A row of the dropbox search results, inflated from a layout. setFile binds one entry together
 * with the typed keyword, and colours the first match of the keyword within the name.
 */
package com.selnotro.atwork.modules.dropbox.component;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.model.dropbox.Dropbox;
import com.selnotro.atwork.infrastructure.model.file.FileData;
import com.selnotro.atwork.modules.file.util.FileIconHelper;

/**
 * One file found by the dropbox search: its icon, its name with the keyword marked, and its size.
 */
public class DropboxSearchResultItem extends LinearLayout {

    private ImageView iconView;

    private TextView nameView;

    private TextView sizeView;

    public DropboxSearchResultItem(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_dropbox_search_result, this);
        iconView = findViewById(R.id.iv_dropbox_search_result);
        nameView = findViewById(R.id.tv_dropbox_search_result_name);
        sizeView = findViewById(R.id.tv_dropbox_search_result_size);
    }

    public void setFile(Dropbox dropbox, String keyword) {
        // A null name becomes empty text, so the icon lookup and the match below both work on "".
        String name = null == dropbox.fileName ? "" : dropbox.fileName;
        iconView.setImageResource(dropbox.directory ? R.mipmap.icon_file_archive : FileIconHelper.getFileIconResId(FileData.getFileType(name)));
        SpannableString text = new SpannableString(name);
        if (!TextUtils.isEmpty(keyword)) {
            // The match ignores case, and the marked span has the keyword's own length from the
            // first hit: for the name "Report.pdf" and the keyword "port", start is 2 and
            // characters 2 to 6 are marked.
            int start = name.toLowerCase().indexOf(keyword.toLowerCase());
            // When there is no match, the name is left unmarked.
            if (start >= 0) {
                text.setSpan(new ForegroundColorSpan(Color.rgb(30, 136, 229)), start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        nameView.setText(text);
        // Folders show no size; files use the platform's short size format.
        sizeView.setText(dropbox.directory ? "" : Formatter.formatShortFileSize(getContext(), dropbox.fileSize));
    }
}
