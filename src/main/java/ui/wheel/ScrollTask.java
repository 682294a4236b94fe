/*
 * Runs one step of a fling on a WheelView each time the timer fires. It shifts the scroll offset
 * by a hundredth of the current velocity, clamps near the ends when the wheel does not loop, then
 * moves the velocity 20 toward zero. Once the speed is 20 or less it calls wheelView.cancelFuture
 * and posts 2000, which WheelHandler turns into a FLING smooth scroll; every other step posts 1000
 * to redraw.
 */
package ui.wheel;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class ScrollTask extends TimerTask {

    private final float initVelocity;
    private final WheelView wheelView;
    private float velocity;

    public ScrollTask(WheelView wheelView, float velocity) {
        this.wheelView = wheelView;
        this.initVelocity = velocity;
        // Integer.MAX_VALUE marks that the first run has not yet set the working velocity.
        this.velocity = 2147483647;
    }

    @Override
    public final void run() {
        // The first run caps the start speed at 2000 either way. From 2000 the wheel moves 20, 19,
        // 19 ... px per run as the float is truncated, moves on 99 runs and stops on the 100th.
        if (velocity == Integer.MAX_VALUE) {
            if (Math.abs(initVelocity) > 2000F) {
                velocity = initVelocity > 0 ? 2000F : -2000F;
            } else {
                velocity = initVelocity;
            }
        }

        if (Math.abs(velocity) >= 0F && Math.abs(velocity) <= 20F) {
            wheelView.cancelFuture();
            wheelView.getHandler().sendEmptyMessage(2000); //滚动结束
            return;
        }
        // A positive velocity lowers the total scroll offset.
        int y = (int) (velocity / 100F);
        wheelView.setTotalScrollY(wheelView.getTotalScrollY() - y);

        //这一段代码的作用: 不让弹跳出上下边界
        if (!wheelView.isLoop()) {
            // Example: initPosition 2, 10 items of 50 px give top -100 and bottom 350.
            float itemHeight = wheelView.getItemHeight();
            float top = (-wheelView.getInitPosition()) * itemHeight;
            float bottom = (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;
            // Within a quarter item of an end, that limit becomes the offset before this step's
            // move, so the check below undoes a move heading further out.
            if (wheelView.getTotalScrollY() - itemHeight * 0.25 < top) {
                top = wheelView.getTotalScrollY() + y;
            } else if (wheelView.getTotalScrollY() + itemHeight * 0.25 > bottom) {
                bottom = wheelView.getTotalScrollY() + y;
            }

            // After a clamp the velocity is set to ±40, drops to ±20 below, and the next run ends
            // the fling.
            if (wheelView.getTotalScrollY() <= top) {
                velocity = 40F;
                wheelView.setTotalScrollY((int) top);
            } else if (wheelView.getTotalScrollY() >= bottom) {
                wheelView.setTotalScrollY((int) bottom);
                velocity = -40F;
            }
        }

        if (velocity < 0.0F) {
            velocity += 20F;
        } else {
            velocity -= 20F;
        }
        wheelView.getHandler().sendEmptyMessage(1000); // 通知重绘
    }
}
