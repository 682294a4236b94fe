/*
 * A RelativeLayout that removes the left, top and right system-window insets before its superclass
 * handles them, so only the bottom inset can affect the layout. There are two paths for this.
 * fitSystemWindows handles it on API 19 and up, and onApplyWindowInsets handles it on API 20 and
 * up. Each path first copies the removed left, top and right values into systemInsets.
 */
package com.selnotro.atwork.component.relativeLayout;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

public class FixedRelativeLayout extends RelativeLayout {

    public FixedRelativeLayout(Context context) {
        super(context);
    }

    public FixedRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Holds the left, top and right insets at indices 0 to 2. Nothing in this class writes index
     * 3.
     */
    private int[] systemInsets = new int[4];

    @Override
    protected final boolean fitSystemWindows(Rect insets) {
        if (Build.VERSION.SDK_INT >= 19) {
            systemInsets[0] = insets.left;
            systemInsets[1] = insets.top;
            systemInsets[2] = insets.right;
            insets.left = 0;
            insets.top = 0;
            insets.right = 0;
        }
        // The insets reaching the superclass already have zero sides and top, so its handling
        // (such as padding when fitsSystemWindows is set) only sees the bottom value.
        return super.fitSystemWindows(insets);
    }

    @Override
    public final WindowInsets onApplyWindowInsets(WindowInsets insets) {
        if (Build.VERSION.SDK_INT >= 20) {
            systemInsets[0] = insets.getSystemWindowInsetLeft();
            Log.e("mInsets[0]", systemInsets[0] + "");
            systemInsets[1] = insets.getSystemWindowInsetTop();
            Log.e("mInsets[1]", systemInsets[1] + "");
            systemInsets[2] = insets.getSystemWindowInsetRight();
            Log.e("mInsets[2]", systemInsets[2] + "");
            // Only the bottom inset is passed on; left, top and right are dropped
            insets = insets.replaceSystemWindowInsets(0,
                    0, 0, insets.getSystemWindowInsetBottom());
            insets = super.onApplyWindowInsets(insets);
        }
        // Below API 20 the insets come back unchanged and the superclass is not called.
        return insets;
    }
}
