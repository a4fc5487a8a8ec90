/*
 * Runs SplashActivity against a local HTTP server that AppInfoServer starts from a temporary JSON
 * file, and points the app at it through the appinfo.url system property. serve() must run before
 * launch() so the request reaches the new server. tearDown stops the server and clears the
 * property, so later tests do not inherit either. landsOnMain waits until every given splash has
 * started MainActivity, then checks that each has finished.
 */
package com.cyvevel.gardendualphotoframes.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.cyvevel.gardendualphotoframes.TestSupport;
import com.cyvevel.gardendualphotoframes.utils.Constant;
import com.sun.net.httpserver.HttpServer;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import api.ApiHolder;
import appinfo.AppInfoServer;

/** Start: the splash asks the app-info server, then opens the main menu or the update dialog. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private static final String PKG = "com.cyvevel.gardendualphotoframes";
    /**
     * Each test's JSON goes into a fresh file that the rule deletes afterwards.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private HttpServer server;

    @Before public void setUp() { TestSupport.reset(); }

    @After public void tearDown() {
        if (server != null) server.stop(0);
        System.clearProperty("appinfo.url");
    }

    /**
     * Port 0 lets the system pick a free port, which is read back from the server's address to
     * build the url.
     */
    private void serve(String json) throws Exception {
        File data = tmp.newFile();
        Files.write(data.toPath(), json.getBytes("UTF-8"));
        server = AppInfoServer.start(0, data.getPath());
        System.setProperty("appinfo.url", "http://localhost:" + server.getAddress().getPort() + "/");
    }

    /**
     * Builds one entry keyed by this package. In the tests below, app(1) leads to the main menu
     * and app(2) to the update dialog.
     */
    private static String app(int version) {
        return "{\"" + PKG + "\":{\"showAds\":true,\"versionCode\":" + version + ",\"moreAppsUrl\":\"http://m/\"}}";
    }

    /**
     * This uses the launcher intent the package manager reports for the package, as a home screen
     * would.
     */
    private static SplashActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(PKG);
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    /**
     * Each splash may start MainActivity at a different moment, so intents already found are kept
     * in next and only missing ones are polled again. An intent cannot be read twice, because
     * getNextStartedActivity consumes it.
     */
    private static void landsOnMain(SplashActivity... splashes) throws Exception {
        Intent[] next = new Intent[splashes.length];
        assertTrue(TestSupport.waitFor(() -> {
            for (int i = 0; i < next.length; i++) {
                if (next[i] == null) next[i] = shadowOf(splashes[i]).getNextStartedActivity();
                if (next[i] == null) return false;
            }
            return true;
        }));
        for (int i = 0; i < next.length; i++) {
            assertEquals(MainActivity.class.getName(), next[i].getComponent().getClassName());
            assertTrue(splashes[i].isFinishing());
        }
    }

    @Test public void onlineKeepsAppInfoAndOpensMainAfterDelay() throws Exception {
        serve(app(1));
        long start = System.currentTimeMillis();
        landsOnMain(launch());
        // At least 1900 ms must pass between launch and MainActivity starting.
        assertTrue(System.currentTimeMillis() - start >= 1900);
        // The served entry is kept in Constant.adsModel.
        assertEquals("http://m/", Constant.adsModel.moreAppsUrl);
    }

    @Test public void unknownAppNoServerOrOfflineStillOpenMain() throws Exception {
        // Nothing is served at port 1, so this first launch gets no answer.
        System.setProperty("appinfo.url", "http://localhost:1/");
        SplashActivity noServer = launch();
        // Clearing this before the url changes keeps a client made for the port-1 url out of the
        // next launch.
        ApiHolder.restClient = null;
        // An empty object has no entry for the package, so AppInfoServer answers 404.
        serve("{}");
        SplashActivity unknown = launch();
        // With no active network the third launch still has to reach the main menu.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashActivity offline = launch();
        landsOnMain(noServer, unknown, offline);
        // None of the three launches keeps app info.
        assertNull(Constant.adsModel);
    }

    @Test public void newerVersionAsksUpdateOrCancel() throws Exception {
        serve(app(2));
        // The same server answers both rounds, so each launch sees versionCode 2 and shows the
        // dialog.
        for (int button : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            SplashActivity splash = launch();
            assertTrue(TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                    && ShadowDialog.getLatestDialog().isShowing()));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            dialog.getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (button == DialogInterface.BUTTON_POSITIVE) {
                assertEquals(Intent.ACTION_VIEW, next.getAction());
                assertEquals("https://play.google.com/store/apps/details?id=" + PKG, next.getDataString());
            } else {
                assertNull(next);
                assertFalse(dialog.isShowing());
            }
            // Either button finishes the splash.
            assertTrue(splash.isFinishing());
        }
    }
}
