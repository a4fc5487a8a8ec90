/*
 * Starts ResultActivity on one saved image, passed as an absolute path in the imageUri extra. It
 * then checks the shown bitmap, each share button and the navigation icons. The parallel arrays
 * pair each share button with its target package and with the app name used in its failure toast.
 * assertSends is static because MyStudioActivityTest reuses it for its own share.
 */
package com.cyvevel.gardendualphotoframes.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.cyvevel.gardendualphotoframes.R;
import com.cyvevel.gardendualphotoframes.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The result screen shows the saved image and shares it, rates and navigates. */
@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {
    /**
     * Entry i of IDS, PKGS and NAMES belong together, so all three arrays must keep the same
     * order.
     */
    static final int[] IDS = {R.id.llWhatsApp, R.id.llfacebook, R.id.llTwitter, R.id.llInstagram};
    static final String[] PKGS = {"com.whatsapp", "com.facebook.katana", "com.twitter.android", "com.instagram.android"};
    static final String[] NAMES = {"WhatsApp", "Facebook", "Twitter", "Instagram"};
    Application app = RuntimeEnvironment.getApplication();
    File file;
    ResultActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        file = TestSupport.savedImage(app, "a.png", Color.RED, 1000);
        // The extra carries a file path, not a content uri, despite its key.
        Intent intent = new Intent(app, ResultActivity.class).putExtra("imageUri", file.getAbsolutePath());
        activity = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
    }

    /** A SEND to pkg (via a chooser if null) with the file's content uri as data and stream, readable. */
    static void assertSends(Intent started, String pkg, File file) throws Exception {
        // A chooser wraps the real send in EXTRA_INTENT, while a direct share is the send itself.
        Intent send = pkg == null ? started.getParcelableExtra(Intent.EXTRA_INTENT) : started;
        assertEquals(pkg == null ? Intent.ACTION_CHOOSER : Intent.ACTION_SEND, started.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(pkg, send.getPackage());
        Uri uri = send.getData();
        // An authority equal to the package name means the image is offered through the app's own
        // content provider rather than as a file path.
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), uri.getAuthority());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
        // Without the read grant, the receiving app could not open the uri.
        assertNotEquals(0, send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Reading the uri back through the content resolver must give the file's exact bytes,
        // which ties the uri to this file.
        assertArrayEquals(Files.readAllBytes(file.toPath()),
                RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri).readAllBytes());
    }

    @Test
    public void showsImageAndSharesToEachApp() throws Exception {
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) activity.findViewById(R.id.ivEditSticker)).getDrawable();
        // Pixel (5, 5) must be red, the colour the image was saved in.
        assertEquals(Color.RED, shown.getBitmap().getPixel(5, 5));
        for (int i = 0; i < IDS.length; i++) {
            // Each button targets its own package. Each intent is consumed as it is read, so the
            // next round sees only its own.
            activity.findViewById(IDS[i]).performClick();
            assertSends(shadowOf(activity).getNextStartedActivity(), PKGS[i], file);
        }
        // The general share button goes through a chooser, so it carries no package.
        activity.findViewById(R.id.llShare).performClick();
        assertSends(shadowOf(activity).getNextStartedActivity(), null, file);
    }

    @Test
    public void missingAppShowsToast() {
        // checkActivities(true) makes Robolectric refuse intents that no installed activity
        // resolves, so every targeted share fails as if the app were missing.
        shadowOf(app).checkActivities(true);
        for (int i = 0; i < IDS.length; i++) {
            activity.findViewById(IDS[i]).performClick();
            assertEquals(NAMES[i] + " doesn't installed", ShadowToast.getTextOfLatestToast());
        }
        // A failed share leaves no started intent behind.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void homeRateAndBackNavigate() {
        activity.findViewById(R.id.ivHome).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TOP removes the screens above an existing MainActivity instead of
        // stacking a second menu.
        assertNotEquals(0, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.findViewById(R.id.itvRate).performClick();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate builds the store link from the running package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), rate.getDataString());
        // Rate leaves the screen open, and back is what finishes it.
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
