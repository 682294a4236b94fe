package com.selnotro.atwork.infrastructure.utils.explosion;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.Random;

/**
 * One explosion of 15x15 = 225 particles. The animated value runs from 0 to ELAPSED_TIME, and the
 * owning view calls draw on each frame.
 */
public class ExplosionAnimator extends ValueAnimator {

    public static long defaultDuration = 1024;
    private static final Interpolator interpolator = new AccelerateInterpolator(0.6f);

    //动画数值的终点
    private static final float ELAPSED_TIME = 1.4f;

    //粒子图象大小的最大容差
    private static final float maxRadius = ExplosionHelper.dp2Px(5);
    //粒子初始位置的分布范围
    private static final float spread = ExplosionHelper.dp2Px(20);
    //粒子基础大小
    private static final float baseRadius = ExplosionHelper.dp2Px(2);
    //最小半径
    private static final float minRadius = ExplosionHelper.dp2Px(1);

    private View view;
    private Paint paint = new Paint();
    private Particle[] particles;
    private Rect bounds;

    /**
     * Instantiates a new Explosion animator.
     *
     * @param view   the view
     * @param bitmap the bitmap
     * @param bound  the bounds
     */
    public ExplosionAnimator(View view, Bitmap bitmap, Rect bound) {
        // Copied, so later changes to the caller's Rect do not move this explosion.
        bounds = new Rect(bound);
        particles = new Particle[15 * 15];
        Random random = new Random(System.currentTimeMillis());
        int w = bitmap.getWidth() / 17;
        int h = bitmap.getHeight() / 17;

        for (int i = 0; i < 15; i++) {
            for (int j = 0; j < 15; j++) {
                particles[i * 15 + j] = createParticle(randomColor(), random);
            }
        }

        this.view = view;
        // Ends at 1.4, matching ELAPSED_TIME, which update divides by to get 0..1 progress.
        setFloatValues(0f, 1.4f);
        setInterpolator(interpolator);
        setDuration(defaultDuration);
    }

    private Particle createParticle(int color, Random mRandom) {
        Particle particle = new Particle();
        particle.color = color;
        particle.radius = baseRadius;
        // 粒子大小容差在一定范围内
        if (mRandom.nextFloat() < 0.2f) {
            //最大半径 - baseRadius * rate
            particle.targetRadius = baseRadius + (maxRadius - baseRadius) * mRandom.nextFloat();
        } else {
            //最小 + 正常偏差
            particle.targetRadius = minRadius + (baseRadius - minRadius) * mRandom.nextFloat();
        }

        // get speed of particles
        float rate = mRandom.nextFloat();
        // Vertical speed is 20–38% of the bound height. When rate is at least 0.2 it is raised by
        // up to a further 20%.
        particle.speedY = bounds.height() * (0.2f + 0.18f * mRandom.nextFloat());
        //初始值 + 推动力
        particle.speedY = rate < 0.2f ? particle.speedY : particle.speedY + particle.speedY * 0.2f * mRandom.nextFloat();
        //水平速度
        particle.speedX = bounds.height() * (mRandom.nextFloat() - 0.5f) * 1.8f;
        // Horizontal speed is up to ±0.9 times the bound height. It is scaled by 0.6 when rate is
        // from 0.2 up to 0.8, and by 0.3 when rate is 0.8 or more.
        particle.speedX = rate < 0.2f ? particle.speedX : particle.speedX * (rate < 0.8f ? 0.6f : 0.3f);

        // With u = speedX*t, the rise above originY is curvature*u² + arcCoefficient*u =
        // 4*speedY*(u/speedX - (u/speedX)²). It peaks at speedY when tActual is 0.5 and returns to
        // originY when tActual is 1.
        particle.arcCoefficient = (particle.speedY * 4) / particle.speedX;
        particle.curvature = -particle.arcCoefficient / particle.speedX;

        //motion x:x0+vxt
        particle.x = particle.originX = bounds.centerX() + spread * (mRandom.nextFloat() - 0.5f);
        particle.y = particle.originY = bounds.centerY() + spread * (mRandom.nextFloat() - 0.5f);

        // Each particle stays hidden for up to the first 14% and up to the last 40% of the run.
        particle.delayStart = mRandom.nextFloat() * 0.14f;
        particle.delayEnd = mRandom.nextFloat() * 0.4f;
        //alpha
        particle.alpha = 1.0f;
        return particle;
    }


    private int randomColor(){
        Random random = new Random(System.currentTimeMillis());
        int tag = random.nextInt(3);

        switch(tag){
            case 0:
                //#ff3602
                return Color.parseColor("#ff3602");
            case 1:
                //#ff9c00
                return Color.parseColor("#ff9c00");
            default:
                //#ffea00
                return Color.parseColor("#ffea00");
        }

    }

    /**
     * Returns false and draws nothing until start() is called. Otherwise it invalidates the view
     * every time, which keeps frames coming while the field still lists this animator.
     */
    public boolean draw(Canvas canvas) {
        if (!isStarted()) {
            return false;
        }
        //遍历每一个粒子获得粒子的活动边界
        for (Particle particle : particles) {
            particle.update((Float) getAnimatedValue());
            if (particle.alpha > 0) {
                //获得颜色
                paint.setColor(particle.color);
                // The colour's own alpha is scaled by the particle's fade factor.
                paint.setAlpha((int) (Color.alpha(particle.color) * particle.alpha));
                //按照给定信息画圆
                canvas.drawCircle(particle.x, particle.y, particle.radius, paint);
            }

        }
        //当前爆炸view刷新
        view.invalidate();
        return true;
    }

    @Override
    public void start() {
        super.start();
        // Invalidates the bounds area so the field is redrawn once the animation starts.
        view.invalidate(bounds);
    }

    private class Particle {
        /**
         * original x position
         */
        float originX;
        /**
         * original y position
         */
        float originY;
        /**
         * original color
         */
        int color;
        /**
         * current x position
         */
        float x;
        /**
         * current y position
         */
        float y;

        float radius;
        /**
         * the max radius of the particle
         */
        float targetRadius;
        /**
         * the alpha factor, 0~1
         */
        float alpha;
        /**
         * the fraction of the animation at the start during which the particle is hidden
         *
         * @see #delayEnd
         */
        float delayStart;
        /**
         * the fraction of the animation at the end during which the particle is hidden
         */
        float delayEnd;
        /**
         * Motion x parametric equation:
         * <p>
         * <pre> x = (x0 + vx*t)</pre>
         */
        float speedX;
        /**
         * vertical speed, used to derive {@link #arcCoefficient}
         */
        float speedY;
        /**
         * Motion y parametric equation:
         * <p>
         * <pre> y = y0 - curvature*(vx*t)^2 - arcCoefficient*vx*t</pre>
         */
        float curvature;
        float arcCoefficient;

        /**
         * update the particle
         *
         * @param value the value of the animation
         */
        public void update(float value) {
            // Normalises to 0..1; an animated value of 0.7 gives 0.5.
            float tCurrent = value / ELAPSED_TIME;
            if (tCurrent < delayStart || tCurrent > 1 - delayEnd) {
                alpha = 0;
                return;
            }
            // Stretches the visible window back to 0..1. With delayStart 0.1, delayEnd 0.2 and t
            // 0.5, this gives 0.4 / 0.7 ≈ 0.571.
            tCurrent = (tCurrent - delayStart) / (1 - delayStart - delayEnd);
            float tActual = ELAPSED_TIME * tCurrent;
            // Fully opaque until 70% of the visible life, then fades linearly to 0; at 0.85 alpha
            // is 0.5.
            alpha = 1 - (tCurrent < 0.7f ? 0 : (tCurrent - 0.7f) / 0.3f);

            x = originX + speedX * tActual;
            y = (float) (originY - curvature * Math.pow(speedX * tActual, 2) - speedX * tActual * arcCoefficient);

            // Grows linearly with tActual: it reaches targetRadius at 1 and goes up to 40% past it
            // at 1.4.
            radius = baseRadius + (targetRadius - baseRadius) * tActual;
        }
    }
}
