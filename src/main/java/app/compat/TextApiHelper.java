/*
 * Static wrappers around PrecomputedText.Params.Builder and ImageDecoder calls, so that callers
 * reach these API-level-specific classes through one class; TextPaintParams calls the builder
 * methods only behind an SDK_INT >= 29 check.
 */
package app.compat;

import android.graphics.ImageDecoder;
import android.text.PrecomputedText;
import android.text.TextPaint;

public abstract class TextApiHelper {

    public static void buildParams(final PrecomputedText.Params.Builder b) {
        b.build();
    }

    public static PrecomputedText.Params.Builder createParamsBuilder(
            final TextPaint paint) {
        // The builder starts from the paint alone; the caller sets break strategy, hyphenation
        // frequency and text direction through the chained setters on the returned builder.
        return new PrecomputedText.Params.Builder(paint);
    }

    // Allocator 1 is the software allocator
    public static void useSoftwareAllocator(ImageDecoder decoder) {
        decoder.setAllocator(1);
    }

    // Memory policy 0 is the low-RAM policy
    public static void useLowRamMemoryPolicy(ImageDecoder decoder) {
        decoder.setMemorySizePolicy(0);
    }

    // Allocator 3 is the hardware allocator
    public static void useHardwareAllocator(ImageDecoder decoder) {
        decoder.setAllocator(3);
    }

    public static void castToImageSource(Object object) {
        ImageDecoder.Source imageSource = (ImageDecoder.Source) object;
    }
}
