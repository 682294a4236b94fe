package com.jalvevia.cclib.op.callback;

import android.graphics.Bitmap;

/**
 * Hears the QR code image made from a certificate, or why it failed.
 */
public interface NlpQRCodeCallBack {
    void onFailed(Throwable throwable);

    void onSuccess(Bitmap bitmap);
}
