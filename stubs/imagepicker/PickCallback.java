/* Stand-in for the image picker library (not rebuilt here): a small working replacement that picks images from the gallery. */
package imagepicker;

public interface PickCallback {
    void onMediaPicked(PickedFile[] files);
}
