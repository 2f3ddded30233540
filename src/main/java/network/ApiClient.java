/*
 * Process-wide holder of shared request params and headers, plus the schedulers calls subscribe on
 * (io) and observe on (main thread). The Retrofit instance is taken from api.ApiClient when this
 * class loads.
 */
package network;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;

/**
 * Shared request settings of the app-level calls (config, feedback): common params and headers,
 * and the schedulers the calls run and answer on. Requests go through api.ApiClient.
 */
public final class ApiClient {
    public static Retrofit retrofit = api.ApiClient.retrofit();

    public final Map<String, Object> params = new HashMap<>();
    public final Map<String, String> headers = new HashMap<>();
    public final Map<String, String> extraHeaders = new HashMap<>();
    public Scheduler subscribeScheduler = Schedulers.io();
    public Scheduler observeScheduler = AndroidSchedulers.mainThread();

    /**
     * Lazy-holder idiom: INSTANCE is built on first use of Holder, made thread-safe by class
     * initialization.
     */
    public static final class Holder {
        public static final ApiClient INSTANCE = new ApiClient();
    }
}
