/*
 * Runs each ad-bearing screen under Robolectric with ads that fill nothing, and checks that each
 * one shows its fallback. A fallback Banner replaces the hidden primary banner, the main menu and
 * quit dialog get one Mrec each, and the next screen opens directly when no interstitial is ready.
 * TestSupport.reset runs before every test, and allowAds supplies app info that permits ads.
 */
package app.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.cyvevel.gardendualphotoframes.R;
import com.cyvevel.gardendualphotoframes.TestSupport;
import com.cyvevel.gardendualphotoframes.activity.FullscreenImageActivity;
import com.cyvevel.gardendualphotoframes.activity.ImageEditorActivity;
import com.cyvevel.gardendualphotoframes.activity.MainActivity;
import com.cyvevel.gardendualphotoframes.activity.MyStudioActivity;
import com.cyvevel.gardendualphotoframes.activity.ResultActivity;
import com.cyvevel.gardendualphotoframes.activity.SelectFrameActivity;
import com.cyvevel.gardendualphotoframes.utils.Constant;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.Mrec;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** With ad stand-ins that fill nothing, each screen runs its own ad fallback. */
@RunWith(RobolectricTestRunner.class)
public class AdFallbackTest {

    @Before
    public void setUp() {
        // Starts each test from TestSupport's reset state; the frame-grid test relies on this
        // leaving no app info.
        TestSupport.reset();
    }

    private static void allowAds() {
        // App info that allows ads, with version code 1 and a more-apps address.
        Constant.adsModel = TestSupport.appInfo(true, 1, "https://example.org/apps");
    }

    private static void assertFallbackBanner(MaxAdView ad, LinearLayout slot) {
        // The primary banner must be hidden, and the slot must hold exactly one child, which is
        // the fallback Banner.
        assertEquals(View.GONE, ad.getVisibility());
        assertEquals(1, slot.getChildCount());
        assertTrue(slot.getChildAt(0) instanceof Banner);
    }

    @Test
    public void studioShowsFallbackBannerAndOpensViewerWithoutInterstitial() throws Exception {
        allowAds();
        // Writes one saved image with a fixed timestamp, so the studio has a known first row.
        TestSupport.savedImage(RuntimeEnvironment.getApplication(), "a.png", Color.RED, 1000L);
        ActivityController<MyStudioActivity> c = Robolectric.buildActivity(MyStudioActivity.class).setup();
        MyStudioActivity a = c.get();
        assertFallbackBanner(a.bannerAd, a.adContainer);
        // Runs pending main-thread work so the list has bound row 0 before the test looks it up.
        shadowOf(Looper.getMainLooper()).idle();
        ((ImageHolder) a.recyclerView.findViewHolderForAdapterPosition(0)).image.performClick();
        // With no interstitial ready, the tap opens the viewer straight away at position 0.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FullscreenImageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("position", -1));
        c.destroy();
    }

    @Test
    public void frameGridShowsFallbackBannerWhenOnlineEvenWithoutAppInfo() {
        // allowAds is not called here: the frame grid shows its fallback banner while online even
        // without app info.
        ActivityController<SelectFrameActivity> c = Robolectric.buildActivity(SelectFrameActivity.class).setup();
        assertFallbackBanner(c.get().bannerAd, c.get().adContainer);
        c.destroy();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing the active network makes the next screen start offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        SelectFrameActivity offline = Robolectric.buildActivity(SelectFrameActivity.class).setup().get();
        // Offline, no banner is created at all and the container is hidden.
        assertNull(offline.bannerAd);
        assertEquals(View.GONE, offline.adContainer.getVisibility());
    }

    @Test
    public void mainMenuAndQuitDialogFallBackToOneMrec() {
        allowAds();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        // Pausing and resuming must not add a second Mrec to the menu's slot.
        c.pause().resume();
        assertEquals(1, a.adLayout.getChildCount());
        assertTrue(a.adLayout.getChildAt(0) instanceof Mrec);
        // Back opens the quit dialog, whose own slot must be visible and hold exactly one Mrec.
        a.onBackPressed();
        LinearLayout slot = ShadowDialog.getLatestDialog().findViewById(R.id.bannerAds);
        assertEquals(View.VISIBLE, slot.getVisibility());
        assertEquals(1, slot.getChildCount());
        assertTrue(slot.getChildAt(0) instanceof Mrec);
        c.destroy();
    }

    @Test
    public void editorBackDialogShowsFallbackBannerAndDoneOpensResult() {
        allowAds();
        ActivityController<ImageEditorActivity> c = Robolectric.buildActivity(ImageEditorActivity.class).setup();
        ImageEditorActivity a = c.get();
        // Back in the editor shows a dialog that carries the fallback banner.
        a.getBackButton().performClick();
        assertFallbackBanner(a.getAdView(),
                ShadowDialog.getLatestDialog().findViewById(R.id.dialog_banner_layout));
        // Done saves the picture and, with no interstitial, opens ResultActivity; its imageUri
        // extra must point at a file that exists.
        a.getDoneButton().performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(new File(next.getStringExtra("imageUri")).isFile());
        c.destroy();
    }
}
