/*
 * Builds the app's Retrofit client on demand and rebuilds it when baseUrl changes, keeping the
 * client and its ApiService in static fields. Callers go through service(), which calls retrofit()
 * first, so the service always matches the current URL.
 */
package api;

import java.util.concurrent.TimeUnit;

import ad.report.CoopenHelper;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one HTTP client of the app. Every request (config, login, account, key, logs, feedback,
 * wallpapers) goes to baseUrl.
 */
public final class ApiClient {
    /**
     * The API server. Tests and the start command assign it before (or between) requests; the
     * client is rebuilt when it changes.
     */
    public static volatile String baseUrl = "http://127.0.0.1:8866/";
    public static Retrofit retrofit;
    public static ApiService service;

    public static final class Holder {
        public static final ApiClient INSTANCE = new ApiClient();
    }

    public static synchronized Retrofit retrofit() {
        String url = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        if (retrofit == null || !retrofit.baseUrl().toString().equals(url)) {
            // Connect timeout is 10 s and read timeout 15 s; every rebuild makes a new
            // OkHttpClient.
            OkHttpClient http = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(http)
                    .addConverterFactory(GsonConverterFactory.create(CoopenHelper.getGson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            service = retrofit.create(ApiService.class);
        }
        return retrofit;
    }

    public static synchronized ApiService service() {
        retrofit();
        return service;
    }
}
