/*
 * Home screen with tiles for frames, the user's saved works, rating, sharing and the privacy
 * policy, each handled by MainClickListener with its own number. Going to the frame or studio
 * screen uses navigationTarget: openSelectedScreen starts the screen it names, and permission
 * results come back through permissionLauncher to MainNavHolder. requestPermissionsIfNeeded
 * reports whether all needed permissions are already granted and asks for them when they are not.
 * On the first run that can show ads it connects to the install referrer service and calls
 * Constant.onFirstLaunch. Back opens a quit dialog with its own native ad, and every onResume
 * loads the home-screen native ad again.
 */
package com.cyvevel.gardendualphotoframes.activity;

import app.main.MainNavHolder;

import app.studio.NativeAdListener;
import app.studio.DialogButtonListener;
import app.studio.AdActivity;
import app.studio.MainClickListener;

import app.permission.PermissionRequest;

import state.ReferrerStateCallback;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.android.installreferrer.api.InstallReferrerClient;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.cyvevel.gardendualphotoframes.R;
import com.cyvevel.gardendualphotoframes.utils.Constant;

public class MainActivity extends AdActivity {
    public RelativeLayout rlFrames;
    public RelativeLayout rlMyStudio;
    public RelativeLayout rlRate;
    public RelativeLayout rlShare;
    public LinearLayout adLayout;
    public TextView textPrivacyPolicy;
    /**
     * 1 opens SelectFrameActivity and 2 opens MyStudioActivity in openSelectedScreen; any other
     * value opens nothing.
     */
    public int navigationTarget;
    /**
     * Registered in a field initialiser, while the activity is being constructed, which meets the
     * rule that registerForActivityResult must run before the activity is started.
     */
    public final ActivityResultLauncher permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new MainNavHolder(this, 2));

    /**
     * Returns true only when every permission in PermissionRequest.permissions is granted, and an empty
     * list also returns true. Otherwise it requests the whole list, already granted ones included,
     * and returns false so the caller waits for the launcher callback.
     */
    public static boolean requestPermissionsIfNeeded(MainActivity mainActivity) {
        String[] permissions = PermissionRequest.permissions;
        boolean granted = true;
        int allGranted = 1;
        for (String permission : permissions) {
            // 0 is PERMISSION_GRANTED; the loop does not stop at the first missing permission, but
            // the result is the same either way.
            if (ContextCompat.checkSelfPermission(mainActivity, permission) != 0) {
                allGranted = 0;
            }
        }
        if (allGranted == 0) {
            String[] missing = PermissionRequest.permissions;
            mainActivity.permissionLauncher.launch(missing);
            granted = false;
        }
        return granted;
    }

    public final void openSelectedScreen() {
        int target = this.navigationTarget;
        if (target == 1) {
            startActivity(new Intent(this, SelectFrameActivity.class));
        } else if (target == 2) {
            startActivity(new Intent(this, MyStudioActivity.class));
        }
    }

    @Override
    public final void onBackPressed() {
        Dialog dialog = new Dialog(this, R.style.DialogSlideAnim);
        // Feature 1 is FEATURE_NO_TITLE, and it has to be requested before setContentView.
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.pro_all_dialog);
        dialog.setCancelable(true);
        dialog.show();
        TextView textView = (TextView) dialog.findViewById(R.id.recyclerTitle);
        TextView textView2 = (TextView) dialog.findViewById(R.id.disc_dlg);
        TextView textView3 = (TextView) dialog.findViewById(R.id.btnYes);
        TextView textView4 = (TextView) dialog.findViewById(R.id.btnNo);
        LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.bannerAds);
        // A new loader replaces nativeLoaderAlt on every back press, and the ad is requested
        // before the visibility check, so it still loads when the container ends up hidden.
        this.nativeLoaderAlt = new MaxNativeAdLoader(Constant.nativeAdUnitId, this);
        this.nativeLoaderAlt.setNativeAdListener(new NativeAdListener(this, linearLayout, 0));
        this.nativeLoaderAlt.loadAd(createNativeAdView());
        // The container is shown only when canShowAds allows it.
        if (Constant.canShowAds(this)) {
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.GONE);
        }
        textView.setText(getString(R.string.quit_title));
        textView2.setText(getString(R.string.quit_disc));
        textView4.setText(getString(R.string.quit_negative));
        textView3.setText(getString(R.string.quit_positive));
        // The same listener class handles both buttons and is told them apart by 0 for "no" and 1
        // for "yes"; each holds the dialog.
        textView4.setOnClickListener(new DialogButtonListener(this, dialog, 0));
        textView3.setOnClickListener(new DialogButtonListener(this, dialog, 1));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_main);
        // The default of true makes a fresh install count as a first run.
        boolean isFirstRun = getSharedPreferences("PREFERENCE", 0).getBoolean("isFirstRun", true);
        // The flag is cleared only inside this block, so when ads cannot be shown on the first
        // launch, the block can still run on a later launch once all three conditions hold.
        if (Constant.canShowAds(this) && Constant.adsModel != null && isFirstRun) {
            // Connect to the Play Store install referrer service
            // Without the Play Store the connection ends "unavailable".
            InstallReferrerClient client = InstallReferrerClient.newBuilder(this).build();
            ReferrerStateCallback stateCallback = new ReferrerStateCallback(2);
            client.startConnection(stateCallback);
            Constant.onFirstLaunch(this);
            // apply writes the preference in the background, and later reads see false at once.
            getSharedPreferences("PREFERENCE", 0).edit().putBoolean("isFirstRun", false).apply();
        }
        this.adLayout = (LinearLayout) findViewById(R.id.adLayout);
        this.rlRate = (RelativeLayout) findViewById(R.id.rlRate);
        this.rlShare = (RelativeLayout) findViewById(R.id.rlShare);
        this.rlFrames = (RelativeLayout) findViewById(R.id.rlFrames);
        this.rlMyStudio = (RelativeLayout) findViewById(R.id.rlMyStudio);
        this.textPrivacyPolicy = (TextView) findViewById(R.id.textPrivacyPolicy);
        // Each tile gets the same listener class with its own number, 0 to 4.
        this.rlFrames.setOnClickListener(new MainClickListener(this, 0));
        this.rlMyStudio.setOnClickListener(new MainClickListener(this, 1));
        this.rlRate.setOnClickListener(new MainClickListener(this, 2));
        this.rlShare.setOnClickListener(new MainClickListener(this, 3));
        this.textPrivacyPolicy.setOnClickListener(new MainClickListener(this, 4));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Clears the container before loading again, so ad views from earlier resumes do not stay
        // behind.
        this.adLayout.removeAllViews();
        loadNativeAd(this.adLayout);
    }
}
