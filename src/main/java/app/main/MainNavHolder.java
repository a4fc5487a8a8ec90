/*
 * Implements four unrelated callbacks in one class. Each callback casts target to the type its own
 * mode expects, so an instance must only be registered for its mode's callback, or the cast throws
 * ClassCastException. Each handled answer ends by starting the next screen, showing a dialog or
 * starting SplashDelayThread. The splash answer also stores the server's app info in
 * Constant.adsModel, which the later ad checks read.
 */
package app.main;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.cyvevel.gardendualphotoframes.activity.FullscreenImageActivity;
import com.cyvevel.gardendualphotoframes.activity.ImageEditorActivity;
import com.cyvevel.gardendualphotoframes.activity.MainActivity;
import com.cyvevel.gardendualphotoframes.activity.SelectFrameActivity;
import com.cyvevel.gardendualphotoframes.activity.SplashActivity;
import com.cyvevel.gardendualphotoframes.model.AdsModel;
import com.cyvevel.gardendualphotoframes.utils.Constant;

import java.util.Map;

import app.studio.DialogActionListener;
import app.studio.ImageHolder;
import app.studio.ItemActionListener;
import app.studio.SplashDelayThread;
import recycler.RecyclerItemClickListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Moves on from one screen to the next once something has answered.
 * mode 2: the storage permission result of MainActivity
 * mode 3: the studio's interstitial (target is the ItemActionListener that showed it)
 * mode 4: a tap in the frame grid of SelectFrameActivity
 * mode 5: the app-info answer of SplashActivity
 */
public final class MainNavHolder implements ActivityResultCallback<Map<String, Boolean>>, MaxAdListener,
        RecyclerItemClickListener.OnItemClickListener, Callback<AdsModel> {
    public final int mode;
    public final Object target;

    public MainNavHolder(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onActivityResult(Map<String, Boolean> result) {
        MainActivity activity = (MainActivity) target;
        // An empty result is a request that was cancelled.
        if (result.isEmpty()) {
            return;
        }
        // Proceeds only when every requested permission was granted; a single false value leads to
        // the dialog instead.
        if (!result.containsValue(false)) {
            activity.openSelectedScreen();
            return;
        }
        // The buttons get DialogActionListener variants 0 and 1 built on this holder, so they can
        // reach the same MainActivity through target.
        new AlertDialog.Builder(activity)
                .setTitle("Permission needed")
                .setMessage("Storage permission is needed to open frames and your saved images.")
                .setPositiveButton("Ask again", new DialogActionListener(this, 0))
                .setNegativeButton("Settings", new DialogActionListener(this, 1))
                .show();
    }

    @Override
    public void onItemClick(View view, int position) {
        SelectFrameActivity activity = (SelectFrameActivity) target;
        Intent intent = new Intent(activity, ImageEditorActivity.class);
        // The tapped grid position reaches the editor as the FramePosition extra.
        intent.putExtra("FramePosition", position);
        activity.startActivity(intent);
    }

    @Override
    public void onResponse(Call<AdsModel> call, Response<AdsModel> response) {
        SplashActivity activity = (SplashActivity) target;
        // Stored even when the body is null, which Retrofit gives for a non-2xx reply; a null
        // value keeps canShowAds false.
        Constant.adsModel = response.body();
        // Example: server version 7 against installed 6 shows the update dialog, while 6 against
        // 6, or no body, goes on to the splash delay.
        if (Constant.adsModel != null && Constant.adsModel.versionCode > installedVersion(activity)) {
            activity.showUpdateDialog();
        } else {
            new SplashDelayThread(activity, 0).start();
        }
    }

    @Override
    public void onFailure(Call<AdsModel> call, Throwable t) {
        // A failed request goes on the same way as having no update, only without any app info
        // stored.
        new SplashDelayThread(target, 0).start();
    }

    private static int installedVersion(SplashActivity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package can't be found, the installed version counts as the highest possible,
            // so no server version can trigger the update dialog.
            return Integer.MAX_VALUE;
        }
    }

    /**
     * The viewer opens once the interstitial closes, as it does when no ad is ready.
     */
    @Override
    public void onAdHidden(MaxAd ad) {
        ImageHolder holder = ((ItemActionListener) target).holder;
        Intent intent = new Intent(holder.adapter.activity, FullscreenImageActivity.class);
        intent.putExtra("imageList", holder.adapter.images);
        // The position is read when the ad closes, not when the row was tapped, so it reflects any
        // change to the list in between.
        intent.putExtra("position", holder.getAbsoluteAdapterPosition());
        holder.adapter.activity.startActivity(intent);
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
    }
}
