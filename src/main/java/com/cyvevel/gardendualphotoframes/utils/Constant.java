package com.cyvevel.gardendualphotoframes.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;

import com.cyvevel.gardendualphotoframes.R;
import com.cyvevel.gardendualphotoframes.model.AdsModel;
import com.startapp.sdk.adsbase.StartAppAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * App-wide settings and helpers: the app info from the server, the ad units, the frames and the
 * folder the editor saves into and the studio lists.
 */
public final class Constant {

    /**
     * The app info from the splash request; null until it has arrived.
     */
    public static AdsModel adsModel;

    public static final String bannerAdId = "banner";
    public static final String interstitialAdId = "interstitial";
    public static final String nativeAdUnitId = "native";

    /**
     * Base URL of the app-info server. The system property "appinfo.url" sets it; the default is
     * the stand-in server on this machine.
     */
    public static String baseAdsUrl() {
        // Retrofit rejects a base URL that does not end in "/", so a property value needs the
        // trailing slash.
        return System.getProperty("appinfo.url", "http://localhost:8089/");
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active, which counts as offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Ads show only online and when the app info allows them.
     */
    public static boolean canShowAds(Context context) {
        // While the app info is still null, ads count as not allowed.
        return adsModel != null && adsModel.showAds && isNetworkAvailable(context);
    }

    public static ArrayList<Integer> getFrames() {
        // Builds a fresh list on each call, so a caller may change it without affecting other
        // callers.
        return new ArrayList<>(Arrays.asList(R.drawable.frame_1, R.drawable.frame_2, R.drawable.frame_3,
                R.drawable.frame_4, R.drawable.frame_5, R.drawable.frame_6));
    }

    /**
     * The folder saved images go into, created when missing.
     */
    public static String getSaveDirectory(Context context) {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                context.getString(R.string.app_name));
        // The result is ignored: whether the folder already existed or could not be created, the
        // path is still returned.
        folder.mkdirs();
        return folder.getAbsolutePath();
    }

    public static void openMoreApps(Activity activity) {
        // Precondition: adsModel is non-null, or this throws NullPointerException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adsModel.moreAppsUrl)));
    }

    /**
     * Runs once, on the first launch that has the app info and may show ads.
     */
    public static void onFirstLaunch(Activity activity) {
        // Only the caller makes this run once; the method keeps no flag of its own.
        prepareAds(activity);
    }

    /**
     * Loads the fallback interstitial ahead of its first use.
     */
    public static void prepareAds(Context context) {
        // Each call creates a new StartAppAd and starts a load.
        new StartAppAd(context).loadAd();
    }
}
