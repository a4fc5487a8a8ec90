/*
 * Checks that TextApiHelper's params builder keeps the paint, the text direction and both
 * strategies. Also checks that the image-source cast accepts a real ImageDecoder.Source and
 * rejects any other object.
 */
package app.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.graphics.ImageDecoder;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** TextApiHelper's params builder carries paint and strategies; the cast rejects non-Sources. */
@RunWith(RobolectricTestRunner.class)
public class TextApiHelperTest {

    @Test
    public void paramsBuilderCarriesPaintAndStrategies() {
        TextPaint paint = new TextPaint();
        paint.setTextSize(30f);
        // Sets break strategy 2 and hyphenation frequency 1 on the builder, then wraps the built
        // params so they compare as TextPaintParams.
        TextPaintParams built = new TextPaintParams(TextApiHelper.createParamsBuilder(paint)
                .setBreakStrategy(2).setHyphenationFrequency(1)
                .setTextDirection(TextDirectionHeuristics.RTL).build());
        assertEquals(new TextPaintParams(paint, TextDirectionHeuristics.RTL, 2, 1), built);
    }

    @Test
    public void castToImageSourceRejectsOtherObjects() {
        // There is no assertion here: the test passes as long as a genuine source is cast without
        // throwing.
        TextApiHelper.castToImageSource(ImageDecoder.createSource(new File("x.png")));
        assertThrows(ClassCastException.class, () -> TextApiHelper.castToImageSource("x.png"));
    }
}
