/*
 * Dialog button handler for SplashActivity: mode 0 opens this app's store page with ACTION_VIEW
 * and finishes the splash, and any other mode dismisses the dialog and finishes it. The splash
 * activity finishes either way.
 */
package app.studio;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.cyvevel.gardendualphotoframes.activity.SplashActivity;

public final class SplashClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final SplashActivity activity;

    public SplashClickListener(SplashActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                SplashActivity activity = this.activity;
                String url = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();
                // startActivity runs before finish, so the store intent is launched while the
                // activity is still running; if no installed app handles the link, startActivity
                // throws ActivityNotFoundException.
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                activity.finish();
                return;
            }

            default: {
                dialog.dismiss();
                activity.finish();
            }
        }
    }
}
