/*
 * TipPopupBuilder collects a gravity and pixel offsets, and build fixes them into a TipPopup,
 * whose constructor can only be reached from this package. Each show makes a new short Toast
 * placed with those values, so one popup can show many tips.
 */
package cn.galtatix.lib_open.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * A short tip over the page, placed by the builder.
 */
public class TipPopup {

    private final Context context;
    private final int gravity;
    private final int offsetX;
    private final int offsetY;

    TipPopup(Context context, int gravity, int offsetX, int offsetY) {
        this.context = context;
        this.gravity = gravity;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public void show(String tip) {
        Toast toast = Toast.makeText(context, tip, Toast.LENGTH_SHORT);
        toast.setGravity(gravity, offsetX, offsetY);
        toast.show();
    }

    public static class TipPopupBuilder {

        /**
         * Until changed, the popup sits at the bottom with zero offsets, the same as defaultStyle.
         */
        private int gravity = Gravity.BOTTOM;
        private int offsetX;
        private int offsetY;

        /** Bottom of the page, no offset. */
        public TipPopupBuilder defaultStyle() {
            gravity = Gravity.BOTTOM;
            offsetX = 0;
            offsetY = 0;
            return this;
        }

        /**
         * Only the gravity changes and earlier offsets stay, while defaultStyle resets all three
         * values, so call defaultStyle before offsetX or offsetY.
         */
        public TipPopupBuilder centered() {
            gravity = Gravity.CENTER;
            return this;
        }

        public TipPopupBuilder offsetX(int x) {
            offsetX = x;
            return this;
        }

        public TipPopupBuilder offsetY(int y) {
            offsetY = y;
            return this;
        }

        public TipPopup build(Context context) {
            return new TipPopup(context, gravity, offsetX, offsetY);
        }
    }
}
