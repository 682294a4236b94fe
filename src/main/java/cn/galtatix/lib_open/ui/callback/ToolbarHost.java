package cn.galtatix.lib_open.ui.callback;

/**
 * A page host whose title bar the hosted fragment may set.
 */
public interface ToolbarHost extends cn.galtatix.lib_open.ui.host.ToolbarHost {

    void setTitleText(CharSequence title);
}
