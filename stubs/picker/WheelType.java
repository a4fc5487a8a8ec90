/* Stand-in for the colour picker library (not served by any registry): the wheel shapes (only a circle). */
package picker;

public enum WheelType {
    CIRCLE;

    /** Any index outside the known values falls back to CIRCLE. */
    public static WheelType indexOf(int index) {
        WheelType[] all = values();
        return index >= 0 && index < all.length ? all[index] : CIRCLE;
    }
}
