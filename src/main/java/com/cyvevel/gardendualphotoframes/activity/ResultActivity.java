/*
 * Shows the finished image whose path arrives in the "imageUri" extra, and lets the user share it,
 * rate the app, go back or return home. onCreate loads the preview and registers this activity as
 * the click listener for all eight buttons, so every tap goes through onClick, which dispatches on
 * the view id. onClick first builds an ACTION_SEND intent that carries a FileProvider content URI
 * for the file plus promotional text. The WhatsApp, Facebook, Instagram and Twitter cases pin that
 * intent to one package, while the generic share case builds its own copy and routes it through a
 * chooser. A native ad is requested into the ad container only when online.
 */
package com.cyvevel.gardendualphotoframes.activity;

import app.studio.AdActivity;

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

import java.io.File;

public class ResultActivity extends AdActivity implements View.OnClickListener {

    /**
     * Path read from the launching intent. onClick wraps it in a File for FileProvider, and
     * onCreate parses it as a URI for the preview; it stays null if the intent had no extras.
     */
    public String imageUri;
    public ImageView backButton, homeButton, rateButton;
    public LinearLayout adContainer;
    public ImageView resultImage;
    public LinearLayout whatsappButton, facebookButton, twitterButton, instagramButton, moreButton;

    /**
     * The share intent is prepared on every tap, including back, home and rate, which return
     * without using it.
     */
    @Override
    public void onClick(View view) {

        Intent intent = new Intent("android.intent.action.SEND");
        // The provider authority is the package name, and the file must lie under a path that
        // provider exposes; otherwise getUriForFile throws IllegalArgumentException before any
        // case is reached.
        Uri photoUri = FileProvider.getUriForFile(this, getPackageName(), new File(this.imageUri));
        intent.setDataAndType(photoUri, "image/*");
        intent.putExtra("android.intent.extra.TEXT", "Created With #Garden Dual Photo Frames App.\nCheck it now: https://play.google.com/store/apps/details?id=" + getPackageName());
        intent.putExtra("android.intent.extra.STREAM", photoUri);

        switch (view.getId()) {
            case R.id.ivBack:
                super.onBackPressed();
                return;

            case R.id.ivHome:
                Intent callMainActivity = new Intent(this, MainActivity.class);
                // With CLEAR_TOP, if MainActivity is already in the back stack, the activities
                // above it are finished instead of a second copy being stacked on top.
                callMainActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(callMainActivity);
                return;
            case R.id.itvRate:
                String appPackageName = getPackageName();
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName);
                Intent intent1 = new Intent("android.intent.action.VIEW", uri);
                startActivity(intent1);
                return;
            case R.id.llWhatsApp:
                // setPackage limits resolution to one app; if it is not installed, startActivity
                // throws ActivityNotFoundException, which is caught here to show a toast instead
                // of crashing.
                try {
                    intent.setPackage("com.whatsapp");
                    intent.addFlags(1);
                    startActivity(intent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }

            case R.id.llfacebook:
                try {
                    intent.setPackage("com.facebook.katana");
                    intent.addFlags(1);
                    startActivity(intent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.llInstagram:
                try {
                    intent.setPackage("com.instagram.android");
                    intent.addFlags(1);
                    startActivity(intent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }

            case R.id.llTwitter:
                try {
                    intent.setPackage("com.twitter.android");
                    intent.addFlags(1);
                    startActivity(intent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, "Twitter doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }


            // This intent is not bound to a package, so the chooser lets the system list every app
            // that accepts an image send; no single missing app needs catching here.
            case R.id.llShare:
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setDataAndType(photoUri, "image/*");
                shareIntent.putExtra("android.intent.extra.TEXT", "Created With #Garden Dual Photo Frames App.\nCheck it now: https://play.google.com/store/apps/details?id=" + getPackageName());
                shareIntent.putExtra("android.intent.extra.STREAM", photoUri);
                shareIntent.addFlags(3);
                startActivity(Intent.createChooser(shareIntent, "Share Image using"));
                return;
            default:
                return;
        }

    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_save);
        this.adContainer = (LinearLayout) findViewById(R.id.adview);
        // Offline, no ad is requested and the container is left as it was inflated.
        if (Constant.isNetworkAvailable(this)) {
            loadNativeAd(this.adContainer);
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.imageUri = extras.getString("imageUri");
        }
        this.resultImage = (ImageView) findViewById(R.id.ivEditSticker);
        this.whatsappButton = (LinearLayout) findViewById(R.id.llWhatsApp);
        this.facebookButton = (LinearLayout) findViewById(R.id.llfacebook);
        this.twitterButton = (LinearLayout) findViewById(R.id.llTwitter);
        this.instagramButton = (LinearLayout) findViewById(R.id.llInstagram);
        this.moreButton = (LinearLayout) findViewById(R.id.llShare);
        this.backButton = (ImageView) findViewById(R.id.ivBack);
        this.homeButton = (ImageView) findViewById(R.id.ivHome);
        this.rateButton = (ImageView) findViewById(R.id.itvRate);
        // The preview parses the same string directly as a URI, while sharing goes through the
        // FileProvider URI built in onClick.
        this.resultImage.setImageURI(Uri.parse(this.imageUri));
        // All eight buttons share this one listener, and onClick tells them apart by view id.
        this.whatsappButton.setOnClickListener(this);
        this.facebookButton.setOnClickListener(this);
        this.twitterButton.setOnClickListener(this);
        this.instagramButton.setOnClickListener(this);
        this.moreButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.homeButton.setOnClickListener(this);
        this.rateButton.setOnClickListener(this);
    }
}
