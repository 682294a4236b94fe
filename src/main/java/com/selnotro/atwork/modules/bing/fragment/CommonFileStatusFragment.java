package com.selnotro.atwork.modules.bing.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.selnotro.atwork.cordova.plugin.model.OpenFileDetailRequest;
import com.selnotro.atwork.infrastructure.BaseApplicationLike;
import com.selnotro.atwork.infrastructure.model.file.FileStatusInfo;
import com.selnotro.atwork.modules.bing.listener.UpdateFileDataListener;
import com.selnotro.atwork.modules.common.activity.TransparentHandleCommonFileActivity;

import java.lang.ref.WeakReference;

/**
 * The file status screen, shown full-screen over a chat, a bing or the favourites: its body is a
 * CommonFileStatusView (one file's name, icon, transfer state and actions). Whoever shows it hands in the file and the id of what owns it
 * (chat, bing, favourite), and is told through an UpdateFileDataListener when the status changes;
 * transfer listeners call refreshFileStatus so the open screen follows the progress.
 */
public class CommonFileStatusFragment extends DialogFragment {

    /** Told when the screen closes. */
    public interface OnFileViewLifycycle {
        void onViewFinish();
    }

    /** The screen that is open, refreshed by the transfer listeners. */
    private static WeakReference<CommonFileStatusFragment> sShowing = new WeakReference<>(null);

    private String mOwnerId;

    private FileStatusInfo mFileStatusInfo;

    private UpdateFileDataListener mUpdateFileDataListener;

    private OnFileViewLifycycle mOnFileViewLifecycle;

    private CommonFileStatusView mContentView;

    /** Redraws the open file status screen, if one is open; safe from any thread. */
    public static void refreshFileStatus() {
        CommonFileStatusFragment fragment = sShowing.get();
        if (null != fragment && null != fragment.mContentView) {
            fragment.mContentView.post(fragment::refreshView);
        }
    }

    public static void refreshStatus() {
        refreshFileStatus();
    }

    /** Shows a local file's status screen from anywhere (a page, a download notice). */
    public static void openFileDetail(OpenFileDetailRequest request) {
        BaseApplicationLike.baseContext.startActivity(TransparentHandleCommonFileActivity.getIntent(BaseApplicationLike.baseContext, request));
    }

    /** The file to show and the id of the chat, bing or favourite it belongs to. */
    public void setFileData(String ownerId, FileStatusInfo fileStatusInfo) {
        mOwnerId = ownerId;
        mFileStatusInfo = fileStatusInfo;
    }

    public void initData(String ownerId, FileStatusInfo fileStatusInfo) {
        setFileData(ownerId, fileStatusInfo);
    }

    public void setFileInfo(String ownerId, FileStatusInfo fileStatusInfo) {
        setFileData(ownerId, fileStatusInfo);
    }

    public void setUpdateFileDataListener(UpdateFileDataListener listener) {
        mUpdateFileDataListener = listener;
    }

    public void setStatusListener(UpdateFileDataListener listener) {
        setUpdateFileDataListener(listener);
    }

    public void setOnStatusChangeListener(UpdateFileDataListener listener) {
        setUpdateFileDataListener(listener);
    }

    public void setOnFileViewLifecycle(OnFileViewLifycycle lifecycle) {
        mOnFileViewLifecycle = lifecycle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Light_NoTitleBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = new CommonFileStatusView(requireActivity());
        mContentView.setUpdateFileDataListener(info -> {
            if (null != mUpdateFileDataListener) {
                mUpdateFileDataListener.update(info);
            }
        });
        return mContentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sShowing = new WeakReference<>(this);
        if (null != mFileStatusInfo) {
            mContentView.setFileStatusInfo(mOwnerId, mFileStatusInfo);
        }
    }

    private void refreshView() {
        if (null == mContentView || null == mFileStatusInfo) {
            return;
        }
        mContentView.refreshView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (sShowing.get() == this) {
            sShowing = new WeakReference<>(null);
        }
        mContentView = null;
        if (null != mOnFileViewLifecycle) {
            mOnFileViewLifecycle.onViewFinish();
        }
    }
}
