/*
 * Checks that TextPaintParams equality and hash follow the paint's state at the moment of
 * comparison, covering text size, locales, typeface and direction. The second test checks that
 * break strategy only counts from API 23, faking an older level by rewriting
 * Build.VERSION.SDK_INT.
 */
package app.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Locale;

/** TextPaintParams compares the paint's current state; strategies count only from API 23. */
@RunWith(RobolectricTestRunner.class)
public class TextPaintParamsTest {

    /**
     * Fixes the direction to LTR and hyphenation to 0, so each test varies only the paint and the
     * break strategy.
     */
    private static TextPaintParams params(TextPaint paint, int breakStrategy) {
        return new TextPaintParams(paint, TextDirectionHeuristics.LTR, breakStrategy, 0);
    }

    @Test
    public void equalityFollowsPaintChangesMadeLater() {
        TextPaint paint = new TextPaint();
        TextPaint other = new TextPaint();
        TextPaintParams a = params(paint, 0);
        TextPaintParams b = params(other, 0);
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        // Changing the paint after the params exist changes the result, so equality reads the
        // paint's state when comparing, not when constructing.
        paint.setTextSize(40f);
        assertNotEquals(a, b);
        assertTrue(a.toString().contains("textSize=40.0"));
        other.setTextSize(40f);
        assertEquals(a, b);
        other.setTextLocales(new LocaleList(Locale.FRANCE));
        assertNotEquals(a, b);
        paint.setTextLocales(new LocaleList(Locale.FRANCE));
        // With the locales matched again, a typeface difference alone still breaks equality.
        paint.setTypeface(Typeface.MONOSPACE);
        assertNotEquals(a, b);
        other.setTypeface(Typeface.MONOSPACE);
        assertEquals(a, b);
        // Same paint state but RTL instead of LTR is unequal, so direction counts too.
        assertNotEquals(a, new TextPaintParams(other, TextDirectionHeuristics.RTL, 0, 0));
    }

    @Test
    public void breakStrategyCountsOnlyFromApi23() {
        TextPaint paint = new TextPaint();
        TextPaintParams simple = params(paint, 0);
        TextPaintParams balanced = params(paint, 2);
        assertNotEquals(simple, balanced);
        int sdk = Build.VERSION.SDK_INT;
        // At API 22 break strategies do not exist, so strategies 0 and 2 must compare equal.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        try {
            assertEquals(simple, balanced);
        } finally {
            // Restoring the level in finally keeps the faked API level from leaking into other
            // tests.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
