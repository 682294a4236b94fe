package cn.galtatix.lib_open.ui.session;

import android.content.IntentFilter;

/**
 * The work the status page waits on: it broadcasts its progress (the filter's actions) and tells
 * the text to show; it is released with the page.
 */
public interface StatusSource {

    IntentFilter getIntentFilter();

    String getStatusText();

    void release();
}
