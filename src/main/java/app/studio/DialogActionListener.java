/*
 * Handles the two buttons of the main screen's permission dialog, and both reach the MainActivity
 * through source.target. One asks again for PermissionRequest.permissions through the activity's
 * permission launcher. The other dismisses the dialog and opens the system details settings page
 * for this app's package.
 */
package app.studio;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.cyvevel.gardendualphotoframes.activity.MainActivity;

import app.main.MainNavHolder;
import app.permission.PermissionRequest;

/**
 * variant 0: request the permissions again
 * other variants: open the app's settings page
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int variant;
    /**
     * Both variants cast source.target to MainActivity.
     */
    public final MainNavHolder source;

    public DialogActionListener(MainNavHolder source, int variant) {
        this.variant = variant;
        this.source = source;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (variant) {
            // Unlike the settings branch, this one does not dismiss the dialog itself.
            case 0:
                ((MainActivity) source.target).permissionLauncher.launch(PermissionRequest.permissions);
                return;
            default:
                {
                    dialog.dismiss();
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // A package: URI carrying this app's package name makes the details screen
                    // open for this app.
                    Uri uri = Uri.fromParts("package", ((MainActivity) source.target).getPackageName(), null);
                    intent.setData(uri);
                    ((MainActivity) source.target).startActivity(intent);
                    return;
                }
        }
    }
}
