/*
 * Shows a dialog with the details of one Dropbox entry: its name, size, creator, last modification
 * time and parent directory. The caller builds a bundle with createArguments and sets it on the
 * fragment before showing it. onCreateView then inflates the layout, applies the current skin,
 * binds the views, wires the close button and fills in the text. The listener and the data binding
 * both read view fields that initViews assigns, so that order matters.
 */
package com.selnotro.atwork.modules.dropbox.component;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.dropbox.Dropbox;
import com.selnotro.atwork.infrastructure.utils.DateUtils;
import com.selnotro.atwork.infrastructure.utils.FileUtil;
import com.selnotro.atwork.manager.DropboxManager;

import theme.skin.ThemeManager;

public class DropboxFileProfileFragment extends DialogFragment {

    private static final String BUNDLE_KEY_DROPBOX = "BUNDLE_KEY_DROPBOX";

    private TextView closeView;

    private TextView fileNameView;

    private TextView fileSizeView;

    private TextView creatorView;

    private TextView lastModifyTimeView;

    private TextView directoryPathView;

    private Dropbox dropbox;


    /**
     * The view fields stay null until this runs on the root built in onCreateView.
     */
    private void initViews(View view) {
        fileNameView = view.findViewById(R.id.file_name);
        creatorView = view.findViewById(R.id.creator);
        fileSizeView = view.findViewById(R.id.file_size);
        lastModifyTimeView = view.findViewById(R.id.last_modify_time);
        directoryPathView = view.findViewById(R.id.directory_path);

        closeView = view.findViewById(R.id.close);

    }

    private void initData() {
        Bundle arguments = getArguments();
        // Without arguments, the views keep the layout's own text and dropbox stays null.
        if (arguments == null) {
            return;
        }

        dropbox = arguments.getParcelable(BUNDLE_KEY_DROPBOX);
        fileNameView.setText(dropbox.fileName);
        // Each label is a format string resource with one placeholder. The size is formatted by
        // FileUtil.formatFileSize, and the time by DateUtils using the date-time pattern from the
        // application context.
        fileSizeView.setText(String.format(getString(R.string.file_size), FileUtil.formatFileSize(dropbox.fileSize)));
        creatorView.setText(String.format(getString(R.string.creator), dropbox.creatorName));
        lastModifyTimeView.setText(String.format(getString(R.string.last_modify_time), DateUtils.formatTime(dropbox.lastModifyTime, DateUtils.getDateTimePattern(BaseApplicationLike.baseContext))));

        // DropboxManager resolves the entry's full path, and the trimming below reduces it to the
        // parent folder.
        String directoryPath = DropboxManager.getInstance().getDirectoryPath(getContext(), dropbox);
        // drop the leading slash and everything from the last slash on
        if (!TextUtils.isEmpty(directoryPath)) {
            // Expects a leading '/'; e.g. "/docs/work/report.pdf" becomes "docs/work", and a root
            // level item such as "/report.pdf" becomes "".
            directoryPath = directoryPath.substring(1, Math.max(1, directoryPath.lastIndexOf("/")));
        }
        directoryPathView.setText(String.format(getString(R.string.dir_path), directoryPath));

    }


    private void registerListener() {
        closeView.setOnClickListener(v -> {
            dismiss();
        });
    }


    /**
     * This is an instance method, not a factory: the bundle it returns must be passed to
     * setArguments before the view is created, or initData returns early.
     */
    public final Bundle createArguments(Dropbox dropbox) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(BUNDLE_KEY_DROPBOX, dropbox);
        return arguments;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so layout attributes on its root element that
        // need a parent are ignored.
        View rootView = inflater.inflate(R.layout.component_dropbox_file_profile, null);
        ThemeManager.getInstance().applySkinToViews((ViewGroup) rootView);
        initViews(rootView);
        registerListener();
        // The back key can dismiss the dialog as well as the close button.
        setCancelable(true);
        initData();

        return rootView;

    }
}
