/*
 * Tiles one bitmap vertically to fill the clip area and moves the tiles each animation frame while
 * isScrolling is set and speed is nonzero. onDraw lazily decodes the bitmap from bitmapResId and
 * keeps offset within one tile height. It then draws tiles down from offset, lowers offset and
 * schedules the next frame.
 */
package com.jalvevia.cassdk.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 循环滚动绘制图片
 */
public class ScrollingImageView extends View {

    public Bitmap bitmap;//绘制内容
    public boolean isScrolling;//绘制内容是否正在滚动
    public int bitmapResId = 0;//绘制内容资源
    public float speed = 3;//绘制内容滚动速度
    public Rect clipBounds = new Rect();//裁剪边界
    /**
     * Top of the first tile in pixels; onDraw lowers it by the absolute speed each frame and wraps
     * it.
     */
    public float offset = 50;//移动偏移量

    public ScrollingImageView(Context context) {
        this(context, null, 0);
    }

    public ScrollingImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Decodes once and caches the result; if decoding yields null, it is tried again on the next
     * draw.
     */
    private Bitmap getBitmap() {
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getResources(), bitmapResId);
        }
        return bitmap;
    }

    public boolean getIsScrolling() {
        return isScrolling;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        if (isScrolling) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (null == canvas) {
            return;
        }
        Bitmap mapBitmap = getBitmap();
        if (mapBitmap == null || mapBitmap.isRecycled()) {
            return;
        }

        canvas.getClipBounds(clipBounds);

        int bmpHeight = mapBitmap.getHeight();
        // Wraps offset into the range above minus one tile height: with a 100 px bitmap, -250
        // becomes -50.
        while (offset <= -bmpHeight) {
            offset += bmpHeight;
        }
        float offsetY = offset;

        // Tiles start at offsetY and repeat every bitmap height until they pass the clip bottom. A
        // negative speed mirrors each position, so the tiles move downward.
        while (offsetY < clipBounds.height()) {
            canvas.drawBitmap(mapBitmap, 0,
                    (speed < 0)
                            ? clipBounds.height() - bmpHeight - offsetY
                            : offsetY, null);
            offsetY += bmpHeight;
        }
        if (isScrolling && speed != 0) {
            offset -= Math.abs(speed);
            postInvalidateOnAnimation();
        }
    }
}
