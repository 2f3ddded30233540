/*
 * Starts the open ad once deferred initialization calls onCallback. If the SDK is not initialized
 * or there is no activity, it marks CoopenAdManager finished and ends the flow at once with
 * finish(..., false), using this object's done callback or else the one the manager already holds.
 * Otherwise it turns the helper's config into a COOPEN config, filling in a default module and key
 * when the key is blank. It then resets the manager, installs the done callback and calls
 * showOpenAd.
 */
package ad.core;

import android.app.Activity;

import com.by.telrino.adhelper.activity.ZySplashActivity;
import com.by.telrino.adhelper.helper.CoopenAdManager;
import com.by.telrino.adhelper.helper.DeviceInfo;

import callback.AdCallback;
import lorveno.util.CoreUtil;
import ad.report.AppConfig;

import java.util.concurrent.atomic.AtomicBoolean;

public final class OpenAdCallback implements AdCallback {
    public final AdHelper helper;
    public final Activity activity;
    public final AdHelper.DoneCallback doneCallback;

    public OpenAdCallback(AdHelper helper, ZySplashActivity activity, MultiCallback doneCallback) {
        this.helper = helper;
        this.activity = activity;
        this.doneCallback = doneCallback;
    }

    @Override
    public void onCallback() {
        if (!AppConfig.sdkInited) {
            AtomicBoolean isDone = CoopenAdManager.finished;
            CoopenAdManager histogram = CoopenAdManager.SingletonHolder.INSTANCE;
            CoopenAdManager.finished.set(true);
            AdHelper.DoneCallback callback;
            AdHelper.DoneCallback doneCallback = OpenAdCallback.this.doneCallback;
            if (doneCallback == null) {
                callback = histogram.doneCallback;
            } else {
                callback = doneCallback;
            }
            // false is passed on both early exits, so the flow ends without an ad.
            histogram.finish(callback, false);
            CoreUtil.logInfo("ADHelper", "open SDK未初始化");
            return;
        }

        if (activity == null) {
            AtomicBoolean isDone = CoopenAdManager.finished;
            CoopenAdManager histogram = CoopenAdManager.SingletonHolder.INSTANCE;
            CoopenAdManager.finished.set(true);
            AdHelper.DoneCallback callback;
            AdHelper.DoneCallback doneCallback = OpenAdCallback.this.doneCallback;
            if (doneCallback == null) {
                callback = histogram.doneCallback;
            } else {
                callback = doneCallback;
            }
            histogram.finish(callback, false);
            CoreUtil.logInfo("ADHelper", "open activity = null");
            return;
        }

        CoreUtil.logInfo("ADHelper", "open start");
        // The helper's own config object is changed in place, so its adType and key stay COOPEN
        // values afterwards.
        AdConfig config = helper.config;
        if (config == null) {
            config = new AdConfig();
        }
        // A blank key is replaced before resolveKey, so resolving starts from a non-blank key on
        // this path.
        if (CoreUtil.isBlank(config.key)) {
            config.module = "DEFAULT_MODULE";
            config.key = "_$COOPEN";
        }

        AtomicBoolean isDone = CoopenAdManager.finished;
        CoopenAdManager histogram = CoopenAdManager.SingletonHolder.INSTANCE;
        Activity ctx = activity;
        AdHelper.DoneCallback doneCallback = this.doneCallback;

        config.adType = AdConfig.AdType.COOPEN;
        config.key = DeviceInfo.resolveKey(config);

        // The callback is installed after reset; when it is null, the manager keeps whatever
        // callback it holds after reset.
        histogram.reset();
        if (doneCallback != null) {
            histogram.doneCallback = doneCallback;
        }

        histogram.showOpenAd(ctx, doneCallback, config);
    }
}
