/*
 * Wraps a loaded GDT unified native ad whose type comes from the loader. getView makes a fresh
 * TextView with the ad's title on each call, using the context it is given.
 */
package adnative;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.qq.e.ads.nativ.NativeUnifiedADData;

import ad.core.AdConfig;
import admodel.AdItem;

/**
 * A loaded GDT self-rendered (unified) native ad.
 */
public final class QqUnifiedNative extends AdItem {
    public final NativeUnifiedADData ad;

    public QqUnifiedNative(AdConfig.AdType adType, NativeUnifiedADData ad) {
        super(adType);
        this.ad = ad;
    }

    /** A self-rendered ad: its title as text. */
    @Override
    public View getView(Context context) {
        TextView view = new TextView(context);
        view.setText(ad.getTitle());
        return view;
    }
}
