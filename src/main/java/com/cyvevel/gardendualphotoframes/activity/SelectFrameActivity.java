/*
 * Presents the available frames in a two-column grid and passes item taps to a MainNavHolder
 * through a RecyclerItemClickListener. onCreate loads the frame list from Constant.getFrames,
 * shows a banner ad only when the network is available, and wires the back button to a
 * ClickListener. onDestroy tears down the banner if one was created.
 */
package com.cyvevel.gardendualphotoframes.activity;

import app.studio.AdActivity;
import app.studio.AdStateListener;
import app.studio.ClickListener;
import app.studio.ImageFrameAdapter;

import recycler.RecyclerItemClickListener;
import recycler.ItemSpacingDecoration;

import app.main.MainNavHolder;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.ads.MaxAdView;
import com.cyvevel.gardendualphotoframes.R;
import com.cyvevel.gardendualphotoframes.utils.Constant;

import java.util.ArrayList;

public class SelectFrameActivity extends AdActivity {
    public ImageView backButton;
    /**
     * Starts as an empty list so the field is never null before onCreate, which replaces it with
     * the result of Constant.getFrames.
     */
    public ArrayList frames = new ArrayList();
    public RecyclerView frameList;
    public LinearLayout adContainer;
    public MaxAdView bannerAd;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_select_frame);
        this.frames = Constant.getFrames();
        this.backButton = (ImageView) findViewById(R.id.ivBack);
        this.adContainer = (LinearLayout) findViewById(R.id.adview);
        // When offline, the ad container is hidden and bannerAd stays null, which onDestroy checks
        // for.
        if (Constant.isNetworkAvailable(this)) {
            this.adContainer.setVisibility(View.VISIBLE);
            this.bannerAd = new MaxAdView(Constant.bannerAdId, this);
            this.bannerAd.setListener(new AdStateListener(this, 1));
            int heightPx = getResources().getDimensionPixelSize(R.dimen.banner_height);
            this.bannerAd.setLayoutParams(new FrameLayout.LayoutParams(-1, heightPx));
            this.adContainer.addView(this.bannerAd);
            this.bannerAd.loadAd();
        } else {
            this.adContainer.setVisibility(View.GONE);
        }
        this.frameList = (RecyclerView) findViewById(R.id.frame_list);
        ItemSpacingDecoration spaceItemDecoration = new ItemSpacingDecoration();
        getResources().getDimensionPixelSize(R.dimen.normal_padding);
        this.frameList.addItemDecoration(spaceItemDecoration);
        // Tells the RecyclerView that changes to the adapter's contents will not change its own
        // size, so it can skip a full relayout when items change.
        this.frameList.setHasFixedSize(true);
        this.frameList.setLayoutManager(new GridLayoutManager(this, 2));
        ImageFrameAdapter frameListAdapter = new ImageFrameAdapter(this);
        this.frameList.setAdapter(frameListAdapter);
        // Taps are caught by a touch listener on the RecyclerView itself rather than in the
        // adapter; it gets the list so it can map a touch position to an item.
        this.frameList.addOnItemTouchListener(new RecyclerItemClickListener(this,this.frameList, new MainNavHolder(this, 4)));
        this.backButton.setOnClickListener(new ClickListener(this, 1));
    }


    @Override
    public final void onDestroy() {
        // Null whenever the screen was opened without a network.
        if (this.bannerAd != null) {
            this.bannerAd.destroy();
        }
        super.onDestroy();
    }
}
