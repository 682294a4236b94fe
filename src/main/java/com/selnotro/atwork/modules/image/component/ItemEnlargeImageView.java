package com.selnotro.atwork.modules.image.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

/**
 * A picture page that can be zoomed and panned. The picture is first fitted into the view (the
 * base matrix, whose scale is baseZoom); the user's zoom and pan (the supplementary matrix, whose
 * scale getScale answers, 1 when fitted) go on top of it.
 */
public class ItemEnlargeImageView extends ImageView {

    private static final int ANIMATION_MILLIS = 200;

    public final RotatableBitmap displayedBitmap = new RotatableBitmap(null);
    public float baseZoom = 1f;
    public float minZoom = 1f;
    public float maxZoom = 3f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    private final float[] values = new float[9];

    public ItemEnlargeImageView(Context context) {
        super(context);
    }

    public ItemEnlargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        displayedBitmap.setBitmap(bitmap);
        suppMatrix.reset();
        super.setImageBitmap(bitmap);
        fitBase();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitBase();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        fitBase();
    }

    /** Fits the picture into the view, centred, and keeps the user's zoom on top. */
    private void fitBase() {
        Drawable drawable = getDrawable();
        baseMatrix.reset();
        if (null == drawable || getWidth() <= 0 || getHeight() <= 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            applyMatrix();
            return;
        }
        float width = drawable.getIntrinsicWidth();
        float height = drawable.getIntrinsicHeight();
        baseZoom = Math.min(getWidth() / width, getHeight() / height);
        baseMatrix.postScale(baseZoom, baseZoom);
        baseMatrix.postTranslate((getWidth() - width * baseZoom) / 2f, (getHeight() - height * baseZoom) / 2f);
        applyMatrix();
    }

    private void applyMatrix() {
        setImageMatrix(getImageViewMatrix());
    }

    public Matrix getImageViewMatrix() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(suppMatrix);
        return displayMatrix;
    }

    public float getScale() {
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Zooms about the middle of the view. */
    public void zoomTo(float scale) {
        zoomToPoint(scale, getWidth() / 2f, getHeight() / 2f);
    }

    /** Zooms about (x, y) and keeps the picture within the view. */
    public void zoomToPoint(float scale, float x, float y) {
        zoomToNoCenter(scale, x, y);
        center(true, true);
    }

    /** Zooms about (x, y), the picture left where the zoom puts it. */
    public void zoomToNoCenter(float scale, float x, float y) {
        float step = scale / getScale();
        suppMatrix.postScale(step, step, x, y);
        applyMatrix();
    }

    /** Sets the zoom to scale about (x, y) at once. */
    public void zoomToNoCenterValue(float scale, float x, float y) {
        zoomToNoCenter(scale, x, y);
    }

    /** Shows the view going from the factor from to the factor to about (x, y). */
    public void zoomToNoCenterWithAnimation(float from, float to, float x, float y) {
        ScaleAnimation animation = new ScaleAnimation(from, to, from, to, x, y);
        animation.setDuration(ANIMATION_MILLIS);
        startAnimation(animation);
    }

    public void panBy(float dx, float dy) {
        suppMatrix.postTranslate(dx, dy);
        applyMatrix();
    }

    /**
     * Moves the picture back into the view: a side smaller than the view is centred on it, a
     * larger one is moved so that no gap shows at its edges.
     */
    public void center(boolean horizontal, boolean vertical) {
        Drawable drawable = getDrawable();
        if (null == drawable) {
            return;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageViewMatrix().mapRect(rect);
        float dx = 0;
        float dy = 0;
        if (vertical) {
            dy = offset(rect.top, rect.bottom, getHeight());
        }
        if (horizontal) {
            dx = offset(rect.left, rect.right, getWidth());
        }
        panBy(dx, dy);
    }

    private static float offset(float start, float end, int size) {
        float length = end - start;
        if (length < size) {
            return (size - length) / 2f - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }
}
