/*
 * Shows the images the app has saved as a two-column grid, with a banner ad when the network is
 * available and an interstitial loaded in the background. onCreate wires the views and ads once,
 * and onResume calls refreshFiles every time the screen comes back to the foreground, so the grid
 * picks up files added or removed while it was hidden. refreshFiles lists the save directory,
 * sorts it with FileComparator, and either installs a new ImageAdapter over that list or detaches
 * the adapter and shows the empty view. onDestroy releases both ad objects before the superclass
 * teardown.
 */
package com.cyvevel.gardendualphotoframes.activity;

import sorting.FileComparator;

import recycler.ItemSpacingDecoration;

import app.studio.AdActivity;
import app.studio.AdStateListener;
import app.studio.ClickListener;
import app.studio.ImageAdapter;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.cyvevel.gardendualphotoframes.R;
import com.cyvevel.gardendualphotoframes.utils.Constant;
import com.startapp.sdk.adsbase.StartAppAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class MyStudioActivity extends AdActivity {

    public static final int initialState = 0;
    public ImageView backButton;

    /**
     * Sorted listing from the last refreshFiles call; it is null when the save directory is
     * missing or cannot be listed.
     */
    public ArrayList files;
    public RecyclerView recyclerView;

    public final StartAppAd startAppAd = new StartAppAd(this);
    public TextView emptyView;
    public LinearLayout adContainer;
    public MaxAdView bannerAd;

    public MaxInterstitialAd interstitialAd;

    /**
     * Needs recyclerView and emptyView, which are only set in onCreate, so it must not run before
     * that; onResume always follows onCreate, which keeps this order.
     */
    public final void refreshFiles() {
        ArrayList fileArrayList = null;

        File[] listFiles;
        File file = new File(Constant.getSaveDirectory(this));
        // listFiles returns null for a path that is not a directory or on an I/O error, and
        // assigning inside the condition skips sorting in that case.
        if (file.exists() && (listFiles = file.listFiles()) != null) {
            Arrays.sort(listFiles, FileComparator.INSTANCE);

            fileArrayList = new ArrayList(Arrays.asList(listFiles));
        }
        files = fileArrayList;
        // A missing directory and an empty one both end here; setting the adapter to null keeps
        // thumbnails from an earlier visit off the screen.
        if (fileArrayList == null || fileArrayList.isEmpty()) {
            recyclerView.setAdapter(null);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            // A new adapter is built on each refresh instead of updating the old one, so it always
            // works on the list just read from disk.
            ImageAdapter imageAdapter = new ImageAdapter(this, files);
            recyclerView.setAdapter(imageAdapter);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_mystudio);
        this.adContainer = (LinearLayout) findViewById(R.id.adview);

        // The banner is created only when online; offline the container is hidden and bannerAd
        // stays null, which is why onDestroy checks it.
        if (Constant.isNetworkAvailable(this)) {
            this.adContainer.setVisibility(View.VISIBLE);
            this.bannerAd = new MaxAdView(Constant.bannerAdId, this);

            this.bannerAd.setListener(new AdStateListener(this, 0));

            int heightPx = getResources().getDimensionPixelSize(R.dimen.banner_height);
            this.bannerAd.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx));
            this.adContainer.addView(this.bannerAd);
            this.bannerAd.loadAd();
        } else {
            this.adContainer.setVisibility(View.GONE);
        }
        // Unlike the banner, the interstitial is created and loaded whether or not the network is
        // available.
        this.interstitialAd = new MaxInterstitialAd(Constant.interstitialAdId, this);
        this.interstitialAd.loadAd();

        recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        backButton = (ImageView) findViewById(R.id.back_arrow);
        emptyView = (TextView) findViewById(R.id.empty_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        ItemSpacingDecoration spacingDecoration = new ItemSpacingDecoration();
        // The spacing comes from a dimension resource and is set before the decoration is attached
        // to the grid.
        spacingDecoration.spacing = getResources().getDimensionPixelSize(R.dimen.spacing);
        recyclerView.addItemDecoration(spacingDecoration);
        Constant.getSaveDirectory(getApplicationContext());
        backButton.setOnClickListener(new ClickListener(this, 0));


    }

    @Override
    public final void onDestroy() {
        // Null on the offline path, because the banner is never built there.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        refreshFiles();
    }
}
