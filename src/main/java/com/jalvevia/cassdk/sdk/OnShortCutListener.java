/*
 * A single-method callback that hands an Activity to the implementer for creating a shortcut.
 */
package com.jalvevia.cassdk.sdk;

import android.app.Activity;

public interface OnShortCutListener {

    void createShortCut(Activity activity);
}
