package cn.galtatix.lib_open.ui.callback;

import android.app.Activity;
import android.view.View;

/**
 * Supplies the view the status page shows in place of its own loading view, and the status text
 * it shows.
 */
public interface StatusViewProvider {

    View getView(Activity activity);

    void setStatusText(String text);
}
