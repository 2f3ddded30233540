/*
 * Wraps a loaded KS feed ad whose type comes from the loader; getView asks the ad for its feed
 * view with the given context on every call.
 */
package adnative;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.KsFeedAd;

import ad.core.AdConfig;
import admodel.AdItem;

/**
 * A loaded KS feed ad.
 */
public final class KsFeedNative extends AdItem {
    public final KsFeedAd ad;

    public KsFeedNative(AdConfig.AdType adType, KsFeedAd ad) {
        super(adType);
        this.ad = ad;
    }

    @Override
    public View getView(Context context) {
        return ad.getFeedView(context);
    }
}
