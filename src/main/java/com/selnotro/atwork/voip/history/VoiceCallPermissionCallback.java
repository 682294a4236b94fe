/*
 * Handles the result of a permission request that VoipSelectModeFragment makes before a voice
 * call. A denial shows the denied-permission notice. A grant starts a voice call, but when the
 * configured VoIP SDK type is QSY it first requests camera access and waits for that grant too.
 */
package com.selnotro.atwork.voip.history;

import android.Manifest;

import com.selnotro.atwork.infrastructure.permissions.PermissionsManager;
import com.selnotro.atwork.infrastructure.permissions.PermissionsResultAction;
import com.selnotro.atwork.infrastructure.model.voip.VoipType;
import com.selnotro.atwork.infrastructure.support.VoipSdkType;
import com.selnotro.atwork.infrastructure.support.AtworkConfig;
import com.selnotro.atwork.utils.KeyboardUtil;

  class VoiceCallPermissionCallback extends PermissionsResultAction {

    final VoipSelectModeFragment fragment;

    VoiceCallPermissionCallback(VoipSelectModeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDenied(String deniedPermissionInfo) {
        KeyboardUtil.showPermissionDenied(fragment.getContext(), deniedPermissionInfo);
    }

    @Override
    public void onGranted() {
        // The branch depends on a static configuration value, so the same grant leads to two
        // paths. With QSY the call waits for a nested camera request, and a camera denial shows
        // the notice and stops there.
        if (AtworkConfig.VOIP_SDK_TYPE == VoipSdkType.QSY) {
            PermissionsManager.getInstance().requestPermissionsIfNecessary(fragment, new String[]{Manifest.permission.CAMERA}, new PermissionsResultAction() {
                @Override
                public void onDenied(String deniedPermissionInfo) {
                    KeyboardUtil.showPermissionDenied(fragment.getContext(), deniedPermissionInfo);
                }

                @Override
                public void onGranted() {
                    fragment.startCall(VoipType.VOICE);
                }
            });
        } else {
            // Any other SDK type starts the voice call right away, relying only on the permission
            // from the first request.
            fragment.startCall(VoipType.VOICE);
        }
    }
}
