/* Stand-in for the colour picker library (not served by any registry): bar that sets the wheel's lightness (HSV value). */
package slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import picker.ColorWheelView;

/** Black at the left, the colour at full lightness at the right; the value is the HSV value. */
public class LightnessBar extends SliderBar {

    private final float[] hsv = new float[3];

    public LightnessBar(Context context) {
        super(context);
    }

    @Override
    protected float valueOf(int color) {
        ColorWheelView.colorToHsv(color, hsv);
        return hsv[2];
    }

    @Override
    protected void drawBar(Canvas canvas, RectF bar) {
        ColorWheelView.colorToHsv(color, hsv);
        int bright = ColorWheelView.hsvToColor(1f, hsv[0], hsv[1], 1f);
        barPaint.setShader(new LinearGradient(bar.left, 0, bar.right, 0, 0xFF000000, bright,
                Shader.TileMode.CLAMP));
        canvas.drawRect(bar, barPaint);
    }

    @Override
    protected int handleColor() {
        ColorWheelView.colorToHsv(color, hsv);
        return ColorWheelView.hsvToColor(1f, hsv[0], hsv[1], value);
    }

    @Override
    protected void onUserValue(float value) {
        if (wheel != null) {
            wheel.setLightnessValue(value);
        }
    }
}
