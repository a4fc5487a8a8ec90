/*
 * Picks a new image for one of the two editor photos. A click marks that photo as selected with
 * setLeftSelected, then opens the gallery through the editor's imagePicker.
 */
package app.studio;

import android.view.View;

import com.cyvevel.gardendualphotoframes.activity.ImageEditorActivity;

/**
 * variant 0: select the first image and open the image picker
 * other variants: select the second image and open the image picker
 */
public final class ToggleClickListener implements View.OnClickListener {
    public final int variant;
    public final ImageEditorActivity activity;

    public ToggleClickListener(ImageEditorActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (variant) {
            case 0:
                {
                    ImageEditorActivity editor = activity;
                    // Selection is set before openGallery, so the selected flag is already in
                    // place while the picker is open.
                    editor.setLeftSelected(true);
                    editor.imagePicker.openGallery(editor);
                    return;
                }
            default:
                {
                    ImageEditorActivity editor = activity;
                    editor.setLeftSelected(false);
                    editor.imagePicker.openGallery(editor);
                    return;
                }
        }
    }
}
