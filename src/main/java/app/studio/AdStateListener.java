/*
 * Listens to the banner of one of two screens, chosen by variant, and reacts only to a failed
 * load. Both branches run the same steps on their own activity: log the error, stop the banner's
 * auto refresh, set it to GONE, then call loadBanner with that screen's adContainer. The other
 * callbacks are empty.
 */
package app.studio;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.cyvevel.gardendualphotoframes.activity.MyStudioActivity;
import com.cyvevel.gardendualphotoframes.activity.SelectFrameActivity;

/**
 * Banner listener of the studio screen (variant 0) and the frame selection screen (other variants).
 * On a failed load the banner is hidden and the fallback banner is shown.
 */
public final class AdStateListener implements MaxAdViewAdListener {
    /**
     * 0 means the activity is a MyStudioActivity and any other value means a SelectFrameActivity.
     * A mismatch throws ClassCastException on the first failed load.
     */
    public final int variant;
    /**
     * Held as AdActivity and cast down to the concrete screen inside each branch.
     */
    public final AdActivity activity;

    public AdStateListener(AdActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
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
    public void onAdLoadFailed(@NonNull String adUnitId, @NonNull MaxError error) {
        switch (variant) {
            case 0:
                {
                    Log.e("EEEE", error.getMessage() + "==>" + error.getCode());
                    MyStudioActivity studio = (MyStudioActivity) this.activity;
                    // Auto refresh is stopped before the view is hidden, so the failed banner does
                    // not keep reloading while out of sight.
                    studio.bannerAd.stopAutoRefresh();
                    studio.bannerAd.setVisibility(View.GONE);
                    studio.loadBanner(studio.adContainer);
                    return;
                }
            default:
                {
                    Log.e("EEEE", error.getMessage() + "==>" + error.getCode());
                    SelectFrameActivity selectFrame = (SelectFrameActivity) this.activity;
                    selectFrame.bannerAd.stopAutoRefresh();
                    selectFrame.bannerAd.setVisibility(View.GONE);
                    selectFrame.loadBanner(selectFrame.adContainer);
                    return;
                }
        }
    }

    @Override
    public void onAdDisplayFailed(@NonNull MaxAd ad, @NonNull MaxError error) {
    }

    @Override
    public void onAdExpanded(@NonNull MaxAd ad) {
    }

    @Override
    public void onAdCollapsed(@NonNull MaxAd ad) {
    }
}
