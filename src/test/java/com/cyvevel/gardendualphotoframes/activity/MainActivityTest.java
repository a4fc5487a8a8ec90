/*
 * Drives MainActivity under Robolectric by building a fresh activity with main(), tapping a view
 * through click(), then reading the next started intent, the latest toast or the latest dialog.
 * Each test starts from whatever state TestSupport.reset() sets up. answer() replays the result
 * the system permission screen would return. That lets one test walk the deny, ask again, deny,
 * open settings and grant paths in sequence. The last test shares the app's preference file across
 * three activities to check when the first-run flag is cleared.
 */
package com.cyvevel.gardendualphotoframes.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.cyvevel.gardendualphotoframes.R;
import com.cyvevel.gardendualphotoframes.TestSupport;
import com.cyvevel.gardendualphotoframes.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.permission.PermissionRequest;

/** Main menu (Frames, My Studio, Rate, Share, more apps, quit dialog) and the first-launch flag. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The store link expected from both Rate and the quit dialog's yes button. The package id is
     * written out here, so it must match the application id.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.cyvevel.gardendualphotoframes";
    /**
     * Under Robolectric a requestPermissions call shows up as a started activity with this action,
     * which is how the tests detect a permission prompt.
     */
    private static final String ASK = PackageManager.ACTION_REQUEST_PERMISSIONS;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before public void setUp() { TestSupport.reset(); }

    /**
     * setup() takes each new activity through create, start and resume. Repeated calls give
     * independent activities that share one Application and its preferences.
     */
    private MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
    }

    /**
     * Draining the main looper lets posted work and dialogs run before the started intent is
     * popped. The result is null when the click started nothing, and several assertions rely on
     * that. getNextStartedActivity consumes the intent, so a later call sees only later starts.
     */
    private static Intent click(MainActivity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test public void framesAndStudioOpenWhenGranted() {
        // With every listed permission granted up front, both menu taps go straight to their
        // screens with no prompt.
        shadowOf(app).grantPermissions(PermissionRequest.permissions);
        MainActivity a = main();
        assertEquals(SelectFrameActivity.class.getName(), click(a, R.id.rlFrames).getComponent().getClassName());
        assertEquals(MyStudioActivity.class.getName(), click(a, R.id.rlMyStudio).getComponent().getClassName());
    }

    @Test public void deniedPermissionOffersAskAgainAndSettings() {
        MainActivity a = main();
        // With nothing granted, the first tap starts a permission request instead of My Studio.
        Intent ask = click(a, R.id.rlMyStudio);
        assertEquals(ASK, ask.getAction());
        assertArrayEquals(PermissionRequest.permissions, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        // A second tap while the first request is unanswered starts nothing more.
        assertNull(click(a, R.id.rlMyStudio));
        // A denial shows an AlertDialog, and its positive button asks again, which appears as a
        // fresh request intent.
        answer(a, ask, PackageManager.PERMISSION_DENIED).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ask = shadowOf(a).getNextStartedActivity();
        assertEquals(ASK, ask.getAction());
        // Denying again and pressing the negative button opens this app's system details screen,
        // addressed by a package: uri.
        answer(a, ask, PackageManager.PERMISSION_DENIED).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + a.getPackageName(), settings.getDataString());
        // Granting a fresh request is enough for My Studio to start, with no further tap, because
        // My Studio is the item whose tap made the request.
        answer(a, click(a, R.id.rlMyStudio), PackageManager.PERMISSION_GRANTED);
        assertEquals(MyStudioActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** Answers a permission request as the system does. */
    private static AlertDialog answer(MainActivity a, Intent request, int result) {
        // Every requested name gets the same result. For example, two names answered with
        // PERMISSION_DENIED give results {-1, -1}.
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        Arrays.fill(results, result);
        // The result goes back as RESULT_OK with the names and results extras, the shape the
        // platform returns for a permission request. The looper is then drained so the activity's
        // response, such as a dialog, appears.
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test public void rateAndShare() {
        MainActivity a = main();
        Intent rate = click(a, R.id.rlRate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE, rate.getDataString());
        // No activity resolves a plain-text ACTION_SEND yet, so Share starts nothing and shows a
        // toast instead.
        assertNull(click(a, R.id.rlShare));
        assertEquals("There is no app availalbe for this task", ShadowToast.getTextOfLatestToast());
        // Registering a default resolver for that plain-text send makes the share intent
        // resolvable, after which Share starts it.
        ResolveInfo target = new ResolveInfo();
        target.activityInfo = new ActivityInfo();
        target.isDefault = true;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), target);
        Intent share = click(a, R.id.rlShare);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text is the app name, the description and the store link, joined by single
        // spaces.
        assertEquals(a.getString(R.string.app_name) + " " + a.getString(R.string.app_description) + " " + STORE,
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test public void moreAppsNeedsNetworkAndAppInfo() {
        MainActivity a = main();
        // With no app info loaded, the more-apps link starts nothing and asks for a connection.
        assertNull(click(a, R.id.textPrivacyPolicy));
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
        // Once app info exists with a more-apps url, the same tap opens that url.
        Constant.adsModel = TestSupport.appInfo(false, 1, "http://more/");
        assertEquals("http://more/", click(a, R.id.textPrivacyPolicy).getDataString());
        // Clearing the active network makes the tap start nothing again, and its toast is the
        // second shown in this test.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNull(click(a, R.id.textPrivacyPolicy));
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test public void backShowsQuitDialog() {
        MainActivity a = main();
        Dialog quit = backDialog(a);
        // Yes opens the store page and closes the dialog but leaves the activity running.
        quit.findViewById(R.id.btnYes).performClick();
        assertEquals(STORE, shadowOf(a).getNextStartedActivity().getDataString());
        assertFalse(quit.isShowing());
        assertFalse(a.isFinishing());
        quit = backDialog(a);
        quit.findViewById(R.id.btnNo).performClick();
        assertTrue(a.isFinishing());
    }

    private static Dialog backDialog(MainActivity a) {
        a.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d;
    }

    /**
     * The first main() runs without app info and the second with showAds false, and the flag
     * survives both. Only the third, with showAds true, clears it and writes logs under the
     * InstallReferrer tag.
     */
    @Test public void firstLaunchFlagClearedOnlyWithAdsAndAppInfo() {
        main();
        Constant.adsModel = TestSupport.appInfo(false, 1, "http://more/");
        main();
        assertTrue(firstRun());
        Constant.adsModel.showAds = true;
        main();
        assertFalse(firstRun());
        assertFalse(ShadowLog.getLogsForTag("InstallReferrer").isEmpty());
    }

    private boolean firstRun() {
        // This reads the same file and key the activity writes. A missing key counts as a first
        // run.
        return app.getSharedPreferences("PREFERENCE", 0).getBoolean("isFirstRun", true);
    }
}
