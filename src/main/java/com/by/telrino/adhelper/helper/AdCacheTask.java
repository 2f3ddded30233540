/*
 * Runs one of three cache jobs chosen by type, casting target, arg1 and arg2 to what that job
 * needs. Type 0 resolves the GetK key for a GetKCache from memory, then from PrefsStore, then
 * through a shared network request whose result reaches the caller through KeyFetchCallback. Type
 * 1 hands a newly requested batch of ads to the AdObtainCallbacks waiting on that ad id and
 * appends the batch to the helper's cachedAds. Any other type re-enqueues the same id and list on
 * the runner's AdCacheHelper as a type-1 task.
 */
package com.by.telrino.adhelper.helper;

import com.by.telrino.adhelper.https.entity.GetK;

import adcache.AdCacheHelper;
import adcache.AdCacheRunner;
import adcache.AdObtainCallback;
import lorveno.util.CoreUtil;
import lorveno.util.PrefsStore;
import admodel.AdItem;
import dispatch.ApiHeaders;
import net.ApiClient;
import net.ApiClientBuilder;
import net.KeyRequest;
import net.RequestManager;
import tasks.ToastRunnable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AdCacheTask implements Runnable {
    /**
     * Selects the branch in run(); the three Object fields are cast per branch, so passing the
     * wrong kinds for a type fails with ClassCastException only when the task runs.
     */
    public final int type;
    public final Object target;
    public final Object arg1;
    public final Object arg2;

    public AdCacheTask(int type, Object target, Object arg1, Object arg2) {
        this.type = type;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override // java.lang.Runnable
    public void run() {
        switch (this.type) {
            case 0: {
                GetKCache cache = (GetKCache) this.target;
                GetKCache.FetchCallback callback = (GetKCache.FetchCallback) this.arg1;
                ApiHeaders dispatcher = (ApiHeaders) this.arg2;
                // Stays null unless a stored key exists and has not expired; null sends control on
                // to the network layer.
                GetK key = null;
                // 第1层：内存缓存（最快，无 IO）
                GetK cached = cache.key;
                loadCached:
                {
                    if (cached == null) {
                        // 第2层：SP 磁盘缓存
                        String value = PrefsStore.SingletonHolder.DEFAULT_INSTANCE.getString(
                                String.format("SP_K_%s", cache.instanceId));
                        if (CoreUtil.isEmpty(value)) {
                            // SP 无缓存，继续走第3层网络请求
                            break loadCached;
                        }
                        // The stored string is kept in memory before expiry is checked, so a later
                        // run skips the disk read even if this one goes to the network.
                        cache.key = new GetK(value);
                    }
                    // expiresAt is a boxed Long, so null means not yet read; a missing stored
                    // value reads as 0, which is earlier than any current time, so a key without a
                    // stored expiry counts as expired.
                    if (cache.expiresAt == null) {
                        cache.expiresAt = PrefsStore.SingletonHolder.DEFAULT_INSTANCE.prefs.getLong(
                                String.format("SP_K_%s_EXPIRES", cache.instanceId), 0L);
                    }
                    if (System.currentTimeMillis() <= cache.expiresAt) {
                        key = cache.key;
                    }
                }
                // SP 命中且未过期（System.currentTimeMillis() <= cache.expiresAt）→ 直接回调
                if (key != null) {
                    if (callback != null) {
                        dispatcher.post(new ToastRunnable(2, callback, key));
                    }
                    return;
                }
                // 第3层：所有缓存未命中或已过期 → 网络请求 GetK 接口
                ApiClientBuilder builder = new ApiClientBuilder();
                ApiHeaders defaultDispatcher = GetKCache.defaultDispatcher;
                // The default builder's timeout parameter is dropped before the client for this
                // request is built.
                builder.params.remove("timeout");
                ApiClient client = new ApiClient(builder.build(), defaultDispatcher, dispatcher);
                String instanceId = cache.instanceId;
                KeyFetchCallback keyCallback = new KeyFetchCallback(cache, callback, dispatcher);
                // Holding the responseCache lock makes the cache check, the error check and the
                // pending-list update one step, so two tasks cannot both start a request for the
                // same id.
                synchronized (ApiClient.responseCache) {
                    GetK response = (GetK) ApiClient.responseCache.get(instanceId);
                    // A cached response is delivered at once; while errorUntil lies in the future,
                    // the last recorded error code and error are replayed instead of sending a
                    // request.
                    if (response != null) {
                        keyCallback.onSuccess(response);
                    } else if (ApiClient.errorUntil > System.currentTimeMillis()) {
                        keyCallback.onError(ApiClient.errorCode, ApiClient.error);
                    } else {
                        // 同一 key 已有进行中的请求时只排队回调
                        List pending = (List) ApiClient.pendingCallbacks.get(instanceId);
                        // Example: two tasks for id "5" arrive before any reply. The first finds
                        // no list, creates [cb1] and calls RequestManager.request; the second
                        // finds [cb1], appends cb2 and returns with no second request. A list that
                        // exists but is empty is reused and a new request is sent.
                        if (pending == null) {
                            pending = new ArrayList<>();
                            ApiClient.pendingCallbacks.put(instanceId, pending);
                        } else if (!pending.isEmpty()) {
                            pending.add(keyCallback);
                            return;
                        }
                        pending.add(keyCallback);
                        RequestManager.request(instanceId, new KeyRequest(instanceId), client.params, client.headers, client.dispatcher, null);
                    }
                }
                return;
            }
            case 1: {
                AdCacheHelper helper = (AdCacheHelper) this.target;
                String adId = (String) this.arg1;
                List<AdItem> orderedList = (List) this.arg2;
                CoreUtil.logDebug("AD_AdCacheHelper", "[ N/A ] onRequested " + adId + " " + orderedList.size());
                int size = orderedList.size();
                // Removing the ids consumes them, so one batch of ads serves each waiting set of
                // callbacks only once. An empty batch serves none and leaves them waiting.
                String[] callbackIds = size == 0 ? null : (String[]) helper.callbackIdsByAd.remove(adId);
                if (callbackIds != null) {
                    CoreUtil.logDebug("AD_AdCacheHelper",
                            new StringBuilder("[ N/A ] onRequested has callbacks ")
                                    .append(Arrays.toString(callbackIds)).toString());
                    // next advances only when a callback receives an ad, so finished callbacks use
                    // none. Example: 2 ads and 3 live callbacks receive ads 0, 1, 0.
                    int next = 0;
                    for (String callbackId : callbackIds) {
                        // Each id is removed from helper.callbacks whether or not it is served; a
                        // finished callback is also dropped from activeCallbacks.
                        AdObtainCallback obtainCallback = (AdObtainCallback) helper.callbacks.remove(callbackId);
                        if (obtainCallback.isFinish()) {
                            CoreUtil.logDebug("AD_AdCacheHelper", "[ N/A ] onRequested has callbacks skip");
                            helper.activeCallbacks.remove(callbackId);
                        } else {
                            // 广告数量不足时循环分配
                            if (next >= size) {
                                next = 0;
                            }
                            CoreUtil.logDebug("AD_AdCacheHelper", "[ N/A ] onRequested has callbacks todo " + next);
                            obtainCallback.obtain(orderedList.get(next));
                            next++;
                        }
                    }
                }
                // Every ad in the batch is appended, including those just handed to callbacks.
                // Example: 3 cached and 2 new give a 5-element array with the new ads at indices 3
                // and 4.
                if (helper.cachedAds.containsKey(adId)) {
                    AdItem[] existing = (AdItem[]) helper.cachedAds.get(adId);
                    AdItem[] merged = new AdItem[existing.length + size];
                    System.arraycopy(existing, 0, merged, 0, existing.length);
                    int i = 0;
                    for (AdItem item : orderedList) {
                        merged[existing.length + i] = item;
                        i++;
                    }
                    helper.cachedAds.put(adId, merged);
                } else {
                    // With no cached entry the batch becomes the entry; an empty batch stores an
                    // empty array.
                    helper.cachedAds.put(adId, orderedList.toArray(new AdItem[size]));
                }
                return;
            }
            default: {
                AdCacheRunner runner = (AdCacheRunner) this.target;
                String id = (String) this.arg1;
                List<AdItem> list = (List) this.arg2;
                AdCacheHelper adCacheHelper = runner.helper;
                // Does no work itself; id and list go to helper.enqueue wrapped as a type-1 task.
                adCacheHelper.enqueue(new AdCacheTask(1, adCacheHelper, id, list));
                return;
            }
        }
    }
}
