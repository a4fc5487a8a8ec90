/*
 * Callback for MaxNativeAdLoader that swaps a freshly loaded native ad into its layout, or falls
 * back to an Mrec in the same layout when loading fails. mode chooses which AdActivity slot it
 * fills: 0 uses nativeAdAlt and nativeLoaderAlt, and any other value uses nativeAd and
 * nativeLoader, as loadNativeAd does with mode 1.
 */
package app.studio;

import android.util.Log;
import android.widget.LinearLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

public final class NativeAdListener extends MaxNativeAdListener {

    public final int mode;
    public final AdActivity host;
    public final LinearLayout layout;

    public NativeAdListener(AdActivity host, LinearLayout layout, int mode) {
        this.mode = mode;
        this.host = host;
        this.layout = layout;
    }

    @Override
    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
        switch (mode) {
            case 0: {
                AdActivity a = this.host;
                LinearLayout layout = this.layout;
                // Both failure branches log the message and code under the same tag and load an
                // Mrec, so mode makes no difference here.
                Log.e("EEEE", error.getMessage() + "==>" + error.getCode());
                a.loadMrec(layout);
                break;
            }

            default: {
                AdActivity a = this.host;
                LinearLayout layout = this.layout;
                Log.e("EEEE", error.getMessage() + "==>" + error.getCode());
                a.loadMrec(layout);
            }
        }
    }

    @Override
    public void onNativeAdLoaded(MaxNativeAdView adView, MaxAd ad) {
        switch (mode) {
            case 0: {
                AdActivity host = this.host;
                // The ad already held is destroyed before the reference is overwritten, so each
                // slot keeps at most one live ad; removeAllViews then drops the old view before
                // the new one is added.
                if (host.nativeAdAlt != null) {
                    host.nativeLoaderAlt.destroy(host.nativeAdAlt);
                }
                host.nativeAdAlt = ad;
                LinearLayout layout = this.layout;
                layout.removeAllViews();
                layout.addView(adView);
                break;
            }

            default: {
                AdActivity host = this.host;
                if (host.nativeAd != null) {
                    host.nativeLoader.destroy(host.nativeAd);
                }
                host.nativeAd = ad;
                LinearLayout layout = this.layout;
                layout.removeAllViews();
                layout.addView(adView);
            }
        }
    }
}
