package com.cyvevel.gardendualphotoframes.activity;

import navigation.MainNavHolder;

import dialog.DialogBuilder;

import json.JsonMapper;

import rest.BuiltInConverters;
import rest.MainThreadExecutor;
import rest.PlatformDefaults;
import rest.PlatformSupport;
import rest.RestClient;
import rest.ServiceInvocationHandler;

import converter.JsonConverterFactory;

import service.AppService;

import ui.SplashThread;
import ui.UpdateDialogListener;

import api.ApiHolder;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvevel.gardendualphotoframes.R;
import com.cyvevel.gardendualphotoframes.utils.Constant;
import com.startapp.sdk.adsbase.StartAppAd;

import alert.DialogParams;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * When online, builds the shared REST client once and requests the app info. Offline, it hands off
 * to SplashThread.
 */
public class SplashActivity extends AppCompatActivity {

    public final boolean adsEnabled = true;

    public final int splashDelay = 2000;

    /**
     * The dialog is not cancelable, so it closes only through one of its two buttons. Listener
     * index 0 handles Update, 1 handles Cancel.
     */
    public final void showUpdateDialog() {
        DialogBuilder builder = new DialogBuilder(this);
        DialogParams alertParams = (DialogParams) builder.params;
        alertParams.title = "Update App";
        alertParams.message = "To enjoy new features of app. You need to update app please kindly update your app!";
        alertParams.cancelable = false;
        UpdateDialogListener positiveClickListener = new UpdateDialogListener(this, 0);
        alertParams.positiveButtonText = "Update";
        alertParams.positiveButtonListener = positiveClickListener;
        UpdateDialogListener negativeClickListener = new UpdateDialogListener(this, 1);
        alertParams.negativeButtonText = "Cancel";
        alertParams.negativeButtonListener = negativeClickListener;
        builder.create().show();
    }


    /**
     * Left empty so back presses are ignored while the splash is showing.
     */
    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        StartAppAd.disableSplash();
        if (Constant.isNetworkAvailable(this)) {
            // The client is cached in the static ApiHolder, so it is built at most once per
            // process.
            if (ApiHolder.restClient == null) {
                ArrayList arrayList = new ArrayList();
                ArrayList arrayList2 = new ArrayList();
                String baseUrl = Constant.baseAdsUrl();
                Objects.requireNonNull(baseUrl, "baseUrl == null");
                HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
                urlBuilder.b(null, baseUrl);
                HttpUrl httpUrl = urlBuilder.build();
                List<String> list = httpUrl.pathSegments();
                if (!"".equals(list.get(list.size() - 1))) {
                    throw new IllegalArgumentException("baseUrl must end in /: " + httpUrl);
                }


                JsonMapper jsonMapper = new JsonMapper();
                arrayList.add(new JsonConverterFactory(jsonMapper));
                OkHttpClient okHttpClient = new OkHttpClient();
                MainThreadExecutor callbackExecutor = PlatformDefaults.callbackExecutor;
                PlatformSupport builtInFactories = PlatformDefaults.builtInFactories;
                ArrayList arrayList3 = new ArrayList(arrayList2);
                List defaultAdapterFactories = builtInFactories.createDefaultCallAdapterFactories(callbackExecutor);
                arrayList3.addAll(defaultAdapterFactories);
                List defaultConverterFactories = builtInFactories.createDefaultConverterFactories();
                // Exact capacity: the user factories plus one built-in plus the defaults. With one
                // JSON factory and no defaults, that is 2.
                int size = arrayList.size() + 1 + defaultConverterFactories.size();
                ArrayList arrayList4 = new ArrayList(size);
                // Kept in this order: built-in converters first, then the JSON factory, then the
                // platform defaults.
                arrayList4.add(new BuiltInConverters(0));
                arrayList4.addAll(arrayList);
                arrayList4.addAll(defaultConverterFactories);
                // Both lists are wrapped so the client cannot change them after construction.
                List unmodifiableList = Collections.unmodifiableList(arrayList4);
                List unmodifiableList2 = Collections.unmodifiableList(arrayList3);
                defaultAdapterFactories.size();

                ApiHolder.restClient = new RestClient(okHttpClient, httpUrl, unmodifiableList, unmodifiableList2);
            }

            // The shared client backs the AppService proxy created below. The app-info call is
            // enqueued asynchronously and its result goes to MainNavHolder.
            RestClient restClient = ApiHolder.restClient;
            // Proxy.newProxyInstance accepts only interfaces, so a class here would fail later
            // anyway. This check gives a clearer message.
            if (!AppService.class.isInterface()) {
                throw new IllegalArgumentException("API declarations must be interfaces.");
            }
            // Reject generic service interfaces, including inherited ones
            ArrayDeque deque = new ArrayDeque(1);
            deque.add(AppService.class);
            // Breadth-first walk over AppService and every interface it extends.
            while (!deque.isEmpty()) {
                Class serviceClass = (Class) deque.removeFirst();
                if (serviceClass.getTypeParameters().length != 0) {
                    StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                    builder.append(serviceClass.getName());
                    if (serviceClass != AppService.class) {
                        builder.append(" which is an interface of ");
                        builder.append(AppService.class.getName());
                    }
                    throw new IllegalArgumentException(builder.toString());
                }
                Collections.addAll(deque, serviceClass.getInterfaces());
            }
            // Parses every request method up front so a bad declaration fails here rather than on
            // its first call. Default, static and synthetic methods are skipped because they are
            // not requests.
            if (restClient.validateEagerly) {
                PlatformSupport reflection = PlatformDefaults.reflection;
                for (Method method : AppService.class.getDeclaredMethods()) {
                    if (!reflection.isDefaultMethod(method) && !Modifier.isStatic(method.getModifiers()) && !method.isSynthetic()) {
                        restClient.loadServiceMethod(method);
                    }
                }
            }
            ((AppService) Proxy.newProxyInstance(AppService.class.getClassLoader(), new Class[]{AppService.class}, new ServiceInvocationHandler(restClient)))
                    .getAppInfo(getPackageName()).enqueue(new MainNavHolder(this, 5));
        } else {
            // Offline path: no network request is made, and SplashThread takes over.
            Thread thread = new SplashThread(this, 0);
            thread.start();
        }
    }
}
