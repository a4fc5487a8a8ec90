package com.cyvevel.gardendualphotoframes;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.cyvevel.gardendualphotoframes.model.AdsModel;
import com.cyvevel.gardendualphotoframes.utils.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import api.ApiHolder;

/**
 * What the tests share: a clean app state, waiting on the main looper, and images made for the run.
 */
public final class TestSupport {

    /**
     * Statics live as long as the test JVM: each test starts without app info or REST client, with
     * Pictures under the storage root as on a device, and without FileProvider's cached roots.
     */
    public static void reset() {
        Constant.adsModel = null;
        ApiHolder.restClient = null;
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /**
     * Sets only the three fields the tests vary; every other field keeps its default.
     */
    public static AdsModel appInfo(boolean showAds, int versionCode, String moreAppsUrl) {
        AdsModel model = new AdsModel();
        model.showAds = showAds;
        model.versionCode = versionCode;
        model.moreAppsUrl = moreAppsUrl;
        return model;
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds with a 50 ms pause make the ten seconds. Idling before each check lets posted
        // callbacks run first.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            // The pause lets background threads move on between idles.
            Thread.sleep(50);
        }
        // A timeout gives false and no exception, so callers assert on the result.
        return false;
    }

    /**
     * Writes a PNG of one colour.
     */
    public static File png(File file, int color, int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // The save folder may not exist yet in a fresh test.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality value, so every pixel keeps the given
            // colour.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * A saved image in the app's save folder, with the given modification time.
     */
    public static File savedImage(Context context, String name, int color, long modified) throws IOException {
        File file = png(new File(Constant.getSaveDirectory(context), name), color, 40, 40);
        // Tests give distinct times because the viewer tests expect the studio to list the newer
        // image first.
        file.setLastModified(modified);
        return file;
    }
}
