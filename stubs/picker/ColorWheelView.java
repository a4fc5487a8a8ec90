/* Stand-in for the colour picker library (not served by any registry): a touchable HSV colour wheel tied to a lightness and an alpha bar. */
package picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import render.WheelRenderer;
import slider.AlphaBar;
import slider.LightnessBar;
import slider.SliderBar;

/**
 * The wheel is centred in the view with radius 0.45 * min(width, height). A touch at offset
 * (dx, dy) from the centre picks hue = atan2(dy, dx) in degrees (0..360, clockwise on screen from
 * 3 o'clock) and saturation = min(1, distance / radius). The selected colour is
 * hsvToColor(alphaValue, hue, saturation, lightnessValue).
 */
public class ColorWheelView extends View {

    public int density = 10;
    public float alphaValue = 1f;
    public float lightnessValue = 1f;
    public Integer[] initialColors = {null, null, null, null, null};
    public int colorSelection;
    public Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ArrayList<OnColorSelectedListener> changeListeners = new ArrayList<>();
    public ArrayList<OnColorSelectedListener> selectListeners = new ArrayList<>();
    /** Kept for the caller; this stand-in has no colour text field of its own. */
    public TextWatcher colorTextWatcher;
    public int initialColor = -1;
    public int secondColor = -1;
    public int primaryResId;
    public int secondaryResId;

    private WheelRenderer renderer = new WheelRenderer();
    private LightnessBar lightnessBar;
    private AlphaBar alphaBar;
    private boolean showBorder;
    private float hue;
    private float saturation;

    public ColorWheelView(Context context) {
        super(context);
    }

    public void setRenderer(WheelRenderer renderer) {
        this.renderer = renderer;
        invalidate();
    }

    /** Stored only: the wheel is drawn as a continuous gradient. */
    public void setDensity(int density) {
        this.density = density;
        invalidate();
    }

    /** Shows the given ARGB colour; notify tells the change listeners. */
    public void selectColor(int color, boolean notify) {
        float[] hsv = new float[3];
        colorToHsv(color, hsv);
        hue = hsv[0];
        saturation = hsv[1];
        lightnessValue = hsv[2];
        alphaValue = (color >>> 24) / 255f;
        refresh();
        if (notify) {
            notifyListeners(changeListeners);
        }
    }

    public void setColor(int color, boolean fromUser) {
        selectColor(color, fromUser);
    }

    /** Pushes the current colour to both bars and redraws. */
    public void refresh() {
        int color = getSelectedColor();
        if (lightnessBar != null) {
            lightnessBar.setColor(color);
        }
        if (alphaBar != null) {
            alphaBar.setColor(color);
        }
        invalidate();
    }

    public int getSelectedColor() {
        return hsvToColor(alphaValue, hue, saturation, lightnessValue);
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    public void setLightnessSlider(LightnessBar bar) {
        lightnessBar = bar;
        attach(bar);
    }

    public void setAlphaSlider(AlphaBar bar) {
        alphaBar = bar;
        attach(bar);
    }

    private void attach(SliderBar bar) {
        if (bar != null) {
            bar.wheel = this;
            bar.setColor(getSelectedColor());
        }
    }

    /** Called by the lightness bar when the user moves it. */
    public void setLightnessValue(float value) {
        lightnessValue = value;
        if (alphaBar != null) {
            alphaBar.setColor(getSelectedColor());
        }
        invalidate();
        notifyListeners(changeListeners);
    }

    /** Called by the alpha bar when the user moves it. */
    public void setAlphaValue(float value) {
        alphaValue = value;
        invalidate();
        notifyListeners(changeListeners);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        if (MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED) {
            width = Math.round(300 * getResources().getDisplayMetrics().density);
        }
        int height = MeasureSpec.getSize(heightSpec);
        int heightMode = MeasureSpec.getMode(heightSpec);
        if (heightMode == MeasureSpec.UNSPECIFIED) {
            height = width;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(width, height);
        }
        setMeasuredDimension(width, height);
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) * 0.45f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = radius();
        if (radius <= 0) {
            return;
        }
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        renderer.draw(canvas, cx, cy, radius, lightnessValue);
        if (showBorder) {
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(2f);
            strokePaint.setColor(0xFF888888);
            canvas.drawCircle(cx, cy, radius, strokePaint);
        }
        double angle = Math.toRadians(hue);
        float x = cx + (float) Math.cos(angle) * saturation * radius;
        float y = cy + (float) Math.sin(angle) * saturation * radius;
        float markerRadius = radius * 0.08f;
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(getSelectedColor());
        canvas.drawCircle(x, y, markerRadius, fillPaint);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(markerRadius * 0.3f);
        markerPaint.setColor(lightnessValue < 0.5f ? 0xFFFFFFFF : 0xFF000000);
        canvas.drawCircle(x, y, markerRadius, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE
                && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        float radius = radius();
        if (radius <= 0) {
            return true;
        }
        float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        hue = angle < 0 ? angle + 360f : angle;
        saturation = Math.min(1f, (float) Math.hypot(dx, dy) / radius);
        refresh();
        notifyListeners(changeListeners);
        if (action == MotionEvent.ACTION_UP) {
            notifyListeners(selectListeners);
        }
        return true;
    }

    private void notifyListeners(ArrayList<OnColorSelectedListener> listeners) {
        if (listeners == null) {
            return;
        }
        int color = getSelectedColor();
        for (OnColorSelectedListener listener : new ArrayList<>(listeners)) {
            listener.onColorSelected(color);
        }
    }

    /** HSV to ARGB; alpha, saturation and value are 0..1, each channel is Math.round(x * 255). */
    public static int hsvToColor(float alpha, float hue, float saturation, float value) {
        float s = Math.max(0f, Math.min(1f, saturation));
        float v = Math.max(0f, Math.min(1f, value));
        float h = ((hue % 360f) + 360f) % 360f / 60f;
        int sector = (int) h;
        float f = h - sector;
        float p = v * (1 - s), q = v * (1 - s * f), t = v * (1 - s * (1 - f));
        float r, g, b;
        switch (sector) {
            case 0: r = v; g = t; b = p; break;
            case 1: r = q; g = v; b = p; break;
            case 2: r = p; g = v; b = t; break;
            case 3: r = p; g = q; b = v; break;
            case 4: r = t; g = p; b = v; break;
            default: r = v; g = p; b = q; break;
        }
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255f);
        return a << 24 | Math.round(r * 255f) << 16 | Math.round(g * 255f) << 8 | Math.round(b * 255f);
    }

    /** ARGB to hue (0..360), saturation and value (0..1); alpha is ignored. */
    public static void colorToHsv(int color, float[] hsv) {
        float r = (color >> 16 & 0xFF) / 255f, g = (color >> 8 & 0xFF) / 255f, b = (color & 0xFF) / 255f;
        float max = Math.max(r, Math.max(g, b)), min = Math.min(r, Math.min(g, b)), d = max - min;
        float h;
        if (d == 0) {
            h = 0;
        } else if (max == r) {
            h = 60f * ((g - b) / d);
        } else if (max == g) {
            h = 60f * ((b - r) / d + 2);
        } else {
            h = 60f * ((r - g) / d + 4);
        }
        hsv[0] = h < 0 ? h + 360f : h;
        hsv[1] = max == 0 ? 0 : d / max;
        hsv[2] = max;
    }
}
