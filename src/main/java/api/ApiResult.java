/*
 * Models the server's JSON envelope and helps with requests. deliver unwraps an envelope into a
 * success or failure callback, and clean strips null entries from a form map.
 */
package api;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The answer envelope: {"code": 1 on success, "message", "data"}.
 */
public class ApiResult<T> {
    public int code;
    public String message;
    public T data;

    public interface Sink<T> {
        void onSuccess(T data);

        void onFailure(int code, Throwable e);
    }

    /**
     * Runs the request off the main thread and hands data (code 1) or the failure (the server's
     * code and message, or -1 for a transport error) to the sink on the main thread.
     */
    public static <T> void deliver(Observable<ApiResult<T>> request, final Sink<T> sink) {
        // The request runs on the io scheduler and both callbacks are observed on the main thread,
        // so sink code may touch views.
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Consumer<ApiResult<T>>() {
                    @Override
                    public void accept(ApiResult<T> result) {
                        // Any code other than 1 is a failure, with the server's message wrapped in
                        // an Exception. Example: code 0 with message "bad sign" gives onFailure(0,
                        // Exception("bad sign")).
                        if (result.code == 1) sink.onSuccess(result.data);
                        else sink.onFailure(result.code, new Exception(result.message));
                    }
                },
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // Network errors and JSON conversion errors both arrive here and are
                        // reported with code -1.
                        sink.onFailure(-1, e);
                    }
                });
    }

    /**
     * A copy without null keys or values, as form fields need.
     */
    public static <V> Map<String, V> clean(Map<String, V> map) {
        HashMap<String, V> out = new HashMap<>();
        if (map != null) {
            for (Map.Entry<String, V> e : map.entrySet()) {
                // An entry with a null key or a null value is dropped; a null or empty map gives
                // an empty HashMap.
                if (e.getKey() != null && e.getValue() != null) out.put(e.getKey(), e.getValue());
            }
        }
        return out;
    }
}
