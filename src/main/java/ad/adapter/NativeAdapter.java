/*
 * Loads native ads from one of four SDK paths, chosen by config.getType(), and turns each SDK's
 * result into a list of per-SDK wrapper objects passed to onLoaded. Otherwise the outcome is an
 * onError call. startLoad hands a task to SdkTaskRunner, and the task calls back into
 * loadNativeAd, loadKsFeed or loadHuaweiNative. Those build the SDK request with a nested listener
 * that converts the reply. The shared error codes are -10005 for an unsupported path, -10004 for
 * an empty result and -10003 for a TT list that fails verification. Any other code comes from the
 * SDK. The Huawei path needs two listeners to share one list.
 */
package ad.adapter;

import android.app.Activity;

import adtask.SdkTaskRunner;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.by.telrino.adhelper.helper.DeviceInfo;

import ad.core.AdConfig;
import lorveno.util.CoreUtil;
import adcache.AdCacheRunner;
import adbase.AdAdapter;
import adnative.HwNative;
import adnative.KsFeedNative;
import adnative.QqExpressNative;
import adnative.QqUnifiedNative;
import adnative.TtExpressNative;
import adsupport.AdSupport;

import java.util.ArrayList;
import java.util.List;

public final class NativeAdapter extends AdAdapter {

    public NativeAdapter(String placementId, int adCount, String[] pids, AdConfig config, Activity activity, AdCacheRunner cacheRunner) {
        super(placementId, adCount, pids, config, activity, cacheRunner);
    }

    /**
     * Static entry used by TtNativeTask for any type other than 0.
     */
    public static void runKsFeedLoad(NativeAdapter adapter, boolean isSub) {
        adapter.loadKsFeed();
    }

    /**
     * Gated by support flag 64. It requests getAdCount() feed ads sized to the real screen width
     * in pixels, and the reply goes to KsFeedListener.
     */
    private void loadKsFeed() {
        if (!AdSupport.isSupported(64)) {
            onError(-10005, "ad not support");
            return;
        }
        KsScene scene = new KsScene.Builder(getAdId()).width(CoreUtil.ScreenUtil.getRealWidthPx()).adNum(getAdCount()).build();
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        loadManager.loadConfigFeedAd(scene, new KsFeedListener(this));
    }

    @Override
    public final void startLoad() {
        // Same strategy rule as the banner adapter: any unmatched strategy, or a false SdkTaskRunner
        // result, ends in onError(-10005).
        int strategy = config.getType();
        // Strategy 1 runs TtNativeTask type 0 (TT express) through runCsj, and 2 runs
        // HuaweiNativeTask type 0 (loadNativeAd) through runTx. Strategy 3 runs TtNativeTask type
        // 1 (KS feed) through runKs, and 4 runs HuaweiNativeTask type 1 (loadHuaweiNative) through
        // runHw.
        switch (strategy) {
            case 1:
                if (SdkTaskRunner.runCsj(new TtNativeTask(this, 0)))
                    return;
                break;
            case 2:
                if (SdkTaskRunner.runTx(new HuaweiNativeTask(this, 0)))
                    return;
                break;
            case 3:
                if (SdkTaskRunner.runKs(new TtNativeTask(this, 1)))
                    return;
                break;
            case 4:
                if (SdkTaskRunner.runHw(new HuaweiNativeTask(this, 1)))
                    return;
                break;
        }
        onError(-10005, "ad not support.");
    }


    /**
     * isQq picks the unified request (true) or the express request (false). canRetry allows one
     * switch to the other format. Example: a unified load fails with 107040, so this runs again
     * with isQq false and canRetry false. Any failure of that second request then goes straight to
     * onError, so there is no loop.
     */
    public final void loadNativeAd(boolean isQq, boolean canRetry) {
        if (isQq) {
            NativeUnifiedAD nativeAD = new NativeUnifiedAD(activity, codeId, new NativeADUnifiedListener() {
                @Override
                public final void onNoAD(AdError error) {
                    CoreUtil.debug("InfoRequest", "onNoAD() called with: adError = [" + error.getErrorCode() + " " + error.getErrorMsg() + "]");
                    // on error 107040 retry once with the other ad format
                    if (!canRetry || error.getErrorCode() != 107040) {
                        NativeAdapter.this.onError(error.getErrorCode(), error.getErrorMsg());
                        return;
                    }
                    NativeAdapter.this.loadNativeAd(!isQq, false);
                }

                @Override
                public final void onADLoaded(List<NativeUnifiedADData> list) {
                    if (list == null || list.isEmpty()) {
                        NativeAdapter.this.onError(-10004, "ads is empty");
                        return;
                    }
                    // Each SDK item is wrapped in a QqUnifiedNative tagged with config.adType,
                    // keeping the SDK's order.
                    ArrayList infos = new ArrayList<>();
                    for (NativeUnifiedADData ad : list) infos.add(new QqUnifiedNative(config.adType, ad));
                    onLoaded(infos);
                }
            });
            nativeAD.loadData(adCount);
        } else {
            // This is the same object as this. The express request below reads activity, codeId
            // and adCount through it.
            NativeAdapter adapter = NativeAdapter.this;
            // An anonymous subclass of NativeDispatcher, so it still forwards click, exposure and
            // render events but adds the retry rule to onNoAD.
            final NativeDispatcher dispatcher = new NativeDispatcher() {
                @Override
                public final void onNoAD(AdError error) {
                    CoreUtil.debug("InfoRequest", "onNoAD() called with: adError = [" + error.getErrorCode() + " " + error.getErrorMsg() + "]");
                    // on error 107040 retry once with the other ad format
                    if (!canRetry || error.getErrorCode() != 107040) {
                        // The base NativeDispatcher.onNoAD reports the SDK's code and message
                        // through onError.
                        super.onNoAD(error);
                        return;
                    }
                    NativeAdapter.this.loadNativeAd(!isQq, false);
                }
            };
            // The width is the real screen width in dp, cast to int, so 392.7 dp becomes 392. The
            // height is passed as -2, and the dispatcher receives every listener event.
            NativeExpressAD nativeExpressAD = new NativeExpressAD(adapter.activity, new ADSize((int) CoreUtil.ScreenUtil.getRealWidthDp(), -2), adapter.codeId, dispatcher);
            nativeExpressAD.setVideoOption(new VideoOption.Builder().setAutoPlayPolicy(0).setAutoPlayMuted(true).build());
            // Asks for adCount ads. The result arrives in NativeDispatcher.onADLoaded.
            nativeExpressAD.loadAD(adapter.adCount);
        }
    }

    /**
     * Static entry used by HuaweiNativeTask for any type other than 0.
     */
    public static void runHuaweiNativeLoad(NativeAdapter adapter, boolean isSub) {
        adapter.loadHuaweiNative();
    }

    /**
     * Gated by support flag 128. The loader reports each ad one at a time to
     * HuaweiNativeLoadedListener, then signals completion to HuaweiAdListener.
     */
    private void loadHuaweiNative() {
        if (!AdSupport.isSupported(128)) {
            onError(-10005, "ad not support");
            return;
        }
        // This one list is shared by both listeners. The loaded listener appends to it and the ad
        // listener reads it on completion, so both must get this same instance.
        ArrayList<NativeAd> infos = new ArrayList<>();
        AdParam adParam = new AdParam.Builder().setSupportTemplate(true).build();
        VideoConfiguration videoConfiguration = new VideoConfiguration.Builder().setAutoPlayNetwork(1).build();
        NativeAdConfiguration adConfiguration = new NativeAdConfiguration.Builder().setRequestCustomDislikeThisAd(true).setRequestMultiImages(true).setChoicesPosition(1).setVideoConfiguration(videoConfiguration).build();
        NativeAdLoader adLoader = new NativeAdLoader.Builder(getContext(), getAdId()).setNativeAdLoadedListener(new HuaweiNativeLoadedListener(infos)).setAdListener(new HuaweiAdListener(this, infos)).setNativeAdOptions(adConfiguration).build();
        // Requests getAdCount() ads with the template-enabled parameters built above.
        adLoader.loadAds(adParam, getAdCount());
    }


    /**
     * Forwards KS errors unchanged and wraps each returned feed ad in a KsFeedNative. A null or
     * empty list becomes -10004.
     */
    public static final class KsFeedListener implements KsLoadManager.FeedAdListener {
        public final NativeAdapter adapter;

        public KsFeedListener(NativeAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public final void onError(final int errorCode, final String errorMsg) {
            adapter.onError(errorCode, errorMsg);
        }

        @Override
        public final void onFeedAdLoad(final List<KsFeedAd> adList) {
            if (adList == null || adList.isEmpty()) {
                adapter.onError(-10004, "ads is empty");
                return;
            }
            ArrayList infos = new ArrayList<>();
            for (KsFeedAd ad : adList) infos.add(new KsFeedNative(adapter.config.adType, ad));
            adapter.onLoaded(infos);
        }

    }

    /**
     * Only collects ads into the shared list and never notifies the adapter. Delivery waits for
     * HuaweiAdListener.onAdLoaded.
     */
    public static final class HuaweiNativeLoadedListener implements NativeAd.NativeAdLoadedListener {
        public final List<NativeAd> list;

        public HuaweiNativeLoadedListener(ArrayList<NativeAd> list) {
            this.list = list;
        }

        @Override
        public void onNativeAdLoaded(NativeAd nativeAd) {
            // Appends with no duplicate check, so the list grows by one for each ad the loader
            // reports.
            list.add(nativeAd);
        }

    }

    /**
     * The end of the HW load: the ads collected by HuaweiNativeLoadedListener go to the adapter.
     */
    public static final class HuaweiAdListener extends AdListener {
        public final NativeAdapter adapter;
        public final List<NativeAd> list;

        public HuaweiAdListener(NativeAdapter adapter, ArrayList<NativeAd> list) {
            this.adapter = adapter;
            this.list = list;
        }

        @Override
        public void onAdLoaded() {
            // An empty list here means no ad reached HuaweiNativeLoadedListener before completion
            // was signalled.
            if (list.isEmpty()) {
                adapter.onError(-10004, "ads is empty");
                return;
            }
            ArrayList infos = new ArrayList<>();
            // Each collected ad is wrapped in an HwNative, in the order it arrived.
            for (NativeAd ad : list) infos.add(new HwNative(adapter.config.adType, ad));
            adapter.onLoaded(infos);
        }

        @Override
        public void onAdFailed(int errorCode) {
            // Only the SDK's error code is kept. The message is fixed.
            adapter.onError(errorCode, "hw onAdFailed");
        }

    }


    /**
     * A non-empty TT result is not delivered directly. It is first passed to DeviceInfo.verifyAds,
     * and only the list handed back to onVerified is wrapped and delivered.
     */
    public static final class TtNativeListener implements TTAdNative.NativeExpressAdListener {
        public final NativeAdapter adapter;

        public TtNativeListener(NativeAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public final void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            if (ads == null || ads.isEmpty()) {
                adapter.onError(-10004, "ads is empty");
                return;
            }
            DeviceInfo.verifyAds(new DeviceInfo.VerifyCallback() {
                @Override
                public final void onVerified(Object verifyData) {
                    // The unchecked cast assumes verifyAds returns a list of TTNativeExpressAd. A
                    // null or empty result is reported as -10003 rather than -10004.
                    List<TTNativeExpressAd> verfyAds = (List<TTNativeExpressAd>) verifyData;
                    if (verfyAds != null && !verfyAds.isEmpty()) {
                        ArrayList infos = new ArrayList<>();
                        for (TTNativeExpressAd ad : verfyAds)
                            infos.add(new TtExpressNative(adapter.config.adType, ad));
                        adapter.onLoaded(infos);
                    } else {
                        adapter.onError(-10003, "ads is verify fail");
                    }
                }
            }, ads);
        }

        @Override
        public final void onError(int i, String s) {
            adapter.onError(i, s);
        }
    }

    /**
     * Per-view events that NativeDispatcher relays to every registered callback.
     */
    public interface NativeAdCallback {
        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onLeftApplication();

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);
    }

    /**
     * Non-static so it can reach the adapter's config, onLoaded and onError. One dispatcher
     * receives events for every view from one express request and fans them out to the callbacks
     * list.
     */
    public class NativeDispatcher implements NativeExpressAD.NativeExpressADListener {
        public ArrayList<NativeAdCallback> callbacks = new ArrayList<>();

        @Override
        public final void onADLeftApplication(NativeExpressADView v) {
            // Iterating over a clone lets a callback add or remove itself during dispatch without
            // a ConcurrentModificationException. Callbacks added mid-dispatch are only called from
            // the next event on.
            for (NativeAdCallback callback : (ArrayList<NativeAdCallback>) callbacks.clone()) {
                callback.onLeftApplication();
            }
        }

        @Override
        public final void onADClicked(NativeExpressADView v) {
            for (NativeAdCallback callback : (ArrayList<NativeAdCallback>) callbacks.clone()) {
                callback.onADClicked(v);
            }
        }

        @Override
        public final void onADClosed(NativeExpressADView v) {
            for (NativeAdCallback callback : (ArrayList<NativeAdCallback>) callbacks.clone()) {
                callback.onADClosed(v);
            }
        }

        @Override
        public final void onADLoaded(List<NativeExpressADView> v) {
            if (v == null || v.isEmpty()) {
                NativeAdapter.this.onError(-10004, "ads is empty");
                return;
            }
            ArrayList infos = new ArrayList<>();
            for (NativeExpressADView ad : v)
                infos.add(new QqExpressNative(config.adType, ad, this));
            onLoaded(infos);
        }

        @Override
        public final void onADExposure(NativeExpressADView v) {
            for (NativeAdCallback callback : (ArrayList<NativeAdCallback>) callbacks.clone()) {
                callback.onADExposure(v);
            }
        }

        @Override
        public final void onRenderSuccess(NativeExpressADView v) {
            for (NativeAdCallback callback : (ArrayList<NativeAdCallback>) callbacks.clone()) {
                callback.onRenderSuccess(v);
            }
        }

        @Override
        public final void onRenderFail(NativeExpressADView v) {
            for (NativeAdCallback callback : (ArrayList<NativeAdCallback>) callbacks.clone()) {
                callback.onRenderFail(v);
            }
        }

        /**
         * Not final, unlike the other events, so loadNativeAd's subclass can override it to add
         * the 107040 retry.
         */
        @Override
        public void onNoAD(AdError error) {
            NativeAdapter.this.onError(error.getErrorCode(), error.getErrorMsg());
        }
    }
}
