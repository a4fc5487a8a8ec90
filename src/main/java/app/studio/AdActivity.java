/*
 * Base activity that places ads into a LinearLayout supplied by the caller: either a native ad
 * through MaxNativeAdLoader, or a Banner or Mrec view. loadNativeAd registers a NativeAdListener
 * in mode 1, which stores each loaded ad in nativeAd and falls back to loadMrec in the same layout
 * when loading fails. onDestroy releases any native ads still held before the activity is torn
 * down.
 */
package app.studio;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.cyvevel.gardendualphotoframes.R;
import com.cyvevel.gardendualphotoframes.utils.Constant;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerBase;
import com.startapp.sdk.ads.banner.Mrec;

public abstract class AdActivity extends AppCompatActivity {

    /**
     * nativeAd pairs with nativeLoader and nativeAdAlt with nativeLoaderAlt; each ad is destroyed
     * through the loader of its own pair.
     */
    public MaxAd nativeAd;
    public MaxNativeAdLoader nativeLoader;
    public MaxAd nativeAdAlt;
    public MaxNativeAdLoader nativeLoaderAlt;

    /**
     * Builds a fresh view on every call, so each loadNativeAd request gets its own view for the
     * binder's slots.
     */
    public final MaxNativeAdView createNativeAdView() {
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(2131558468)
                .setTitleTextViewId(2131362101)
                .setBodyTextViewId(R.id.bodyView)
                .setAdvertiserTextViewId(R.id.advertiser)
                .setIconImageViewId(R.id.iconView)
                .setMediaContentViewGroupId(R.id.media)
                .setOptionsContentViewGroupId(R.id.admob_options_view)
                .setCallToActionButtonId(R.id.callToAction)
                .build();
        return new MaxNativeAdView(binder, this);
    }

    public final void loadNativeAd(LinearLayout layout) {
        // nativeLoader is replaced on every call, so an ad already held in nativeAd is destroyed
        // by this new loader when the next ad arrives.
        nativeLoader = new MaxNativeAdLoader(Constant.nativeAdUnitId, this);
        nativeLoader.setNativeAdListener(new NativeAdListener(this, layout, 1));
        nativeLoader.loadAd(createNativeAdView());
    }

    public final void loadBanner(LinearLayout layout) {
        // Clearing first leaves a single banner after repeated calls; loadMrec does not clear, so
        // an Mrec is added beside whatever the layout already holds.
        layout.removeAllViews();
        BannerBase banner = new Banner(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        params.addRule(14);
        params.addRule(12);
        banner.loadAd();
        layout.addView(banner, params);
    }

    public final void loadMrec(LinearLayout layout) {
        Mrec mrec = new Mrec(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        params.addRule(14);
        params.addRule(12);
        mrec.loadAd(300, 250);
        layout.addView(mrec, params);
    }

    @Override
    public void onDestroy() {
        // Each destroy is guarded because an ad may never have loaded; super.onDestroy runs last,
        // after the ads are released.
        if (nativeAd != null) {
            nativeLoader.destroy(nativeAd);
        }
        if (nativeAdAlt != null) {
            nativeLoaderAlt.destroy(nativeAdAlt);
        }
        super.onDestroy();
    }
}
