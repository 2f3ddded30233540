/*
 * Holds the in-memory layer of the GetK key cache used by AdCacheTask, one instance per id in the
 * static instances map, plus the expiry settings that KeyFetchCallback reads.
 */
package com.by.telrino.adhelper.helper;

import com.by.telrino.adhelper.https.entity.GetK;

import dispatch.ApiHeaders;
import schedulers.DispatcherHolder;

import java.util.HashMap;

public final class GetKCache {
    public static HashMap instances = new HashMap(5, 1.0f);
    public static ApiHeaders defaultDispatcher = DispatcherHolder.instance;

    public static int expireDays = 1;

    public static int[] refreshTime = {0, 1};
    /**
     * Boxed so that null means the expiry has not yet been read from PrefsStore, distinct from a
     * stored 0.
     */
    public Long expiresAt;
    public GetK key;
    public final String instanceId;

    public interface FetchCallback<T> {
        void onError(int code, Throwable error);

        void onSuccess(GetK getK);
    }

    public GetKCache() {
        instanceId = "5";
    }

    public static GetKCache getInstance() {
        if (instances.containsKey("5")) {
            return (GetKCache) instances.get("5");
        }
        GetKCache cache = new GetKCache();
        instances.put("5", cache);
        return cache;
    }
}
