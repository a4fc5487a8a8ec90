/* Stand-in for the discrete seek bar library (not served by any registry): a 0..100 slider with a track and a round thumb. */
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The track spans x = height / 2 .. width - height / 2; a touch at x sets
 * progress = Math.round(clamp((x - height / 2) / (width - height), 0, 1) * 100).
 */
public class DiscreteSeekBar extends View {

    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);
    }

    /**
     * The range is fixed at 0..100 in this stub, while the library's seek bar lets its min and max
     * be set.
     */
    private static final int MAX = 100;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    private OnProgressChangeListener listener;

    public DiscreteSeekBar(Context context) {
        this(context, null);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float width = 2 * getResources().getDisplayMetrics().density;
        trackPaint.setColor(0xFFBDBDBD);
        trackPaint.setStrokeWidth(width);
        activePaint.setColor(0xFF009688);
        activePaint.setStrokeWidth(width);
    }

    /** Reports fromUser = false to the listener when the value changes. */
    public void setProgress(int progress) {
        update(progress, false);
    }

    public int getProgress() {
        return progress;
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    private void update(int value, boolean fromUser) {
        value = Math.max(0, Math.min(MAX, value));
        if (value == progress) {
            return;
        }
        progress = value;
        invalidate();
        if (listener != null) {
            listener.onProgressChanged(this, value, fromUser);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = getHeight() / 2f, left = half, right = getWidth() - half;
        if (right <= left) {
            return;
        }
        float x = left + (right - left) * progress / MAX;
        canvas.drawLine(left, half, right, half, trackPaint);
        canvas.drawLine(left, half, x, half, activePaint);
        canvas.drawCircle(x, half, half * 0.5f, activePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In this stub a touch only moves the value, while the library's seek bar also shows a
        // floating bubble with the value as the thumb is dragged.
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE
                && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        float span = getWidth() - getHeight();
        if (span > 0) {
            float fraction = Math.max(0f, Math.min(1f, (event.getX() - getHeight() / 2f) / span));
            update(Math.round(fraction * MAX), true);
        }
        return true;
    }
}
