/*
 * Holds a TextPaint together with text direction, break strategy and hyphenation frequency, built
 * either from those four parts or from an existing PrecomputedText.Params. equals compares the
 * paint by its measured properties (size, scale, skew, letter spacing, font features, flags,
 * locale and typeface) rather than by identity. Which fields and which locale form take part in
 * equals, hashCode and toString depends on Build.VERSION.SDK_INT. Because the paint is kept by
 * reference, changing it later changes this object's equality and hash.
 */
package app.compat;

import android.os.Build;
import android.os.LocaleList;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Objects;

public final class TextPaintParams {
    /**
     * The first constructor stores the caller's paint object directly.
     */
    public final TextPaint textPaint;
    public final TextDirectionHeuristic textDirection;
    /**
     * Both ints are stored as given; on API 29 and above the first constructor also passes them to
     * the builder.
     */
    public final int breakStrategy;
    public final int hyphenationFrequency;

    public TextPaintParams(TextPaint textPaint, TextDirectionHeuristic textDirection, int breakStrategy, int hyphenationFrequency) {
        // On API 29 and above the four values are also fed into a PrecomputedText.Params.Builder
        // and built, so any exception that builder raises surfaces from this constructor; below 29
        // they are only stored.
        if (Build.VERSION.SDK_INT >= 29) {
            TextApiHelper.buildParams(TextApiHelper.createParamsBuilder(textPaint).setBreakStrategy(breakStrategy).setHyphenationFrequency(hyphenationFrequency).setTextDirection(textDirection));
        }

        this.textPaint = textPaint;
        this.textDirection = textDirection;
        this.breakStrategy = breakStrategy;
        this.hyphenationFrequency = hyphenationFrequency;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // A null argument fails instanceof and returns false here.
        if (!(o instanceof TextPaintParams)) {
            return false;
        }
        TextPaintParams other = (TextPaintParams) o;
        // Break strategy and hyphenation frequency count only from API 23; below that, two objects
        // that differ only in these fields can still compare equal.
        if (Build.VERSION.SDK_INT >= 23 && (this.breakStrategy != other.breakStrategy || this.hyphenationFrequency != other.hyphenationFrequency)) {
            return false;
        } else {
            // Floats are compared with ==, so a text size of 12.0 against 12.000001 counts as
            // different and a NaN never matches itself; TextUtils.equals treats two null font
            // feature strings as equal.
            if (this.textPaint.getTextSize() == other.textPaint.getTextSize() && this.textPaint.getTextScaleX() == other.textPaint.getTextScaleX() && this.textPaint.getTextSkewX() == other.textPaint.getTextSkewX() && this.textPaint.getLetterSpacing() == other.textPaint.getLetterSpacing() && TextUtils.equals(this.textPaint.getFontFeatureSettings(), other.textPaint.getFontFeatureSettings()) && this.textPaint.getFlags() == other.textPaint.getFlags()) {
                if (Build.VERSION.SDK_INT >= 24) {
                    LocaleList textLocales = this.textPaint.getTextLocales();
                    // On API 24+ both locale lists go to Objects.equals, and a false result means unequal;
                    // older levels compare the single locale.
                    if (!Objects.equals(other.textPaint.getTextLocales(), textLocales)) {
                        return false;
                    }
                } else if (!this.textPaint.getTextLocale().equals(other.textPaint.getTextLocale())) {
                    return false;
                }

                // Two null typefaces match, and otherwise Typeface.equals decides; a null on only
                // one side falls through to return false. Text direction is then compared by
                // reference.
                if (this.textPaint.getTypeface() == null) {
                    if (other.textPaint.getTypeface() == null) {
                        return this.textDirection == other.textDirection;
                    }
                } else if (this.textPaint.getTypeface().equals(other.textPaint.getTypeface())) {
                    return this.textDirection == other.textDirection;
                }
            }

            // Reached when any paint property above differs or the typefaces do not match.
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Uses getTextLocales on API 24 and above and getTextLocale below, the same split that
        // equals makes at that level; Objects.hash boxes each float and int value before combining
        // them.
        return Build.VERSION.SDK_INT >= 24 ? Objects.hash(this.textPaint.getTextSize(), this.textPaint.getTextScaleX(), this.textPaint.getTextSkewX(), this.textPaint.getLetterSpacing(), this.textPaint.getFlags(), this.textPaint.getTextLocales(), this.textPaint.getTypeface(), this.textPaint.isElegantTextHeight(), this.textDirection, this.breakStrategy, this.hyphenationFrequency) : Objects.hash(this.textPaint.getTextSize(), this.textPaint.getTextScaleX(), this.textPaint.getTextSkewX(), this.textPaint.getLetterSpacing(), this.textPaint.getFlags(), this.textPaint.getTextLocale(), this.textPaint.getTypeface(), this.textPaint.isElegantTextHeight(), this.textDirection, this.breakStrategy, this.hyphenationFrequency);
    }

    @Override
    public final String toString() {
        StringBuilder builder = (new StringBuilder()).append("{");
        builder.append("textSize=" + this.textPaint.getTextSize());
        builder.append(", textScaleX=" + this.textPaint.getTextScaleX());
        builder.append(", textSkewX=" + this.textPaint.getTextSkewX());
        builder.append(", letterSpacing=" + this.textPaint.getLetterSpacing());
        builder.append(", elegantTextHeight=" + this.textPaint.isElegantTextHeight());

        // The key stays textLocale on every level, even though API 24 and above print the whole
        // locale list.
        if (Build.VERSION.SDK_INT >= 24) {
            builder.append(", textLocale=" + this.textPaint.getTextLocales());
        } else {
            builder.append(", textLocale=" + this.textPaint.getTextLocale());
        }

        builder.append(", typeface=" + this.textPaint.getTypeface());
        // Font variation settings are printed only from API 26 and take no part in equals or
        // hashCode.
        if (Build.VERSION.SDK_INT >= 26) {
            builder.append(", variationSettings=" + this.textPaint.getFontVariationSettings());
        }

        builder.append(", textDir=" + this.textDirection);
        builder.append(", breakStrategy=" + this.breakStrategy);
        builder.append(", hyphenationFrequency=" + this.hyphenationFrequency);
        builder.append("}");
        return builder.toString();
    }

    /**
     * Copies the four values out of an existing PrecomputedText.Params; unlike the other
     * constructor, nothing is built here on any API level.
     */
    public TextPaintParams(PrecomputedText.Params params) {
        this.textPaint = params.getTextPaint();
        this.textDirection = params.getTextDirection();
        this.breakStrategy = params.getBreakStrategy();
        this.hyphenationFrequency = params.getHyphenationFrequency();
    }
}
