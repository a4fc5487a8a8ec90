/* Stand-in for the image picker library (not rebuilt here): a small working replacement that picks images from the gallery. */
package common;

import android.content.Context;

import imagepicker.PickerStateHandler;

/** Supplies what ImagePicker is built from: a state handler and a folder name (the app label). */
public class PickerBuilder {
    public PickerStateHandler stateHandler;
    public String folderName;

    /** The mode is accepted for the caller's sake; this stand-in has only one. */
    public PickerBuilder(Context context, int mode) {
        this.stateHandler = new PickerStateHandler();
        this.folderName = context.getApplicationInfo()
                .loadLabel(context.getPackageManager()).toString();
    }
}
