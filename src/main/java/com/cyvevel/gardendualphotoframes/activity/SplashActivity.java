/*
 * Startup screen that decides where the app goes next. onCreate shows the splash layout and turns
 * off StartApp's own splash. With a network, it makes sure ApiHolder.restClient exists and then
 * enqueues an app-info request for this package, whose response goes to a MainNavHolder.
 * showUpdateDialog builds a dialog that cannot be cancelled; both of its buttons are
 * SplashClickListener instances, told apart by their second argument. Back presses are ignored
 * while this screen is showing.
 */
package com.cyvevel.gardendualphotoframes.activity;

import app.main.MainNavHolder;

import service.AppService;

import app.studio.SplashDelayThread;
import app.studio.SplashClickListener;

import api.ApiHolder;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.cyvevel.gardendualphotoframes.R;
import com.cyvevel.gardendualphotoframes.utils.Constant;
import com.startapp.sdk.adsbase.StartAppAd;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * When online, builds the shared REST client once and requests the app info. Offline, it hands off
 * to SplashDelayThread.
 */
public class SplashActivity extends AppCompatActivity {

    public final boolean adsEnabled = true;

    public final int splashDelay = 2000;

    /**
     * Because setCancelable is false, back presses and taps outside cannot close the dialog; the
     * user has to pick one of the two buttons.
     */
    public final void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Update App");
        builder.setMessage("To enjoy new features of app. You need to update app please kindly update your app!");
        builder.setCancelable(false);
        SplashClickListener positiveClickListener = new SplashClickListener(this, 0);
        builder.setPositiveButton("Update", positiveClickListener);
        SplashClickListener negativeClickListener = new SplashClickListener(this, 1);
        builder.setNegativeButton("Cancel", negativeClickListener);
        builder.create().show();
    }


    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        StartAppAd.disableSplash();
        if (Constant.isNetworkAvailable(this)) {
            // The client is static in ApiHolder, so this check builds it only once per process,
            // and later launches reuse it with whatever base URL it was first built with.
            if (ApiHolder.restClient == null) {
                String baseUrl = Constant.baseAdsUrl();
                // Callbacks are delivered on the main thread.
                Handler mainHandler = new Handler(Looper.getMainLooper());
                // The method reference turns Handler.post into the Executor that Retrofit expects
                // for delivering callbacks.
                ApiHolder.restClient = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .addConverterFactory(GsonConverterFactory.create())
                        .callbackExecutor(mainHandler::post)
                        .build();
            }

            Retrofit restClient = ApiHolder.restClient;
            // The request is asynchronous, so onCreate returns before any response arrives, and
            // the next step is left to the MainNavHolder callback.
            restClient.create(AppService.class)
                    .getAppInfo(getPackageName()).enqueue(new MainNavHolder(this, 5));
        } else {
            // Offline path: no network request is made, and SplashDelayThread takes over.
            Thread thread = new SplashDelayThread(this, 0);
            // Started and not joined, so onCreate returns right away on the offline path too.
            thread.start();
        }
    }
}
