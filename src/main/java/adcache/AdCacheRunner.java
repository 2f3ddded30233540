/*
 * Listener of one cache load. Loaded ads go to an AdTask built from this runner, the ad id and the
 * list, and that task runs at once on the calling thread. A failure is only logged, so nothing is
 * cached or retried here.
 */
package adcache;

import java.util.ArrayList;

import ad.adapter.AdLoadCallback;
import ad.report.AdTask;
import lorveno.util.CoreUtil;

/**
 * Receives the result of one ad load for an ad id and puts the ads into the cache.
 */
public class AdCacheRunner implements AdLoadCallback {
    public final AdCacheHelper helper;
    public final String adId;

    public AdCacheRunner(AdCacheHelper helper, String adId) {
        this.helper = helper;
        this.adId = adId;
    }

    @Override
    public void onLoaded(ArrayList list) {
        new AdTask(this, adId, list).run();
    }

    @Override
    public void onError(int code, String msg) {
        CoreUtil.logError("AD_AdCacheHelper", "[" + adId + "] load error " + code + " " + msg);
    }
}
