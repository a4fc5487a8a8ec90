/*
 * Scan-completed callback whose handler ignores the path and URI in every mode, so a scan that is
 * given this listener finishes with no further action.
 */
package app.studio;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public final int mode;

    public MediaScanListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        switch (mode) {
            case 0: {
                return;
            }
        }
    }
}
