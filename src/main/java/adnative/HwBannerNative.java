/*
 * Wraps a loaded HW BannerView as a banner-type item; getView returns that same view on every call
 * and ignores the context.
 */
package adnative;

import android.content.Context;
import android.view.View;

import com.huawei.hms.ads.banner.BannerView;

import ad.core.AdConfig;
import admodel.AdItem;

/**
 * A loaded HW banner.
 */
public final class HwBannerNative extends AdItem {
    public final BannerView view;

    public HwBannerNative(BannerView view) {
        super(AdConfig.AdType.BANNER);
        this.view = view;
    }

    @Override
    public View getView(Context context) {
        return view;
    }
}
