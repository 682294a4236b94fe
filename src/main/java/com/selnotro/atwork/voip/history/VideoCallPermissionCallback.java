/*
 * Handles the result of a permission request that VoipSelectModeFragment makes before a video
 * call. When that request is granted, it asks for microphone access as well, and only a second
 * grant starts the video call. A denial at either step shows the denied-permission notice instead.
 */
package com.selnotro.atwork.voip.history;

import android.Manifest;

import com.selnotro.atwork.infrastructure.permissions.PermissionsManager;
import com.selnotro.atwork.infrastructure.permissions.PermissionsResultAction;
import com.selnotro.atwork.infrastructure.model.voip.VoipType;
import com.selnotro.atwork.utils.KeyboardUtil;

  class VideoCallPermissionCallback extends PermissionsResultAction {

    final VoipSelectModeFragment fragment;

    VideoCallPermissionCallback(VoipSelectModeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDenied(String deniedPermissionInfo) {
        KeyboardUtil.showPermissionDenied(fragment.getContext(), deniedPermissionInfo);
    }

    @Override
    public void onGranted() {
        // The requests run one after another: the nested callback fires only after the first
        // grant, so startCall is reached only when both permissions have been granted.
        PermissionsManager.getInstance().requestPermissionsIfNecessary(fragment, new String[]{Manifest.permission.RECORD_AUDIO}, new PermissionsResultAction() {
            @Override
            public void onDenied(String deniedPermissionInfo) {
                KeyboardUtil.showPermissionDenied(fragment.getContext(), deniedPermissionInfo);
            }

            @Override
            public void onGranted() {
                fragment.startCall(VoipType.VIDEO);
            }
        });
    }
}
