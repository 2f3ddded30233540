/*
 * Builds and sends the app config call. Headers and extra headers are cleaned and merged into one
 * map, and params are cleaned. The call runs on io, and its results reach the caller's observer on
 * the main thread.
 */
package network;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import ad.core.AdHelper;
import ad.report.AppConfig;
import api.ApiResult;
import api.ApiService;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends the app-level calls: the app config request, and the service for the feedback form.
 */
public final class ApiRequester {
    /**
     * Captured once at class load; getApi instead asks api.ApiClient for the service on every
     * call.
     */
    public static ApiService apiService = api.ApiClient.service();
    /**
     * The app's versionCode, 0 when unknown.
     */
    public static int appVersion = versionCode();

    public static final class Holder {
        public static final ApiRequester INSTANCE = new ApiRequester();
    }

    /**
     * Any failure, such as no app context yet or a failed package lookup, yields 0 instead of an
     * exception.
     */
    public static int versionCode() {
        try {
            Context context = AdHelper.getAppContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static ApiService getApi() {
        return api.ApiClient.service();
    }

    /**
     * Stamps the shared params of a request with the install's id (the server files feedback of a
     * user not logged in under it).
     */
    public static void prepare(Map<String, Object> params, Object observer) {
        // Overwrites any "id" already in params; the observer argument is not read.
        params.put("id", AppConfig.getId());
    }

    /**
     * Posts the app config request with params and both header sets; the ZYOFF answer, or the
     * error, goes to observer on the main thread. The flag and the tag are not used.
     */
    public static void request(Observer<Object> observer, Map<String, Object> params, boolean flag,
                               Map<String, String> headers, Map<String, String> extraHeaders, Object tag) {
        // Copying into a new map leaves the cleaned headers untouched; on a shared key
        // extraHeaders wins because it is put last.
        Map<String, String> all = new HashMap<>(ApiResult.clean(headers));
        all.putAll(ApiResult.clean(extraHeaders));
        getApi().getConfig(ApiResult.clean(params), all)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
