package cassdk.core.ui.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Darkens the preview around the round window the face is to be placed in.
 */
public class MaskView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#CCFFFFFF"));
    }

    /** The window, a square centred a little above the middle, 3/4 of the width wide. */
    public Rect getMaskBounds() {
        int size = getWidth() * 3 / 4;
        int left = (getWidth() - size) / 2;
        int top = Math.max(0, getHeight() / 2 - size * 2 / 3);
        return new Rect(left, top, left + size, top + size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect bounds = getMaskBounds();
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        path.addCircle(bounds.exactCenterX(), bounds.exactCenterY(), bounds.width() / 2f, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }
}
