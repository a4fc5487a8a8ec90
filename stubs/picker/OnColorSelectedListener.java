/* Stand-in for the colour picker library (not served by any registry): callback for a picked colour. */
package picker;

public interface OnColorSelectedListener {

    /** Receives the colour as ARGB, with the lightness and alpha bars applied. */
    void onColorSelected(int selectedColor);
}
