package common;

import com.cyvevel.gardendualphotoframes.activity.ImageEditorActivity;

import sticker.EditorOverlay;
import sticker.OverlayListener;

/**
 * What a sticker's handles do to the editor: delete it, make it the one sticker in edit, or bring
 * it to the top.
 */
public final class OperationListener implements OverlayListener {
    public final ImageEditorActivity activity;
    public final EditorOverlay overlay;

    /**
     * The mode and the flag only tag the listener at its creation site; nothing reads them.
     */
    public OperationListener(int mode, ImageEditorActivity activity, EditorOverlay overlay, boolean flag) {
        this.activity = activity;
        this.overlay = overlay;
    }

    @Override
    public void onDeleteClick() {
        // Removed from both the editor list and the canvas, so the two stay in step.
        activity.editors.remove(overlay);
        activity.canvasLayout.removeView(overlay);
        // Clears the active editor only if it was this sticker, so another active sticker keeps
        // its state.
        if (activity.getActiveEditor() == overlay) {
            activity.setActiveEditor(null);
        }
    }

    @Override
    public void onEdit(EditorOverlay editor) {
        EditorOverlay previous = activity.getActiveEditor();
        // Only a different previous sticker loses edit mode. Tapping the same one again keeps it
        // in edit.
        if (previous != null && previous != editor) {
            previous.setInEdit(false);
        }
        activity.setActiveEditor(editor);
        editor.setInEdit(true);
    }

    @Override
    public void onTop(EditorOverlay editor) {
        // Moving it to the end of the list keeps the list order matching the z-order that
        // bringToFront sets.
        activity.editors.remove(editor);
        activity.editors.add(editor);
        editor.bringToFront();
    }
}
