/* Stand-in for the colour picker library (not served by any registry): bar that sets the wheel's alpha. */
package slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/** Transparent at the left, opaque at the right, over a checker pattern; the value is alpha / 255. */
public class AlphaBar extends SliderBar {

    public Paint solidPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint patternPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AlphaBar(Context context) {
        super(context);
    }

    @Override
    protected float valueOf(int color) {
        return (color >>> 24) / 255f;
    }

    @Override
    protected void drawBar(Canvas canvas, RectF bar) {
        solidPaint.setColor(0xFFFFFFFF);
        canvas.drawRect(bar, solidPaint);
        patternPaint.setColor(0xFFCCCCCC);
        float size = bar.height() / 2f;
        for (int i = 0; bar.left + i * size < bar.right; i++) {
            float x = bar.left + i * size;
            float y = i % 2 == 0 ? bar.top : bar.top + size;
            canvas.drawRect(x, y, Math.min(x + size, bar.right), y + size, patternPaint);
        }
        int rgb = color & 0xFFFFFF;
        barPaint.setShader(new LinearGradient(bar.left, 0, bar.right, 0, rgb, 0xFF000000 | rgb,
                Shader.TileMode.CLAMP));
        canvas.drawRect(bar, barPaint);
    }

    @Override
    protected int handleColor() {
        return Math.round(value * 255f) << 24 | (color & 0xFFFFFF);
    }

    @Override
    protected void onUserValue(float value) {
        if (wheel != null) {
            wheel.setAlphaValue(value);
        }
    }
}
