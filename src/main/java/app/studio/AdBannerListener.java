/*
 * Listens to the image editor's banner ad, and only a failed load does anything. On failure it
 * logs the error message and code, stops the ad view's auto refresh and hides it. It then calls
 * the editor's loadBanner with the container given at construction.
 */
package app.studio;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.cyvevel.gardendualphotoframes.activity.ImageEditorActivity;

public final class AdBannerListener implements MaxAdViewAdListener {
        public final ImageEditorActivity activity;
        /**
         * Container handed back to the editor's loadBanner after a failed load.
         */
        public final LinearLayout bannerContainer;

        public AdBannerListener(ImageEditorActivity activity, LinearLayout bannerContainer) {
            this.activity = activity;
            this.bannerContainer = bannerContainer;
        }

        @Override
        public void onAdLoaded(@NonNull MaxAd ad) {
        }

        @Override
        public void onAdDisplayed(@NonNull MaxAd ad) {
        }

        @Override
        public void onAdHidden(@NonNull MaxAd ad) {
        }

        @Override
        public void onAdClicked(@NonNull MaxAd ad) {
        }

        @Override
        public void onAdLoadFailed(@NonNull String s, @NonNull MaxError e) {
            Log.e("EEEE", e.getMessage() + "==>" + e.getCode());
            activity.getAdView().stopAutoRefresh();
            activity.getAdView().setVisibility(View.GONE);
            activity.loadBanner(bannerContainer);
        }

        @Override
        public void onAdDisplayFailed(@NonNull MaxAd ad, @NonNull MaxError e) {
        }

        @Override
        public void onAdExpanded(@NonNull MaxAd ad) {
        }

        @Override
        public void onAdCollapsed(@NonNull MaxAd ad) {
        }
}
