/*
 * Behaves exactly like AdCacheRunner; only its type differs.
 */
package adcache;

/**
 * The cache runner of a banner load.
 */
public class BannerCacheRunner extends AdCacheRunner {
    public BannerCacheRunner(AdCacheHelper helper, String adId) {
        super(helper, adId);
    }
}
