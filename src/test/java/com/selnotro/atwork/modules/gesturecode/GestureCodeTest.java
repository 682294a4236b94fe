/*
 * Drives the gesture screens with synthetic touches on a 300×300 grid view: an input screen
 * records a gesture drawn twice and stores it in AppSettings2, then a lock screen is opened,
 * rejects a different gesture with a tip and accepts the stored one. The draw helper turns grid
 * indices into cell centres and sends one DOWN, a MOVE per further point and a final UP.
 */
package com.selnotro.atwork.modules.gesturecode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.selnotro.atwork.infrastructure.shared.AppSettings2;
import com.selnotro.atwork.modules.gesturecode.activity.GestureCodeInputActivity;
import com.selnotro.atwork.modules.gesturecode.activity.GestureCodeLockActivity;
import com.velbevan.newland.workplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A gesture code is drawn twice to set it; the lock then opens for that gesture only.
 */
@RunWith(RobolectricTestRunner.class)
public class GestureCodeTest {

    /**
     * Grid indices run row by row: 0, 1, 2 along the top, then 5 on the right of the middle row
     * and 8 in the bottom-right corner.
     */
    private static final int[] GESTURE = {0, 1, 2, 5, 8};

    @Test
    public void gestureSetThenChecked() {
        Activity input = Robolectric.buildActivity(GestureCodeInputActivity.class,
                GestureCodeInputActivity.newIntentForMode(RuntimeEnvironment.getApplication(), 0)).setup().get();
        draw(input, GESTURE);
        // After the first drawing the tip asks for the gesture again; nothing is stored yet.
        assertEquals(input.getString(R.string.gesture_code_draw_again), ((TextView) input.findViewById(R.id.tv_gesture_code_tip)).getText().toString());
        draw(input, GESTURE);
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());
        assertTrue(input.isFinishing());
        // The matching second drawing ends the input screen with RESULT_OK and leaves a gesture
        // code in AppSettings2.
        assertNotNull(AppSettings2.getInstance().getGestureCode(input));

        Activity lock = Robolectric.buildActivity(GestureCodeLockActivity.class,
                GestureCodeLockActivity.newIntentForMode(RuntimeEnvironment.getApplication(), 1)).setup().get();
        draw(lock, new int[]{0, 3, 6, 7});
        // A gesture that differs from the stored one shows gesture_code_wrong formatted with 4,
        // and the lock stays open.
        assertEquals(lock.getString(R.string.gesture_code_wrong, 4), ((TextView) lock.findViewById(R.id.tv_gesture_code_tip)).getText().toString());
        assertTrue(!lock.isFinishing());
        // Advances the main looper clock by two seconds so delayed tasks posted after the wrong
        // attempt run before the next drawing.
        shadowOf(lock.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        draw(lock, GESTURE);
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
        assertTrue(lock.isFinishing());
    }

    /** Drags a finger over the given points of the 3x3 grid. */
    private static void draw(Activity activity, int[] points) {
        View lockView = activity.findViewById(R.id.lv_gesture_code);
        // Laying the view out at 300×300 makes each of the 3×3 cells 100 pixels square, the cell
        // size draw uses below.
        lockView.layout(0, 0, 300, 300);
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            // Column is index % 3 and row index / 3, each placed at the cell centre; point 5 gives
            // column 2, row 1, so x = 250 and y = 150.
            float x = (points[i] % 3 + 0.5f) * 100, y = (points[i] / 3 + 0.5f) * 100;
            // The first point presses down and each later point moves, all stamped with the same
            // time.
            lockView.dispatchTouchEvent(MotionEvent.obtain(time, time, 0 == i ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The UP event ends the stroke; its position is not one of the drawn points.
        lockView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 0, 0, 0));
    }
}
