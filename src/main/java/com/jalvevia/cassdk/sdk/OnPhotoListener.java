package com.jalvevia.cassdk.sdk;

/**
 * Called when portrait photo handling ends, with the certificate type.
 */
public interface OnPhotoListener {
    /**
     * 人像照片回调函数
     * @param certType 証照类型
     */
    void getPhotoFinish(String certType);
}
