/*
 * Liveness screen that sends the captured face photo back to the caller as an encoded string in
 * the "photo_str" extra, or RESULT_CANCELED on back.
 */
package com.velbevan.workplus.nlpccs.activity.liveness;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.velbevan.workplus.nlpccs.R;
import com.velbevan.workplus.nlpccs.util.DebugLogger;
import com.velbevan.workplus.nlpccs.util.ImageEncoder;
import com.sensetime.senseid.sdk.liveness.silent.SilentLivenessApi;

public class FaceAuthActivity extends AbFaceImplActivity {

    @Override
    public void onLivenessSuccess() {
        // detectState 2 makes onPreviewFrame and onStatusUpdate ignore further input. Clearing
        // livenessInitialized lets a later onResume initialize again.
        detectState = 2;
        if (livenessInitialized) {
            SilentLivenessApi.cancel();
            livenessInitialized = false;
            DebugLogger.log("取消活体");
        }

        // photoPath was written by onDetectOver before this callback. This result with data
        // replaces the bare RESULT_OK set there.
        String photo_str = ImageEncoder.encode(photoPath);
        Intent intent = new Intent();
        intent.putExtra("photo_str", photo_str);
        DebugLogger.log("成功活体 photo_str -> " + photo_str);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    @Override
    public void onLivenessStart() {
        scanTipView.setVisibility(View.GONE);
        hintText.setText(R.string.face_scan_hint);
        detectState = 1;
    }

    @Override
    public void onBackPressed() {
        // Set before super, which finishes the activity.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }
}
