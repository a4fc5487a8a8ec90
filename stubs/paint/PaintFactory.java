/* Stand-in for the colour picker library (not served by any registry): makes the picker's paints. */
package paint;

import android.graphics.Paint;

import values.ValueHolder;

public final class PaintFactory {

    private PaintFactory() {
    }

    /** Returns a holder whose value is a new anti-aliased Paint. */
    public static ValueHolder newPaint() {
        return new ValueHolder(new Paint(Paint.ANTI_ALIAS_FLAG));
    }
}
