/*
 * Holds the selection-limit checks for file-picker fragments hosted in FileSelectActivity.
 * Subclasses supply the current selection and the toggle, and canSelectFile reads the host's
 * count, single-size and total-size limits. It shows a toast for the first limit that is hit. The
 * limit getters cast mActivity to FileSelectActivity without a check, so these paths require that
 * host. isMultiSelectMode alone falls back to false for any other activity.
 */
package com.selnotro.atwork.files.select;

import androidx.fragment.app.FragmentActivity;

import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.model.file.FileData;
import com.selnotro.atwork.modules.file.activity.FileSelectActivity;
import com.selnotro.atwork.support.BackHandledFragment;
import com.selnotro.atwork.utils.SizeFormatUtil;
import com.selnotro.atwork.utils.ToastUtil;

import java.util.List;

public abstract class BaseFileSelectFragment extends BackHandledFragment {

    protected abstract List<FileData> getSelectedFiles();

    protected abstract void toggleFile(FileData fileData);

    public boolean isMultiSelectMode() {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity instanceof FileSelectActivity) {
            return ((FileSelectActivity) fragmentActivity).isMultiSelectMode();
        } else {
            return false;
        }
    }

    private int getMaxFileCount() {
        return ((FileSelectActivity) mActivity).getMaxSelectCount();
    }

    private long getMaxSingleFileSize() {
        return ((FileSelectActivity) mActivity).getMaxSingleFileSize();
    }

    private long getMaxTotalSize() {
        return ((FileSelectActivity) mActivity).getMaxTotalFileSize();
    }

    private boolean isFileCountExceeded() {
        List<FileData> selectedFiles = getSelectedFiles();
        // Uses >=, so a full selection refuses one more file; example: with a maximum of 9 and 9
        // selected this returns true.
        return selectedFiles.size() >= getMaxFileCount();
    }

    private boolean isSingleFileTooLarge(FileData fileData) {
        long maxSingleFileSize = getMaxSingleFileSize();
        // A limit of -1 means no single-file limit.
        return -1 != maxSingleFileSize && fileData.size > maxSingleFileSize;
    }

    private boolean isTotalSizeExceeded(FileData fileData) {
        long maxTotalSize = getMaxTotalSize();
        // -1 disables the total limit. Example: limit 100, selected sizes 40 and 50, candidate 20
        // gives 110 and is refused; a candidate of 10 gives exactly 100 and passes.
        if (-1 != maxTotalSize) {
            List<FileData> selectedFiles = getSelectedFiles();
            long totalFileSize = 0;
            for (FileData temp : selectedFiles) {
                totalFileSize += temp.size;
            }

            long addFileSize = totalFileSize + fileData.size;

            if (addFileSize > maxTotalSize) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Returns true when the click is handled here: a limit was hit, or the file was toggled directly.
     */
    protected boolean canSelectFile(FileData fileData) {
        // Multi-select mode checks only the total size. When that passes, the file is toggled and
        // the host completes the selection at once. True is returned in both cases, so the caller
        // does no toggling of its own.
        if (isMultiSelectMode()) {
            if (isTotalSizeExceeded(fileData)) {
                ToastUtil.showToast(getString(R.string.max_total_select_file_size, SizeFormatUtil.formatSize(getMaxTotalSize())));
                return true;
            } else {
                toggleFile(fileData);
                ((FileSelectActivity) mActivity).completeSelection();
                return true;
            }

        } else {
            // Limits are tried in order: count, single size, total size. The first one hit shows
            // its toast and returns true; false tells the caller to select the file itself.
            if (isFileCountExceeded()) {
                ToastUtil.showToast(getString(R.string.max_select_file_num, getMaxFileCount() + ""));
                return true;

            } else if (isSingleFileTooLarge(fileData)) {
                ToastUtil.showToast(getString(R.string.max_single_select_file_size, SizeFormatUtil.formatSize(getMaxSingleFileSize())));
                return true;

            } else if (isTotalSizeExceeded(fileData)) {
                ToastUtil.showToast(getString(R.string.max_total_select_file_size, SizeFormatUtil.formatSize(getMaxTotalSize())));
                return true;
            }

            return false;
        }
    }

}
