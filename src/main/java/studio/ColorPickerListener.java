package studio;

import picker.OnColorSelectedListener;

/**
 * The wheel's selection listener; the colour is read when ok is pressed, so a selection alone
 * changes nothing.
 */
public final class ColorPickerListener implements OnColorSelectedListener {
    /**
     * Empty: ColorClickListener reads the colour from the wheel when ok is pressed.
     */
    @Override
    public void onColorSelected(int selectedColor) {
    }
}
