package cn.galtatix.lib_open.ui.host;

import android.view.View;

/**
 * A page host that a fragment asks for its own tool bar, or none (null).
 */
public interface ToolbarHost {

    /**
     * A null tool bar leaves the host's title bar as it is.
     */
    default void setToolbar(View toolbar) {
    }
}
