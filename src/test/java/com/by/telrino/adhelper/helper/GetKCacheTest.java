package com.by.telrino.adhelper.helper;

import com.by.telrino.adhelper.https.entity.GetK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.Answers;
import lorveno.util.PrefsStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class GetKCacheTest {
    private final GetK[] got = new GetK[1];

    private String fetch(GetKCache cache) {
        got[0] = null;
        new AdCacheTask(0, cache, new GetKCache.FetchCallback() {
            @Override
            public void onError(int code, Throwable e) {
                fail("key fetch failed: " + code + " " + e);
            }

            @Override
            public void onSuccess(GetK key) {
                got[0] = key;
            }
        }, GetKCache.defaultDispatcher).run();
        Answers.await(() -> got[0] != null);
        return got[0].getO();
    }

    /** The K key comes from the server, is stored with its expiry at the next 00:01, and the server keeps it for the day. */
    @Test
    public void keyIsFetchedStoredAndKeptForTheDay() {
        Answers.server();
        PrefsStore store = PrefsStore.SingletonHolder.DEFAULT_INSTANCE;
        GetKCache cache = GetKCache.getInstance();
        String key = fetch(cache);
        assertEquals(32, key.length());
        assertEquals(key, store.getString("SP_K_5"));
        long expires = store.prefs.getLong("SP_K_5_EXPIRES", 0L);
        assertTrue(expires > System.currentTimeMillis());
        assertTrue(expires <= System.currentTimeMillis() + 24 * 3600_000L + 60_000L);
        // every cache layer emptied: the server answers again, with the same key until it expires
        cache.key = null;
        cache.expiresAt = null;
        store.remove("SP_K_5");
        synchronized (net.ApiClient.responseCache) {
            net.ApiClient.responseCache.clear();
        }
        assertEquals(key, fetch(cache));
    }
}
