package adnative;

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
}
