/* Stand-in for the AppLovin MAX SDK (an ad service, not rebuilt here): every load reports no fill. */
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.FrameLayout;

/** An empty view: the binder's layout is not inflated. */
public class MaxNativeAdView extends FrameLayout {
    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
    }
}
