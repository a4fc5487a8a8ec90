/*
 * Handles the main screen's buttons, chosen by variant. The first two store which screen to open
 * in navigationTarget. They open it at once below Android 6.0, or otherwise only when
 * requestPermissionsIfNeeded returns true; if it returns false, openSelectedScreen is not called
 * from here. The other branches open the app's Play Store page, send a share text with the app
 * name, description and store link, or open more apps when the network is available and
 * Constant.adsModel is set.
 */
package app.studio;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.cyvevel.gardendualphotoframes.R;
import com.cyvevel.gardendualphotoframes.activity.MainActivity;
import com.cyvevel.gardendualphotoframes.utils.Constant;

/**
 * Click actions of the main screen.
 * variant 0: openSelectedScreen with option 1
 * variant 1: openSelectedScreen with option 2
 * variant 2: rate the app on the Play Store
 * variant 3: share the app
 * other variants: open more apps when online
 */
public final class MainClickListener implements View.OnClickListener {
    public final int variant;
    public final MainActivity activity;

    public MainClickListener(MainActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MainActivity mainActivity = this.activity;
        switch (variant) {
            case 0:
                // Set first, so the choice is stored even when the screen does not open right
                // away.
                mainActivity.navigationTarget = 1;
                // Below Android 6.0 there are no runtime permissions, so the screen opens
                // directly. Otherwise it opens only when requestPermissionsIfNeeded returns true.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    mainActivity.openSelectedScreen();
                } else if (MainActivity.requestPermissionsIfNeeded(mainActivity)) {
                    mainActivity.openSelectedScreen();
                }
                return;
            case 1:
                mainActivity.navigationTarget = 2;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    mainActivity.openSelectedScreen();
                } else if (MainActivity.requestPermissionsIfNeeded(mainActivity)) {
                    mainActivity.openSelectedScreen();
                }
                return;
            case 2:
                {
                    // An ACTION_VIEW intent on the https store URL with this package name lets the
                    // system choose an app that can show the page.
                    String url = "https://play.google.com/store/apps/details?id=" + mainActivity.getPackageName();
                    mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return;
                }
            case 3:
                {
                    Intent shareIntent = new Intent();

                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT,
                            mainActivity.getResources().getString(R.string.app_name) +
                                    " " + mainActivity.getResources().getString(R.string.app_description) +
                                    " https://play.google.com/store/apps/details?id=" + mainActivity.getPackageName());
                    shareIntent.setType("text/plain");

                    // The share intent is started only when queryIntentActivities finds at least
                    // one activity for it; otherwise a toast is shown in its place.
                    if (!mainActivity.getPackageManager().queryIntentActivities(shareIntent, 0x10000).isEmpty()) {
                        mainActivity.startActivity(shareIntent);
                    } else {
                        Toast.makeText(mainActivity, "There is no app availalbe for this task", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
            default:
                // Both checks must pass; if the network is down or adsModel is null, the same
                // connection toast is shown.
                if (Constant.isNetworkAvailable(mainActivity) && Constant.adsModel != null) {
                    Constant.openMoreApps(mainActivity);
                } else {
                    Toast.makeText(mainActivity, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }
}
