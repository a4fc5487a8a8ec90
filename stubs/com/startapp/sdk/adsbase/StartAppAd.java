/* Stand-in for the StartApp SDK (an ad service, not rebuilt here): no ad ever loads or shows. */
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd {
    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    /** Shows nothing; returns false because no ad was shown. */
    public boolean showAd() {
        return false;
    }

    /**
     * Loads nothing, unlike the SDK, which fetches an ad.
     */
    public void loadAd() {
    }
}
