/* Stand-in for the StartApp SDK (an ad service, not rebuilt here): no ad ever loads or shows. */
package com.startapp.sdk.ads.banner;

import android.content.Context;

public class Banner extends BannerBase {
    public Banner(Context context) {
        super(context);
    }
}
