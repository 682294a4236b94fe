/*
 * Touches add each grid point they pass over to selected, once each, redrawing as they go; lifting
 * the finger runs finishDrawing, which sends the outcome to the listener. The answer, firstAnswer
 * and tryTimes fields carry state across drawings, while reset clears only the selection and the
 * locked flag. resetDelayed sets locked, so touches are ignored until the delayed reset runs.
 */
package com.jalvevia.cassdk.widget.lockview.lock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jalvevia.cassdk.api.CardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 gesture lock. With an answer set (the stored hash of a gesture) a drawing is checked
 * against it, counting down the tries left; without one, a first drawing is kept and a second,
 * matching drawing completes the setup. A drawing is reported as the text of its point indices.
 */
public class LockViewGroup extends View {

    public interface OnLockListener {
        void onLockSelected(int count);

        void onSaveFirstAnswer(int[] answer);

        void onSucessed(String hashedGesture);

        void onFailed(int tryTimes);

        void onLess4Points();

        void onSetAnswerLessError();
    }

    public final Context context;
    /** The stored hash a drawing is checked against; null while setting up. */
    public String answer;
    /** The first drawing during setup. */
    public int[] firstAnswer;
    /**
     * Starts at five unless setMaxTryTimes changes it; it is lowered only by a failed check
     * against a stored answer.
     */
    private int tryTimes = 5;
    private OnLockListener listener;
    private final List<Integer> selected = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * While true, onTouchEvent ignores input; resetDelayed sets it and reset clears it.
     */
    private boolean locked;

    public LockViewGroup(Context context) {
        this(context, null);
    }

    public LockViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setMaxTryTimes(int tryTimes) {
        this.tryTimes = tryTimes;
    }

    public void setOnLockListener(OnLockListener listener) {
        this.listener = listener;
    }

    public void reset() {
        selected.clear();
        locked = false;
        invalidate();
    }

    /**
     * Keeps the finished drawing on screen and blocks new touches until reset runs after
     * delayMillis on the view's message queue.
     */
    public void resetDelayed(long delayMillis) {
        locked = true;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                reset();
            }
        }, delayMillis);
    }

    /**
     * The cell comes from the touch, then only a circle a third of the smaller cell side around
     * its center counts. At 300 x 300 each cell is 100 and the radius 33.3, so (150, 160) lies 10
     * from center (150, 150) and gives point 4, while (110, 110) lies 56.6 away and gives -1.
     */
    private int pointAt(float x, float y) {
        float cellW = getWidth() / 3f, cellH = getHeight() / 3f;
        int col = (int) (x / cellW), row = (int) (y / cellH);
        if (col < 0 || col > 2 || row < 0 || row > 2) return -1;
        float cx = (col + 0.5f) * cellW, cy = (row + 0.5f) * cellH;
        float radius = Math.min(cellW, cellH) / 3f;
        return Math.hypot(x - cx, y - cy) <= radius ? row * 3 + col : -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true even when ignoring input, so the view keeps receiving the rest of the
        // gesture.
        if (locked || listener == null) return true;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            int point = pointAt(event.getX(), event.getY());
            // A point joins only once; crossing it again adds nothing and fires no onLockSelected.
            if (point >= 0 && !selected.contains(point)) {
                selected.add(point);
                listener.onLockSelected(selected.size());
                invalidate();
            }
        } else if (action == MotionEvent.ACTION_UP) {
            finishDrawing();
        }
        return true;
    }

    /** Checks the drawn points once the finger lifts. */
    public void finishDrawing() {
        int[] drawn = new int[selected.size()];
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < drawn.length; i++) {
            drawn[i] = selected.get(i);
            text.append(drawn[i]);
        }
        // An empty drawing leaves everything as it was and calls no listener; past this point a
        // listener must be set, which onTouchEvent ensures before calling here.
        if (drawn.length == 0) return;
        // Short drawings are reported but the selection stays on screen; clearing it is left to
        // reset or resetDelayed.
        if (drawn.length < 4) {
            listener.onLess4Points();
            return;
        }
        // Indices are single digits 0 to 8, so the text is unambiguous: points 0, 1, 2, 5 give
        // "0125".
        String gesture = text.toString();
        if (answer != null) {
            // The stored answer is compared with md5Half of that text; both success paths hand the
            // listener the digit text itself, not its hash.
            if (CardUtils.md5Half(gesture).equals(answer)) {
                listener.onSucessed(gesture);
            } else {
                // Predecrement: from 5 the first miss reports 4, the next 3.
                listener.onFailed(--tryTimes);
            }
        } else if (firstAnswer == null) {
            // The first drawing is kept, reported and cleared from the grid, so the same view
            // takes the confirming drawing.
            firstAnswer = drawn;
            listener.onSaveFirstAnswer(drawn);
            reset();
        } else if (java.util.Arrays.equals(firstAnswer, drawn)) {
            listener.onSucessed(gesture);
        } else {
            // A setup mismatch leaves tryTimes and firstAnswer unchanged, so the next drawing is
            // compared with the same first one.
            listener.onFailed(tryTimes);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellW = getWidth() / 3f, cellH = getHeight() / 3f;
        // Drawn dots are a sixth of the smaller cell, smaller than the third that pointAt uses as
        // the touch radius.
        float radius = Math.min(cellW, cellH) / 6f;
        for (int i = 0; i < 9; i++) {
            paint.setColor(selected.contains(i) ? Color.parseColor("#2F6BFF") : Color.parseColor("#CCCCCC"));
            canvas.drawCircle((i % 3 + 0.5f) * cellW, (i / 3 + 0.5f) * cellH, radius, paint);
        }
        paint.setColor(Color.parseColor("#2F6BFF"));
        paint.setStrokeWidth(6f);
        // Lines join consecutive points in selection order, starting from the second point.
        for (int i = 1; i < selected.size(); i++) {
            int a = selected.get(i - 1), b = selected.get(i);
            canvas.drawLine((a % 3 + 0.5f) * cellW, (a / 3 + 0.5f) * cellH, (b % 3 + 0.5f) * cellW, (b / 3 + 0.5f) * cellH, paint);
        }
    }
}
