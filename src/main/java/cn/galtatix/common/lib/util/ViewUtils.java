package cn.galtatix.common.lib.util;

import android.content.Context;

/**
 * Small view helpers: dp to pixels, null checks and unchecked casts.
 */
public class ViewUtils {

    public static int dpToPx(Context context, float dp) {
        // Multiplies by the screen density and rounds: at density 2.75, 10 dp is 27.5, which
        // becomes 28 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dp2px(Context context, float dp) {
        // Same as dpToPx.
        return dpToPx(context, dp);
    }

    public static <T> T checkNotNull(T object) {
        if (object == null) {
            // Throws with no message, so the caller's stack trace is the only clue.
            throw new NullPointerException();
        }
        return object;
    }

    @SuppressWarnings("unchecked")
    public static <T> T cast(Object object) {
        return (T) object;
    }
}
