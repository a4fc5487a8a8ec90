/*
 * Runs a whole app start inside one Robolectric test and prints the outcome instead of asserting
 * it. The app-info server runs on port 8089 with stubs/appinfo/apps.json unless the appinfo.server
 * property is off, and SplashActivity starts from the launcher intent. After polling, a started
 * intent is built into a real MainActivity so its more-apps label can be printed.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cyvevel.gardendualphotoframes.R;
import com.cyvevel.gardendualphotoframes.activity.MainActivity;
import com.cyvevel.gardendualphotoframes.activity.SplashActivity;
import com.cyvevel.gardendualphotoframes.utils.Constant;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import appinfo.AppInfoServer;

/**
 * The README's start: runs the app-info stand-in on localhost (unless -Dappinfo.server=off),
 * launches SplashActivity as the launcher does, waits out the splash and prints where it landed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Any value other than off, including no property at all, starts the server.
        boolean serve = !"off".equals(System.getProperty("appinfo.server"));
        HttpServer server = serve ? AppInfoServer.start(8089, "stubs/appinfo/apps.json") : null;
        // The printed address is whatever Constant.baseAdsUrl() returns, the base the app itself
        // uses.
        System.out.println("App-info stand-in: " + (serve ? "running at " + Constant.baseAdsUrl() : "stopped"));
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Intent next = null;
        // The loop stops at the first of three outcomes: a started intent, any dialog, or 100
        // rounds of 100 ms, about ten seconds.
        for (int i = 0; i < 100 && next == null && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
        }
        // The server stops before the results print, so the port is freed whichever way the splash
        // ended.
        if (server != null) {
            server.stop(0);
        }
        System.out.println("App info kept: " + (Constant.adsModel != null));
        // No intent means either the update dialog is up or the splash never moved on, and the
        // AlertDialog check tells the two apart.
        if (next == null) {
            System.out.println("Landed on: " + (ShadowDialog.getLatestDialog() instanceof AlertDialog
                    ? "the update dialog" : "nothing (still on the splash)"));
            return;
        }
        // Building MainActivity from the started intent makes the menu actually render, so its
        // text can be read.
        Activity landed = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TextView moreApps = landed.findViewById(R.id.textPrivacyPolicy);
        System.out.println("Landed on: " + landed.getClass().getSimpleName() + " (main menu: Frames, My Studio, Rate, Share, "
                + moreApps.getText() + ")");
    }
}
