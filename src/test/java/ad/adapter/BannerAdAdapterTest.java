/*
 * Robolectric tests that start banner and native adapters for several platform types against the
 * shared AdCacheHelper, then wait for the loaded items to appear under their slot ids. Before each
 * test, setUp resets ad state with platforms 1, 2, 64 and 128, starts the SDKs and waits for their
 * inits. It then builds a plain activity for the adapters.
 */
package ad.adapter;

import android.app.Activity;

import com.by.telrino.adhelper.adutil.AdSdkLauncher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ad.AdTestSupport;
import ad.core.AdConfig;
import ad.report.AppConfig;
import adcache.AdCacheHelper;
import adcache.AdCacheRunner;
import adcache.BannerCacheRunner;
import admodel.AdItem;
import adnative.HwBannerNative;
import adnative.HwNative;
import adnative.QqBannerNative;
import adnative.QqExpressNative;
import adnative.TtExpressNative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BannerAdAdapterTest {
    private Activity activity;

    @Before
    public void setUp() {
        AdTestSupport.reset(true, 1 | 2 | 64 | 128);
        AdSdkLauncher.initSdk(RuntimeEnvironment.getApplication());
        // The wait's result is not checked; setup goes on after at most 1 second whether or not
        // all three inits are done.
        AdTestSupport.runUntil(() -> AppConfig.isInitDone(1) && AppConfig.isInitDone(2) && AppConfig.isInitDone(64), 1000);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Each platform's banner lands in the ad cache under its slot id; KS, which has no banner, errs only when unsupported. */
    @Test
    public void bannersOfEachPlatformReachTheCache() throws Exception {
        Map<Integer, String> errors = new HashMap<>();
        // Index 0 is never used because types run from 1 to 4; type 3 gets "b-ks", the one slot
        // not waited for or checked in the cache.
        String[] ids = {null, "b-csj", "b-tx", "b-ks", "b-hw"};
        for (int type = 1; type <= 4; type++) {
            final int t = type;
            new BannerAdAdapter(ids[type], 1, null, slot(type, ids[type], AdConfig.AdType.BANNER), activity,
                    new BannerCacheRunner(AdCacheHelper.INSTANCE, ids[type]) {
                        @Override
                        public void onError(int code, String msg) {
                            errors.put(t, code + " " + msg);
                        }
                    }).startLoad();
        }
        assertTrue(AdTestSupport.runUntil(() -> cached("b-csj") && cached("b-tx") && cached("b-hw"), 3000));
        assertTrue(AdCacheHelper.INSTANCE.cachedAds.get("b-csj")[0] instanceof TtExpressNative);
        assertTrue(AdCacheHelper.INSTANCE.cachedAds.get("b-tx")[0] instanceof QqBannerNative);
        assertTrue(AdCacheHelper.INSTANCE.cachedAds.get("b-hw")[0] instanceof HwBannerNative);
        assertEquals("{}", errors.toString());
    }

    /** The native adapter's GDT express and HW loads are delivered too; a failed HW load gives its error code. */
    @Test
    public void nativeAdsOfGdtAndHuaweiReachTheCache() {
        ArrayList<String> errors = new ArrayList<>();
        new NativeAdapter("n-tx", 2, null, slot(2, "n-tx", AdConfig.AdType.INFO), activity,
                new AdCacheRunner(AdCacheHelper.INSTANCE, "n-tx")).startLoad();
        new NativeAdapter("n-hw", 1, null, slot(4, "n-hw", AdConfig.AdType.INFO), activity,
                new AdCacheRunner(AdCacheHelper.INSTANCE, "n-hw")).startLoad();
        // An empty slot id on type 4 is the failing case; its error is expected as code 1 with "hw
        // onAdFailed".
        new NativeAdapter("", 1, null, slot(4, "", AdConfig.AdType.INFO), activity,
                new AdCacheRunner(AdCacheHelper.INSTANCE, "") {
                    @Override
                    public void onError(int code, String msg) {
                        errors.add(code + " " + msg);
                    }
                }).startLoad();

        assertTrue(AdTestSupport.runUntil(() -> cached("n-tx") && cached("n-hw") && !errors.isEmpty(), 3000));
        AdItem[] tx = AdCacheHelper.INSTANCE.cachedAds.get("n-tx");
        // The second constructor argument was 2 for this slot, matching the two cached items.
        assertEquals(2, tx.length);
        assertTrue(tx[0] instanceof QqExpressNative);
        assertTrue(AdCacheHelper.INSTANCE.cachedAds.get("n-hw")[0] instanceof HwNative);
        assertEquals("[1 hw onAdFailed]", errors.toString());
    }

    /**
     * Builds the minimal slot config the adapters are given: platform type, ad id and ad type,
     * with other fields left at their defaults.
     */
    private static AdConfig slot(int type, String id, AdConfig.AdType adType) {
        AdConfig config = new AdConfig();
        config.type = type;
        config.adId = id;
        config.adType = adType;
        return config;
    }

    /**
     * A RuntimeException during the lookup counts as not cached yet, so polling retries instead of
     * failing the test.
     */
    private static boolean cached(String id) {
        try {
            return AdCacheHelper.INSTANCE.cachedAds.containsKey(id);
        } catch (RuntimeException e) {
            return false;
        }
    }
}
