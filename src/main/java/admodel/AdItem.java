/*
 * Base of every loaded ad in the cache. It keeps the ad type, and each platform subclass overrides
 * getView to supply its view.
 */
package admodel;

import android.content.Context;
import android.view.View;

import ad.core.AdConfig;

/**
 * One loaded ad, as the ad cache keeps and hands it out.
 */
public abstract class AdItem {
    public final AdConfig.AdType adType;

    protected AdItem(AdConfig.AdType adType) {
        this.adType = adType;
    }

    /** The ad's view, rendered, to be put on screen; null when this ad has none. */
    public View getView(Context context) {
        return null;
    }
}
