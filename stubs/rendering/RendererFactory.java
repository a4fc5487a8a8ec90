/* Stand-in for the colour picker library (not served by any registry): picks the renderer for a wheel type. */
package rendering;

import picker.WheelType;
import render.WheelRenderer;

public final class RendererFactory {

    private RendererFactory() {
    }

    /** CIRCLE is the only type, so every type gets the circle renderer. */
    public static WheelRenderer rendererFor(WheelType type) {
        return new WheelRenderer();
    }
}
