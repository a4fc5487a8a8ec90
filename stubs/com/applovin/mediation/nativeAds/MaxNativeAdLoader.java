/* Stand-in for the AppLovin MAX SDK (an ad service, not rebuilt here): every load reports no fill. */
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

/** loadAd() reports no fill to the listener straight away. */
public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(MaxNativeAdView adView) {
        // Fails synchronously here; the SDK calls back later.
        if (listener != null) {
            listener.onNativeAdLoadFailed(adUnitId, new MaxError(204, "No fill"));
        }
    }

    public void destroy(MaxAd ad) {
    }
}
