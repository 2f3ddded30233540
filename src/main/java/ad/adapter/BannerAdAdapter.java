/*
 * Loads banner ads for one slot on whichever of four platforms the slot's config names. It turns
 * each platform's own callback into either the adapter's onLoaded list or an onError code.
 * startLoad only hands a task to an SdkTaskRunner method; results come back later through the
 * three listener classes. The Huawei listener wraps its BannerView. The TT listener first passes
 * its ads through DeviceInfo.verifyAds. The QQ listener reports one load and then forwards close,
 * click and exposure to the attached callback.
 */
package ad.adapter;

import android.app.Activity;

import adtask.SdkTaskRunner;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.banner.BannerView;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.by.telrino.adhelper.helper.DeviceInfo;

import ad.core.AdConfig;
import adbase.AdAdapter;
import adnative.HwBannerNative;
import adnative.QqBannerNative;
import adnative.TtExpressNative;
import adsupport.AdSupport;

import java.util.ArrayList;
import java.util.List;

import adcache.BannerCacheRunner;

/**
 * Banner adapter that picks a platform task from the configured strategy and reports results
 * through AdAdapter's onLoaded and onError.
 */
public final class BannerAdAdapter extends AdAdapter {

    public BannerAdAdapter(String placementId, int adCount, String[] pids, AdConfig config, Activity activity, BannerCacheRunner listener) {
        super(placementId, adCount, pids, config, activity, listener);
    }

    @Override
    public final void startLoad() {
        // Strategies 1 to 4 each pass a task to a different SdkTaskRunner method. If that call
        // returns false, or the strategy is any other value, the load ends in onError(-10005).
        int strategy = config.getType();
        switch (strategy) {
            case 1:
                if (SdkTaskRunner.runCsj(new TtBannerTask(this, 0)))
                    return;
                break;
            case 2:
                if (SdkTaskRunner.runTx(new QqBannerTask(this, 0)))
                    return;
                break;
            case 3:
                // KS reuses TtBannerTask and differs from the CSJ case only by its second
                // argument, 1; the HW case likewise reuses QqBannerTask with 1.
                if (SdkTaskRunner.runKs(new TtBannerTask(this, 1)))
                    return;
                break;
            case 4:
                if (SdkTaskRunner.runHw(new QqBannerTask(this, 1)))
                    return;
                break;
        }
        onError(-10005, "ad not support.");
    }

    /**
     * Reports -10005 at once when the support check fails, without creating a BannerView.
     */
    private void loadHuaweiBanner() {
        if (!AdSupport.isSupported(128)) {
            onError(-10005, "ad not support");
            return;
        }
        // getContext and getAdId come from AdAdapter, so the view is built for this adapter's own
        // slot id.
        BannerView bannerView = new BannerView(getContext());
        bannerView.setAdId(getAdId());
        bannerView.setBannerAdSize(BannerAdSize.BANNER_SIZE_ADVANCED);
        // The listener keeps this view, so onAdLoaded can hand that same view to HwBannerNative.
        bannerView.setAdListener(new HuaweiBannerListener(this, bannerView));
        AdParam adParam = new AdParam.Builder().build();
        // Nothing is returned here; success or failure arrives later on HuaweiBannerListener.
        bannerView.loadAd(adParam);
    }

    /**
     * Public static entry to the private Huawei load, for the given adapter.
     */
    public static void runBannerLoad(BannerAdAdapter adapter, boolean isSub) {
        adapter.loadHuaweiBanner();
    }

    /** The HW banner's load: the banner itself goes to the adapter, or the error code. */
    public static final class HuaweiBannerListener extends AdListener {
        public final BannerAdAdapter adapter;
        public final BannerView view;

        public HuaweiBannerListener(BannerAdAdapter adapter, BannerView view) {
            this.adapter = adapter;
            this.view = view;
        }

        @Override
        public void onAdLoaded() {
            // A single loaded banner becomes a one-element list, the same shape the other
            // listeners pass to onLoaded.
            ArrayList infos = new ArrayList<>();
            infos.add(new HwBannerNative(view));
            adapter.onLoaded(infos);
        }

        @Override
        public void onAdFailed(int errorCode) {
            // The platform's own error code goes through unchanged, unlike the negative codes this
            // class makes up itself.
            adapter.onError(errorCode, "hw onAdFailed");
        }
    }

    /**
     * Listener for a TTAdNative express-ad load; it holds only the adapter and reports every
     * outcome to it.
     */
    public static final class TtBannerListener implements TTAdNative.NativeExpressAdListener {
        public final BannerAdAdapter adapter;

        public TtBannerListener(BannerAdAdapter adapter) {
            this.adapter = adapter;
        }

        /**
         * A null or empty result reports -10004 and skips verification. Otherwise the ads go
         * through DeviceInfo.verifyAds before any are delivered.
         */
        @Override
        public final void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            if (ads == null || ads.isEmpty()) {
                adapter.onError(-10004, "ads is empty");
                return;
            }
            // Delivery happens inside the callback, so onLoaded or onError may come after this
            // method has returned; the received list is what gets verified.
            DeviceInfo.verifyAds(new DeviceInfo.VerifyCallback() {
                @Override
                public final void onVerified(Object verifyData) {
                    // Unchecked cast: the verify callback must hand back a list of
                    // TTNativeExpressAd, or iterating it throws ClassCastException.
                    List<TTNativeExpressAd> verfyAds = (List<TTNativeExpressAd>) verifyData;
                    if (verfyAds != null && !verfyAds.isEmpty()) {
                        ArrayList infos = new ArrayList<>();
                        // Every verified ad is wrapped as a BANNER type, whatever config.adType
                        // holds. An empty verified list reports -10003 instead.
                        for (TTNativeExpressAd ad : verfyAds) infos.add(new TtExpressNative(AdConfig.AdType.BANNER, ad));
                        adapter.onLoaded(infos);
                    } else {
                        adapter.onError(-10003, "ads is verify fail");
                    }
                }
            }, ads);
        }

        @Override
        public final void onError(int i, String s) {
            // SDK errors reach the adapter with the SDK's own code and message as given.
            adapter.onError(i, s);
        }
    }

    /**
     * Marker type for QqBannerListener.callback; the listener casts it to QqBannerNative before
     * each use.
     */
    public interface BannerCallback {}

    /**
     * Inner class so that load and error events reach the owning adapter. While callback is null,
     * close, click and exposure events are dropped.
     */
    public final class QqBannerListener implements UnifiedBannerADListener {
        /**
         * Set from outside this class. Whether it is null decides both whether onADReceive reports
         * a load and whether later events are forwarded.
         */
        public BannerCallback callback;
        /**
         * Passed along to the QqBannerNative built in onADReceive, so it must be set before the
         * SDK reports a receive.
         */
        public UnifiedBannerView view;

        @Override
        public final void onNoAD(AdError e) {
            // The code and message come from the SDK's AdError and pass through unchanged.
            BannerAdAdapter.this.onError(e.getErrorCode(), e.getErrorMsg());
        }

        @Override
        public final void onADClosed() {
            // callback must be a QqBannerNative here, or the cast throws.
            if (callback != null) ((QqBannerNative) callback).onAdClosed(null);
        }

        @Override
        public final void onADReceive() {
            // Delivers a result only while callback is null, so a receive after a callback is
            // attached does not report a second load.
            if (callback == null) {
                ArrayList infos = new ArrayList<>();
                infos.add(new QqBannerNative(view, this));
                BannerAdAdapter.this.onLoaded(infos);
            }
        }

        @Override
        public final void onADLeftApplication() {
        }

        @Override
        public final void onADClicked() {
            if (callback != null) ((QqBannerNative) callback).onAdClicked();
        }

        @Override
        public final void onADExposure() {
            if (callback != null) ((QqBannerNative) callback).onAdExposure();
        }

    }
}
