package cn.galtatix.lib_open.ui.lib_idcard.reader;

import android.content.Intent;

import cn.galtatix.lib_open.ui.lib_idcard.ReadIDCardAbstractActivity;

/**
 * Reads the ID card for the page; it follows the page's life.
 */
public interface IdCardReader {

    void attach(ReadIDCardAbstractActivity activity);

    /** The page may read now (its permissions are held). */
    void start();

    void onResume();

    void onPause();

    void onNewIntent(Intent intent);

    void onDestroy();
}
