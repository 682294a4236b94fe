package cn.galtatix.common.lib.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Inflates a layout once and finds the views in it by id.
 */
public class LayoutViewFinder {

    private final View root;

    public LayoutViewFinder(Context context, int layoutId) {
        root = LayoutInflater.from(context).inflate(layoutId, null, false);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) root.findViewById(id);
    }

    public View getView() {
        return root;
    }

    public View getRoot() {
        return root;
    }
}
