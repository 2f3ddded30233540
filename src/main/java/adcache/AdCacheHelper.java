/*
 * Shared state of the ad cache: ready ads per ad id, the callback ids waiting per ad, and
 * callbacks by id. enqueue hands tasks to a single worker thread, which runs them one at a time in
 * the order they were submitted.
 */
package adcache;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import admodel.AdItem;

/**
 * The ad cache: loaded ads per ad id and the callbacks waiting for them. Every change runs as a
 * task on one queue, so the maps are only touched from that queue.
 */
public final class AdCacheHelper {
    /** The app's one ad cache (info-flow ads, by platform slot id). */
    public static final AdCacheHelper INSTANCE = new AdCacheHelper();

    public final HashMap<String, AdItem[]> cachedAds = new HashMap<>();
    public final HashMap<String, String[]> callbackIdsByAd = new HashMap<>();
    public final HashMap<String, AdObtainCallback> callbacks = new HashMap<>();
    public final HashMap<String, AdObtainCallback> activeCallbacks = new HashMap<>();
    private final ExecutorService queue = Executors.newSingleThreadExecutor();

    /**
     * Returns at once; the task runs later on the worker thread.
     */
    public void enqueue(Runnable task) {
        queue.execute(task);
    }
}
