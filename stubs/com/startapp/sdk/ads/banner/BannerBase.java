/* Stand-in for the StartApp SDK (an ad service, not rebuilt here): no ad ever loads or shows. */
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

/** An empty view; loadAd() has nothing to show. */
public class BannerBase extends FrameLayout {
    public BannerBase(Context context) {
        super(context);
    }

    public void loadAd() {
    }
}
