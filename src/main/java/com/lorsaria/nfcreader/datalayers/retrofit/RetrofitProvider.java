package com.lorsaria.nfcreader.datalayers.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.lorsaria.nfcreader.BuildConfig;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services of the app.
 */
public class RetrofitProvider {

    /**
     * System property that overrides BuildConfig.BASE_AD_URL, e.g. a test or run pointing the ad
     * service at a local server: System.setProperty("ad.base.url", "http://127.0.0.1:8080/").
     * It is read on every call, so it can be set or changed before any request.
     */
    public static final String AD_BASE_URL_PROPERTY = "ad.base.url";

    private static Retrofit adRetrofit;
    private static String adBaseUrl;

    /**
     * Returns a service on the ad server (BuildConfig.BASE_AD_URL, or the "ad.base.url" system
     * property when set) that reads and writes JSON with Gson.
     */
    public static <S> S createAdService(Class<S> serviceClass) {
        String baseUrl = System.getProperty(AD_BASE_URL_PROPERTY, BuildConfig.BASE_AD_URL);
        // One client per base URL; a changed property builds a new one.
        if (adRetrofit == null || !baseUrl.equals(adBaseUrl)) {
            adRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    // The callbacks touch views, so they run on the main thread, as Retrofit does
                    // by itself only when it detects Android's VM.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
            adBaseUrl = baseUrl;
        }
        return adRetrofit.create(serviceClass);
    }
}
