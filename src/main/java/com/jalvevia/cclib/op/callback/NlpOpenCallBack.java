package com.jalvevia.cclib.op.callback;

/**
 * Hears how opening the service ended: 0 opened, 1 failed, 2 already open, 3 frozen.
 */
public interface NlpOpenCallBack {
    void openStatus(int statueCode);
}
