/*
 * Key request client. Each instance carries the request's parameter map, an initially empty header
 * map and the ApiHeaders to use. Static fields hold the state shared across all instances.
 */
package net;

import com.by.telrino.adhelper.https.cb.GetKCallback;
import com.by.telrino.adhelper.https.entity.GetK;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dispatch.ApiHeaders;

/**
 * Client of the key request, with the process-wide state shared by all key requests (guarded by
 * responseCache): answers by id, the failure window, and the callbacks waiting per id.
 */
public final class ApiClient {
    public static final Map<String, GetK> responseCache = new HashMap<>();
    /**
     * Until this time (ms) key requests fail at once with errorCode / error.
     */
    public static long errorUntil;
    public static int errorCode;
    public static Throwable error;
    /**
     * Keyed by request id, holding the callbacks that wait for the same answer.
     */
    public static final Map<String, List<GetKCallback>> pendingCallbacks = new HashMap<>();

    public final Map<String, Object> params;
    public final Map<String, String> headers = new HashMap<>();
    public final ApiHeaders dispatcher;

    public ApiClient(Map<String, Object> params, ApiHeaders defaultDispatcher, ApiHeaders dispatcher) {
        this.params = params;
        // A null dispatcher falls back to the default one. params is kept as the given map itself,
        // not a copy.
        this.dispatcher = dispatcher != null ? dispatcher : defaultDispatcher;
    }
}
