/*
 * Wraps a loaded GDT UnifiedBannerView as a banner item and returns that view from getView.
 * Building one makes it the given listener's callback, so the close, click and exposure handlers
 * below receive those events and ignore them.
 */
package adnative;

import android.content.Context;
import android.view.View;

import com.qq.e.ads.banner2.UnifiedBannerView;

import ad.adapter.BannerAdAdapter;
import ad.core.AdConfig;
import admodel.AdItem;

/**
 * A loaded GDT banner. It becomes the callback of its listener, which then passes on the
 * banner's later events; none of them needs more here.
 */
public final class QqBannerNative extends AdItem implements BannerAdAdapter.BannerCallback {
    public final UnifiedBannerView view;

    public QqBannerNative(UnifiedBannerView view, BannerAdAdapter.QqBannerListener listener) {
        super(AdConfig.AdType.BANNER);
        this.view = view;
        // Replaces any callback the listener held before.
        listener.callback = this;
    }

    @Override
    public View getView(Context context) {
        return view;
    }

    public void onAdClosed(Object reason) {
    }

    public void onAdClicked() {
    }

    public void onAdExposure() {
    }
}
