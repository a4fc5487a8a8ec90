/* Stand-in for the colour picker library (not served by any registry): shared horizontal bar with a round handle. */
package slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import picker.ColorWheelView;

/**
 * The bar spans x = height / 2 .. width - height / 2; a touch at x sets
 * value = clamp((x - height / 2) / (width - height), 0, 1) and tells the wheel.
 */
public abstract class SliderBar extends View {

    public Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Set by the wheel when the bar is attached to it. */
    public ColorWheelView wheel;

    protected int color = 0xFFFFFFFF;
    protected float value = 1f;
    private boolean showBorder;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();

    protected SliderBar(Context context) {
        super(context);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(0xFF888888);
    }

    /** Shows the colour and moves the handle to the value it carries; does not tell the wheel. */
    public void setColor(int color) {
        this.color = color;
        value = valueOf(color);
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    /** The handle position (0..1) this colour stands for. */
    protected abstract float valueOf(int color);

    protected abstract void drawBar(Canvas canvas, RectF bar);

    protected abstract int handleColor();

    /** Passes a value the user chose to the wheel. */
    protected abstract void onUserValue(float value);

    @Override
    protected void onDraw(Canvas canvas) {
        float half = getHeight() / 2f, left = half, right = getWidth() - half;
        if (right <= left) {
            return;
        }
        bar.set(left, getHeight() * 0.35f, right, getHeight() * 0.65f);
        int save = canvas.saveLayer(null, null);
        drawBar(canvas, bar);
        if (showBorder) {
            canvas.drawRect(bar, borderPaint);
        }
        float x = left + value * (right - left);
        canvas.drawCircle(x, half, half * 0.8f, clearPaint);
        handlePaint.setColor(handleColor());
        canvas.drawCircle(x, half, half * 0.6f, handlePaint);
        canvas.restoreToCount(save);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE
                && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        float span = getWidth() - getHeight();
        if (span > 0) {
            value = Math.max(0f, Math.min(1f, (event.getX() - getHeight() / 2f) / span));
            invalidate();
            onUserValue(value);
        }
        return true;
    }
}
