package com.w6s.inter;

/**
 * Result of the handwriting panel: the written text, or a cancel.
 */
public interface OnPenalResultCallback {

    void onResult(String resultStr);

    void onCancel();
}
