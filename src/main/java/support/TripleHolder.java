package support;

/**
 * Three values handed on together: the colour dialog's wheel, lightness bar and alpha bar.
 */
public final class TripleHolder {
    /**
     * The fields are untyped, so readers cast them; ColorClickListener casts first to
     * ColorWheelView.
     */
    public Object first;
    public Object second;
    public Object third;

    /**
     * The arguments only tag the holder at its creation site; nothing reads them.
     */
    public TripleHolder(int tag, boolean flag) {
    }
}
