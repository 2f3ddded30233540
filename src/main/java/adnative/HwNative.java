/*
 * Wraps a loaded HW NativeAd whose type is set by the loader. getView builds a new TextView
 * holding the ad's title on each call, so every caller gets its own view.
 */
package adnative;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.huawei.hms.ads.nativead.NativeAd;

import ad.core.AdConfig;
import admodel.AdItem;

/**
 * A loaded HW native ad; shown as its title.
 */
public final class HwNative extends AdItem {
    public final NativeAd ad;

    public HwNative(AdConfig.AdType adType, NativeAd ad) {
        super(adType);
        this.ad = ad;
    }

    @Override
    public View getView(Context context) {
        TextView view = new TextView(context);
        view.setText(ad.getTitle());
        return view;
    }
}
