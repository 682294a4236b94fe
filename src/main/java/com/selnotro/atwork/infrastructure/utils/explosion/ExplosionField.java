/*
 * Shows a particle burst over a view and hides that view. attach2Window adds this full-size
 * overlay to an activity's content root. explode shakes the target, then shrinks and fades it. It
 * then calls addExplosion, which stores an ExplosionAnimator in the shared particles list. onDraw
 * asks each animator to paint. The animator's draw invalidates this view, so frames keep coming
 * while it runs. An end listener removes the finished animator from the list.
 */
package com.selnotro.atwork.infrastructure.utils.explosion;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.selnotro.atwork.infrastructure.utils.DensityUtils;
import com.selnotro.atwork.infrastructure.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class ExplosionField extends View {
    /**
     * Holds the running explosions, not single particles. addExplosion adds to it, onDraw reads
     * it, and each animator's end listener removes it.
     */
    private List<ExplosionAnimator> particles = new ArrayList<>();
    /**
     * Index 0 is the horizontal and index 1 the vertical growth applied to each explosion rect.
     * Both are set to 32dp.
     */
    private int[] padding = new int[2];//x,y


    public ExplosionField(Context context) {
        super(context);
        initPadding();
    }


    public ExplosionField(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPadding();
    }

    public ExplosionField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPadding();
    }


    /**
     * 绑定在 activity 之上
     * @param activity the activity
     * @return this object
     */
    public static ExplosionField attach2Window(Activity activity) {
        ViewGroup rootView = (ViewGroup) activity.findViewById(android.R.id.content);
        ExplosionField explosionField = new ExplosionField(activity);
        // Added as the last child, so it draws above the existing content and fills the whole
        // content area.
        rootView.addView(explosionField, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return explosionField;
    }



    /**
     * 视距调整
     * @param bound the bound
     */
    private void adjustRect(Rect bound) {
        int w = ScreenUtils.getScreenWidth(getContext());
        int h = ScreenUtils.getScreenHeight(getContext());
        int t = w / 4;
        // Only a rect starting left of a quarter of the screen width is replaced, with a centred
        // square of side w/2. Example: with w=1080 and h=1920, left<270 gives left 270, top
        // (1920-540)/2=690, right 810 and bottom 1230.
        if (t > bound.left) {
            bound.left = t;
            t = w / 2;
            int mt = (h - t) / 2;
            bound.top = mt;
            bound.right = w / 4 * 3;
            bound.bottom = mt + t;
        }
    }


    private void initPadding() {
        Arrays.fill(padding, ExplosionHelper.dp2Px(32));
    }

    /**
     *
     * @param bitmap    爆炸效果用bitmap对象
     * @param bound     相对于父视图的根边界
     * @param startDelay    延迟
     * @param duration      持续时间
     */
    public void addExplosion(Bitmap bitmap, Rect bound, long startDelay, long duration) {

        ExplosionAnimator animator = new ExplosionAnimator(this, bitmap, bound);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing here keeps onDraw from drawing animators that have already ended.
                particles.remove(animation);
            }
        });

        // Until this delay passes, draw returns false, so a queued explosion paints nothing.
        animator.setStartDelay(startDelay);
        animator.setDuration(duration);

        particles.add(animator);
        animator.start();
    }


    /**
     * 爆炸核心动画: 目标视图抖动并缩小消失, 随后在其区域播放粒子效果
     * @param animationView 爆炸目标
     */
    public void explode(final View animationView) {
        Rect rect = new Rect();
        // The visible rect is in window coordinates, and it is adjusted against screen size before
        // it is shifted.
        animationView.getGlobalVisibleRect(rect);
        int[] location = new int[2];
        getLocationOnScreen(location);
        adjustRect(rect);
        // Shifting by this overlay's screen position makes the rect relative to the overlay, which
        // is what onDraw's canvas uses.
        rect.offset(-location[0], -location[1]);
        // Negative insets grow the rect by the padding on every side, so particles have room to
        // spread.
        rect.inset(-padding[0], -padding[1]);
        final int radius = DensityUtils.dip2px(getContext(), 4.0f);
        final long duration = 300;
        ValueAnimator va = ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            Random random = new Random();

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Each frame moves the target by a random offset within plus or minus half of
                // radius, on both axes.
                animationView.setTranslationX((random.nextFloat() - 0.5f) * radius);
                animationView.setTranslationY((random.nextFloat() - 0.5f) * radius);
            }
        });
        va.start();
        // The shrink and fade start when the 300 ms shake ends.
        animationView.animate().setDuration(150).setStartDelay(duration).scaleX(0).scaleY(0).alpha(0).start();

        // The explosion's start delay equals the shake duration, so particles appear as the view
        // begins to vanish.
        addExplosion(ExplosionHelper.createBitmapFromView(animationView), rect, duration, ExplosionAnimator.defaultDuration);
    }

    /**
     * 内部绘制方法
     * @param canvas canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (ExplosionAnimator particle : particles) {
            particle.draw(canvas);
        }
    }


}
