/*
 * A day header for dropbox and share lists, built in code as a tinted band that holds one text.
 * setTimeLine sets the label, and setLineVisible adds a 1-pixel divider along the bottom edge.
 */
package com.selnotro.atwork.modules.dropbox.component;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The header of a dropbox or share list that groups the rows below it by day ("Today", a date).
 */
public class DropboxTimelineItemView extends LinearLayout {

    private final TextView mTimeLineView;

    public DropboxTimelineItemView(Context context) {
        super(context);
        mTimeLineView = new TextView(context);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        // The side padding is twice the vertical padding: 8 dp at top and bottom, 16 dp at the
        // sides.
        mTimeLineView.setPadding(2 * padding, padding, 2 * padding, padding);
        mTimeLineView.setTextColor(0xFF999999);
        setBackgroundColor(0xFFF5F5F5);
        addView(mTimeLineView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTimeLine(String timeLine) {
        mTimeLineView.setText(timeLine);
    }

    private boolean mLineVisible;

    private final android.graphics.Paint mLinePaint = new android.graphics.Paint();

    /** A divider along the bottom of the row. */
    public void setLineVisible(boolean visible) {
        mLineVisible = visible;
        mLinePaint.setColor(0xFFE5E5E5);
        invalidate();
    }

    @Override
    protected void dispatchDraw(android.graphics.Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mLineVisible) {
            // The strip is drawn after the children, so it sits over the band's background and
            // text.
            canvas.drawRect(0, getHeight() - 1, getWidth(), getHeight(), mLinePaint);
        }
    }
}
