/* Stand-in for the colour picker library (not served by any registry): draws a continuous HSV colour wheel. */
package render;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;

/**
 * Hue runs clockwise on screen from red at 3 o'clock (0 degrees), saturation grows from white at
 * the centre to the full hue at the rim, and a black veil darkens it by the lightness (HSV value).
 */
public class WheelRenderer {

    private static final int[] HUES = {
        Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED
    };

    private final Paint huePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX = Float.NaN, lastY, lastRadius;

    public void draw(Canvas canvas, float cx, float cy, float radius, float lightness) {
        if (radius <= 0) {
            return;
        }
        if (cx != lastX || cy != lastY || radius != lastRadius) {
            huePaint.setShader(new SweepGradient(cx, cy, HUES, null));
            whitePaint.setShader(new RadialGradient(cx, cy, radius, Color.WHITE, 0x00FFFFFF,
                    Shader.TileMode.CLAMP));
            lastX = cx;
            lastY = cy;
            lastRadius = radius;
        }
        canvas.drawCircle(cx, cy, radius, huePaint);
        canvas.drawCircle(cx, cy, radius, whitePaint);
        shadePaint.setColor(Color.BLACK);
        shadePaint.setAlpha(Math.round((1f - Math.max(0f, Math.min(1f, lightness))) * 255f));
        canvas.drawCircle(cx, cy, radius, shadePaint);
    }
}
