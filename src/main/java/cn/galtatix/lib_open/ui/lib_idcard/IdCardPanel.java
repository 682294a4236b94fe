/*
 * Wraps one TextView that is styled for the ID card page; PanelBuilder gathers the style and
 * offsets, and build creates the view and the panel together. The panel never adds its view to a
 * layout, so the caller places getView() in a parent and can change the text later with setText.
 */
package cn.galtatix.lib_open.ui.lib_idcard;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import cn.galtatix.common.lib.util.ViewUtils;

/**
 * A line of text over the ID card page: a tip under the title bar, or a floating panel placed
 * at an offset.
 */
public class IdCardPanel {

    private final TextView view;

    private IdCardPanel(TextView view) {
        this.view = view;
    }

    public TextView getView() {
        return view;
    }

    public void setText(String text) {
        view.setText(text);
    }

    /**
     * Every option may be left out: without asFloating the panel gets the tip colours, and offsets
     * that are never set stay 0.
     */
    public static class PanelBuilder {

        private boolean floating;
        private int offsetX;
        private int offsetY;

        public PanelBuilder asFloating() {
            floating = true;
            return this;
        }

        public PanelBuilder setOffsetX(int x) {
            offsetX = x;
            return this;
        }

        public PanelBuilder setOffsetY(int y) {
            offsetY = y;
            return this;
        }

        public IdCardPanel build(Context context) {
            TextView view = new TextView(context);
            int padding = ViewUtils.dpToPx(context, 12F);
            view.setPadding(padding, padding, padding, padding);
            view.setGravity(Gravity.CENTER);
            view.setTextColor(floating ? Color.WHITE : Color.parseColor("#E65100"));
            view.setBackgroundColor(floating ? Color.parseColor("#CC000000") : Color.parseColor("#FFF3E0"));
            // The offsets are pixel translations, so they move where the view is drawn without
            // changing its layout bounds, and they apply to tip panels as well as floating ones.
            view.setTranslationX(offsetX);
            view.setTranslationY(offsetY);
            return new IdCardPanel(view);
        }
    }
}
