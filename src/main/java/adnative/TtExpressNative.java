/*
 * Wraps a loaded CSJ express ad of whichever type the loader passes. getView starts render on each
 * call and returns the ad's express view right after.
 */
package adnative;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ad.core.AdConfig;
import admodel.AdItem;

/**
 * A loaded CSJ express ad (banner or feed).
 */
public final class TtExpressNative extends AdItem {
    public final TTNativeExpressAd ad;

    public TtExpressNative(AdConfig.AdType adType, TTNativeExpressAd ad) {
        super(adType);
        this.ad = ad;
    }

    @Override
    public View getView(Context context) {
        ad.render();
        return ad.getExpressAdView();
    }
}
