/* Stand-in for the image picker library (not rebuilt here): a small working replacement that picks images from the gallery. */
package imagepicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the gallery (or a chooser) for an image and hands the picked Uris to a PickCallback.
 * Request codes the app expects: 34961 documents, 34962 gallery, 34963 chooser,
 * 34964 camera picture, 34965 camera video; only 34962 and 34963 are started here.
 */
public class ImagePicker {
    private static final int REQ_GALLERY = 34962;
    private static final int REQ_CHOOSER = 34963;

    /** Camera file awaiting delivery; nothing here creates one, the app may restore it. */
    public PickedFile lastCameraFile;

    /** Gallery picks need neither the folder name nor the state handler; both are accepted only. */
    public ImagePicker(String folderName, PickerStateHandler stateHandler) {
    }

    private static Intent galleryIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return intent;
    }

    /** Opens the gallery; the result comes back with request code 34962. */
    public void openGallery(Activity activity) {
        activity.startActivityForResult(galleryIntent(), REQ_GALLERY);
    }

    /** Opens a chooser over the gallery intent; the result comes back with request code 34963. */
    public void openChooser(Activity activity) {
        activity.startActivityForResult(Intent.createChooser(galleryIntent(), "Select picture"),
                REQ_CHOOSER);
    }

    /** Reads the Uris of a result (several via ClipData, else one via getData) and delivers them. */
    public void handlePickedFiles(Intent data, Activity activity, PickCallback callback) {
        List<PickedFile> files = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) {
                    files.add(new PickedFile(uri));
                }
            }
        } else if (data.getData() != null) {
            files.add(new PickedFile(data.getData()));
        }
        if (!files.isEmpty()) {
            callback.onMediaPicked(files.toArray(new PickedFile[0]));
        }
    }

    /** Delivers lastCameraFile, if any, as a one-element array, then clears it. */
    public void handleCameraPicture(Activity activity, PickCallback callback) {
        PickedFile file = lastCameraFile;
        if (file != null) {
            lastCameraFile = null;
            callback.onMediaPicked(new PickedFile[] {file});
        }
    }

    /** Deletes the file behind lastCameraFile when it is a file: Uri, then forgets it. */
    public void removeCameraFile() {
        PickedFile file = lastCameraFile;
        if (file != null && file.uri != null && "file".equals(file.uri.getScheme())
                && file.uri.getPath() != null) {
            new File(file.uri.getPath()).delete();
        }
        lastCameraFile = null;
    }

    public void clearCameraFile() {
        lastCameraFile = null;
    }
}
