/*
 * Click handler for dialog buttons that always dismisses the dialog first. Mode 0 then finishes
 * the hosting AdActivity, and any other mode opens this app's store page with an ACTION_VIEW
 * intent.
 */
package app.studio;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {

    public final int mode;
    public final AdActivity activity;
    public final Dialog dialog;

    public DialogButtonListener(AdActivity activity, Dialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                dialog.dismiss();
                activity.finish();
                return;

            default: {
                dialog.dismiss();
                AdActivity a = this.activity;
                // The package name is read from the activity at click time, so the link follows
                // the installed application id.
                String url = "https://play.google.com/store/apps/details?id=" + a.getPackageName();
                a.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
            }
        }
    }
}
