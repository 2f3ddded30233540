/*
 * Sends a key request on the io scheduler and routes every outcome into finish. finish takes the
 * id's waiting callbacks and either caches the key or opens an error window, then answers the
 * waiters outside the lock.
 */
package net;

import com.by.telrino.adhelper.https.cb.GetKCallback;
import com.by.telrino.adhelper.https.entity.GetK;

import java.util.List;
import java.util.Map;

import api.ApiResult;
import dispatch.ApiHeaders;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends a key request and answers every callback waiting for that id in ApiClient.pendingCallbacks.
 */
public final class RequestManager {
    /**
     * How long a failed key request makes the next ones fail at once.
     */
    public static final long ERROR_WINDOW_MS = 30_000L;

    public static void request(final String id, KeyRequest request, Map<String, Object> params,
                               Map<String, String> headers, final ApiHeaders dispatcher, Object tag) {
        api.ApiClient.service().getKey(request.id, ApiResult.clean(params), ApiResult.clean(headers))
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ApiResult<GetK>>() {
                    @Override
                    public void accept(ApiResult<GetK> result) {
                        // Code 1 with null data still takes the error path, carrying code 1 and
                        // the server message.
                        if (result.code == 1 && result.data != null) finish(id, result.data, 0, null, dispatcher);
                        else finish(id, null, result.code, new Exception(result.message), dispatcher);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // Transport or parse failures are reported as code -1.
                        finish(id, null, -1, e, dispatcher);
                    }
                });
    }

    public static void finish(String id, final GetK key, final int code, final Throwable e, ApiHeaders dispatcher) {
        final List<GetKCallback> waiting;
        // The waiters are removed under the same lock as the cache or error write, so a second
        // finish for the same id finds none.
        synchronized (ApiClient.responseCache) {
            waiting = ApiClient.pendingCallbacks.remove(id);
            if (key != null) {
                ApiClient.responseCache.put(id, key);
            } else {
                // E.g. a failure at 1000 ms sets errorUntil to 31000.
                ApiClient.errorUntil = System.currentTimeMillis() + ERROR_WINDOW_MS;
                ApiClient.errorCode = code;
                ApiClient.error = e;
            }
        }
        // With nobody waiting, the cache or error state is still updated.
        if (waiting == null) return;
        Runnable answer = new Runnable() {
            @Override
            public void run() {
                for (GetKCallback callback : waiting) {
                    if (key != null) callback.onSuccess(key);
                    else callback.onError(code, e);
                }
            }
        };
        // Without a dispatcher the callbacks run on the calling thread, which is an io thread when
        // reached from request.
        if (dispatcher != null) dispatcher.post(answer);
        else answer.run();
    }
}
