/* Stand-in for the image picker library (not rebuilt here): a small working replacement that picks images from the gallery. */
package imagepicker;

/** Carries no state here; it is only handed to ImagePicker. */
public class PickerStateHandler {
}
