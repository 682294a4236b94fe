/*
 * Turns the codes posted by ScrollTask into WheelView actions on the handler's thread: 1000
 * redraws, 2000 starts a FLING smooth scroll, 3000 reports the selected item; others are ignored.
 */
package ui.wheel;

import android.os.Handler;
import android.os.Message;

import com.contrarywind.view.WheelView;

public final class WheelHandler extends Handler {

    private final WheelView wheelView;

    /**
     * The no-argument Handler constructor binds to the current thread's Looper, so this must be
     * built on a thread that has one.
     */
    public WheelHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000: // 重绘
                wheelView.invalidate();
                break;

            case 2000:
                wheelView.smoothScroll(WheelView.ACTION.FLING);
                break;

            case 3000:
                wheelView.onItemSelected();
                break;
        }
    }
}
