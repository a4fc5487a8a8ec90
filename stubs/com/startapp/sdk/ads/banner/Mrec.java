/* Stand-in for the StartApp SDK (an ad service, not rebuilt here): no ad ever loads or shows. */
package com.startapp.sdk.ads.banner;

import android.content.Context;

public class Mrec extends BannerBase {
    public Mrec(Context context) {
        super(context);
    }

    public void loadAd(int width, int height) {
    }
}
