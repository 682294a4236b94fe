package com.jalvevia.cassdk.third.pickerview.listener;

import android.view.View;

/**
 * Hears the indices an options picker returns, one for each of its three columns.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
