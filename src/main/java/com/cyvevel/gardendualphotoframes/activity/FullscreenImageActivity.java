/*
 * Shows a list of image files full screen in a JazzyViewPager and shares the image on the current
 * page. onCreate reads the "imageList" and "position" extras, loads a native ad when Constant
 * allows it, opens the pager at the given position and connects the back, previous, next and share
 * buttons. Back, previous and next use FullscreenClickListener with a different number each, and
 * the share layouts call onClick. onClick turns the current page's File into a FileProvider
 * content URI and sends it in an ACTION_SEND intent, either to one app's package or through the
 * system chooser.
 */
package com.cyvevel.gardendualphotoframes.activity;

import app.studio.AdActivity;
import app.studio.FullscreenClickListener;
import app.studio.FullscreenImageAdapter;

import effects.TransitionStyle;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.cyvevel.gardendualphotoframes.R;
import com.cyvevel.gardendualphotoframes.utils.Constant;
import com.hisham.jazzyviewpagerlib.JazzyViewPager;

import java.io.File;
import java.util.ArrayList;

public class FullscreenImageActivity extends AdActivity implements View.OnClickListener {
    public JazzyViewPager pager;
    public ArrayList imageList;
    public int position;
    public ImageView btnPrevious;
    public ImageView btnNext;
    public FullscreenImageAdapter adapter;
    public LinearLayout adLayout;
    public LinearLayout whatsappLayout;
    public LinearLayout facebookLayout;
    public LinearLayout twitterLayout;
    public LinearLayout instagramLayout;
    public LinearLayout moreLayout;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // With an empty list nothing is shared and only a toast is shown.
        if (!this.imageList.isEmpty()) {
            Intent intent = new Intent("android.intent.action.SEND");
            // The pager's current index picks the File, and the provider authority is the package
            // name, so a FileProvider with exactly that authority must be declared for
            // getUriForFile to succeed.
            Uri uri = FileProvider.getUriForFile(this, getPackageName(), new File(((File) this.imageList.get(this.pager.getCurrentItem())).getAbsolutePath()));
            intent.setDataAndType(uri, "image/*");
            // The share text ends with the store listing address built from this app's package
            // name.
            intent.putExtra("android.intent.extra.TEXT", "Created With #Garden Dual Photo Frames App.\nCheck it now: https://play.google.com/store/apps/details?id=" + getPackageName());
            intent.putExtra("android.intent.extra.STREAM", uri);
            // Each app button limits the intent to one package; when that app is missing,
            // startActivity throws ActivityNotFoundException, which is caught and shown as a
            // toast. Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read
            // the content URI.
            if (view.getId() == R.id.whatsapp) {
                try {
                    intent.setPackage("com.whatsapp");
                    intent.addFlags(1);
                    startActivity(intent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            if (view.getId() == R.id.facebook) {
                try {
                    intent.setPackage("com.facebook.katana");
                    intent.addFlags(1);
                    startActivity(intent);
                    return;
                } catch (Exception e2) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            if (view.getId() == R.id.twitter) {
                try {
                    intent.setPackage("com.twitter.android");
                    intent.addFlags(1);
                    startActivity(intent);
                    return;
                } catch (Exception e3) {
                    Toast.makeText(this, "Twitter doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            if (view.getId() == R.id.instagram) {
                try {
                    intent.setPackage("com.instagram.android");
                    intent.addFlags(1);
                    startActivity(intent);
                    return;
                } catch (Exception e4) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            if (view.getId() == R.id.more) {
                // A fresh intent with no package set, so the chooser can list every app that
                // handles image SEND; flag 3 grants both read and write URI permission.
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setDataAndType(uri, "image/*");
                shareIntent.putExtra("android.intent.extra.TEXT", "Created With #Garden Dual Photo Frames App.\nCheck it now: https://play.google.com/store/apps/details?id=" + getPackageName());
                shareIntent.putExtra("android.intent.extra.STREAM", uri);
                shareIntent.addFlags(3);
                startActivity(Intent.createChooser(shareIntent, "Share Image using"));
                return;
            }
            // Ids that match no share button do nothing.
            return;
        }
        Toast.makeText(this, "Image not found!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.image_fullscreen);
        this.adLayout = (LinearLayout) findViewById(R.id.adLayout);
        // The native ad loads only when canShowAds allows it, while prepareAds below runs in every
        // case.
        if (Constant.canShowAds(this)) {
            loadNativeAd(this.adLayout);
        }
        Constant.prepareAds(getApplicationContext());
        Intent intent = getIntent();
        if (intent != null) {
            // Without a launching intent, imageList stays unset and position stays 0.
            this.imageList = (ArrayList) intent.getSerializableExtra("imageList");
            this.position = intent.getIntExtra("position", 0);
        }
        ((ImageView) findViewById(R.id.back_button)).setOnClickListener(new FullscreenClickListener(this, 0));
        this.btnPrevious = (ImageView) findViewById(R.id.btnPrevious);
        this.btnNext = (ImageView) findViewById(R.id.btnNext);
        JazzyViewPager jazzyViewPager = (JazzyViewPager) findViewById(R.id.pager);
        this.pager = jazzyViewPager;
        jazzyViewPager.setTransitionEffect(TransitionStyle.Standard);
        FullscreenImageAdapter fullscreenImageAdapter = new FullscreenImageAdapter(this);
        this.adapter = fullscreenImageAdapter;
        this.pager.setAdapter(fullscreenImageAdapter);
        // The gap of 30 pixels is left between pages while swiping; the start position is set
        // after the adapter is attached so the pager has pages to move to.
        this.pager.setPageMargin(30);
        this.pager.setCurrentItem(this.position);
        this.whatsappLayout = (LinearLayout) findViewById(R.id.whatsapp);
        this.facebookLayout = (LinearLayout) findViewById(R.id.facebook);
        this.twitterLayout = (LinearLayout) findViewById(R.id.twitter);
        this.instagramLayout = (LinearLayout) findViewById(R.id.instagram);
        this.moreLayout = (LinearLayout) findViewById(R.id.more);
        this.whatsappLayout.setOnClickListener(this);
        this.facebookLayout.setOnClickListener(this);
        this.twitterLayout.setOnClickListener(this);
        this.instagramLayout.setOnClickListener(this);
        this.moreLayout.setOnClickListener(this);
        this.btnPrevious.setOnClickListener(new FullscreenClickListener(this, 1));
        this.btnNext.setOnClickListener(new FullscreenClickListener(this, 2));
    }
}
