package admodel;

import ad.core.AdConfig;

/**
 * One loaded ad, as the ad cache keeps and hands it out.
 */
public abstract class AdItem {
    public final AdConfig.AdType adType;

    protected AdItem(AdConfig.AdType adType) {
        this.adType = adType;
    }
}
