package cn.galtatix.lib_open.ui.lib_idcard;

import android.app.Activity;
import android.os.Handler;

import cn.galtatix.lib_open.ui.lib_idcard.reader.IdCardReader;

/**
 * The host's side of the ID card page: the reader to use (null for the default one), the handler
 * the page's result goes to (108 when it closes), and the optional "verify otherwise" entry.
 */
public interface IdCardCallback {

    IdCardReader getReader();

    Handler getHandler();

    boolean showVerify4x();

    void onVerify4xClick(Activity activity);
}
