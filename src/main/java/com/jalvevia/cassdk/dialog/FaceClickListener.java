/*
 * Handles a tap on the face option by closing the verify setting dialog and calling
 * CardUtils.updateType with type 2. It then shows the face success toast without checking any
 * result.
 */
package com.jalvevia.cassdk.dialog;

import android.view.View;

import com.jalvevia.cassdk.R;
import com.jalvevia.cassdk.api.CardUtils;

/**
 * 人脸解锁
 *
 */
public class FaceClickListener implements View.OnClickListener {
    public final VerifySettingDialog dialog;

    public FaceClickListener(VerifySettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        CardUtils.updateType(dialog.activity, 2);
        CardUtils.showToastRes(dialog.activity, R.string.cas_sdk_verify_setting_face_success);
    }
}
