/* Stand-in for the sticker view library (not served by any registry): callbacks an EditorOverlay
 * sends when its handles or its image are touched. */
package sticker;

public interface OverlayListener {
    /** The delete handle was touched; the receiver removes the overlay. */
    void onDeleteClick();

    /** The image was touched; the receiver makes this overlay the one in edit. */
    void onEdit(EditorOverlay overlay);

    /** The bring-to-front handle was touched; the receiver moves the overlay to the top. */
    void onTop(EditorOverlay overlay);
}
