// Stand-in for Huawei Ads Kit (com.huawei.hms:ads-lite): a banner that is a plain view; load reports loaded, click on tap.
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;

public class BannerView extends FrameLayout {
    private String adId;
    private AdListener listener = new AdListener();

    public BannerView(Context context) {
        super(context);
        setOnClickListener(v -> listener.onAdClicked());
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    /**
     * The size is ignored here, unlike Ads Kit, which sizes the banner from it.
     */
    public void setBannerAdSize(BannerAdSize size) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener == null ? new AdListener() : listener;
    }

    /**
     * Any non-empty ad id loads without a network request, and the view stays empty.
     */
    public void loadAd(AdParam param) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adId == null || adId.isEmpty()) {
                listener.onAdFailed(AdParam.ERROR_CODE_INVALID_REQUEST);
                return;
            }
            listener.onAdLoaded();
        });
    }
}
