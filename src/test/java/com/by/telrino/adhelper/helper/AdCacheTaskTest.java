/*
 * Exercises AdCacheTask in two modes. Type 0 fetches the K key through GetKCache, which is layered
 * over its memory fields, two preference entries and a local ApiServer. Type 1 hands a batch of
 * ads to AdCacheHelper's waiting callbacks. setUp empties the memory cache, the stored key and
 * ApiClient's response cache, pending callbacks and error window, so each test depends only on its
 * own steps. fetch() appends every outcome to answers, and keyHits() counts the server's key/get
 * requests.
 */
package com.by.telrino.adhelper.helper;

import com.by.telrino.adhelper.https.entity.GetK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import adcache.AdCacheHelper;
import adcache.AdObtainCallback;
import admodel.AdItem;
import apiserver.Answers;
import apiserver.ApiServer;
import lorveno.util.PrefsStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The K key's layers (memory, preferences, network), merged requests and the failure window (AdCacheTask type 0); the ad batches. */
@RunWith(RobolectricTestRunner.class)
public class AdCacheTaskTest {
    private ApiServer server;
    private final GetKCache cache = GetKCache.getInstance();
    private final PrefsStore store = PrefsStore.SingletonHolder.DEFAULT_INSTANCE;
    /**
     * Outcomes in arrival order: a GetK for each success and an Integer code for each error; tests
     * wait on its size because callbacks may arrive on other threads.
     */
    private final List<Object> answers = new ArrayList<>();

    @Before
    public void setUp() {
        server = Answers.server();
        cache.key = null;
        cache.expiresAt = null;
        store.remove("SP_K_5");
        store.remove("SP_K_5_EXPIRES");
        // Cleared together while holding the responseCache monitor; errorUntil 0 closes any
        // failure window left by an earlier test.
        synchronized (net.ApiClient.responseCache) {
            net.ApiClient.responseCache.clear();
            net.ApiClient.pendingCallbacks.clear();
            net.ApiClient.errorUntil = 0;
        }
    }

    @After
    public void tearDown() {
        // Restores the real server, since some tests point the client at a dead port.
        api.ApiClient.baseUrl = server.url();
        net.ApiClient.errorUntil = 0;
    }

    private void fetch() {
        new AdCacheTask(0, cache, new GetKCache.FetchCallback() {
            @Override
            public void onError(int code, Throwable e) {
                answers.add(code);
            }

            @Override
            public void onSuccess(GetK key) {
                answers.add(key);
            }
        }, GetKCache.defaultDispatcher).run();
    }

    private int keyHits() {
        return server.hits.getOrDefault("key/get", 0);
    }

    /**
     * Binds an ephemeral port and closes it at once, so the URL names a port with nothing
     * listening and requests to it fail.
     */
    private static String deadUrl() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
    }

    /**
     * A stored key that has not expired is used without asking the server; an expired one is fetched
     * again and stored with its expiry at the next 00:01.
     */
    @Test
    public void aStoredKeyIsUsedUntilItExpires() throws Exception {
        store.putString("SP_K_5", "stored-key");
        store.putLong("SP_K_5_EXPIRES", System.currentTimeMillis() + 60_000L);
        // With the server unreachable, a successful answer can only come from the stored key.
        api.ApiClient.baseUrl = deadUrl();
        fetch();
        Answers.await(() -> answers.size() == 1);
        assertEquals("stored-key", ((GetK) answers.get(0)).getO());

        api.ApiClient.baseUrl = server.url();
        // Expiring the memory copy forces a refetch even though the stored entry is still present.
        cache.expiresAt = System.currentTimeMillis() - 1;
        int before = keyHits();
        fetch();
        Answers.await(() -> answers.size() == 2);
        assertEquals(before + 1, keyHits());
        assertEquals(((GetK) answers.get(1)).getO(), store.getString("SP_K_5"));
        assertTrue(cache.expiresAt > System.currentTimeMillis());
        // The new expiry is in the future and at most a day plus a minute ahead, which any next
        // 00:01 satisfies.
        assertTrue(cache.expiresAt <= System.currentTimeMillis() + 24 * 3600_000L + 60_000L);
        assertEquals((long) cache.expiresAt, store.prefs.getLong("SP_K_5_EXPIRES", 0L));
    }

    /** Two fetches at once make one request; after a failed request the next fails at once, without a request. */
    @Test
    public void requestsAreMergedAndFailuresHeldBack() throws Exception {
        int before = keyHits();
        fetch();
        // The second fetch starts before the first answers; a single new hit and the same GetK
        // instance in both answers show the requests were merged.
        fetch();
        Answers.await(() -> answers.size() == 2);
        assertEquals(before + 1, keyHits());
        assertNotNull(answers.get(0));
        assertSame(answers.get(0), answers.get(1));

        // Every layer is emptied so this fetch must go to the network, which is now dead; the
        // failure reports -1.
        cache.key = null;
        cache.expiresAt = null;
        store.remove("SP_K_5");
        synchronized (net.ApiClient.responseCache) {
            net.ApiClient.responseCache.clear();
        }
        api.ApiClient.baseUrl = deadUrl();
        fetch();
        Answers.await(() -> answers.size() == 3);
        assertEquals(-1, answers.get(2));

        api.ApiClient.baseUrl = server.url();
        int hits = keyHits();
        // The server is back, yet the fetch fails with -1 and the hit count is unchanged: the
        // failure window from the last error refuses the request.
        fetch();
        Answers.await(() -> answers.size() == 4);
        assertEquals(-1, answers.get(3));
        assertEquals(hits, keyHits());
    }

    /** An empty batch of ads serves no waiting frame; the next batch does (AdCacheTask type 1). */
    @Test
    public void anEmptyBatchLeavesTheWaitingFrame() {
        AdCacheHelper helper = AdCacheHelper.INSTANCE;
        // A callback under "frame", linked to "slot" below, stands for a frame waiting for an ad;
        // isFinish false keeps it waiting.
        helper.callbacks.put("frame", new AdObtainCallback() {
            @Override
            public boolean isFinish() {
                return false;
            }

            @Override
            public void obtain(AdItem item) {
                answers.add(item);
            }
        });
        helper.callbackIdsByAd.put("slot", new String[]{"frame"});
        // An empty batch delivers nothing, so the frame is still waiting for the next batch.
        new AdCacheTask(1, helper, "slot", new ArrayList<AdItem>()).run();
        assertEquals(0, answers.size());
        AdItem ad = new AdItem(null) {};
        List<AdItem> batch = new ArrayList<>();
        batch.add(ad);
        new AdCacheTask(1, helper, "slot", batch).run();
        assertSame(ad, answers.get(0));
        // The helper is a shared singleton, so the slot's cached ads are removed to keep later
        // tests clean.
        helper.cachedAds.remove("slot");
    }
}
