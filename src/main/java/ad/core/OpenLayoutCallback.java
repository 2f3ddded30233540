/*
 * Does the same as the plain open-ad callback, but shows the ad inside a container. If the SDK is
 * not initialized or the activity is null, the flow ends at once through CoopenAdManager.finish
 * with false. With no container given, an opaque white FrameLayout is added over the activity's
 * content root at full size. The done callback is then wrapped in RemoveViewCallback so that
 * overlay is removed when the flow ends. A container that was given is emptied first. The manager
 * is then reset, given the callback and activity, and asked to show the ad in the container.
 */
package ad.core;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.by.telrino.adhelper.activity.SplashDoneCallback;
import com.by.telrino.adhelper.helper.CoopenAdManager;
import com.by.telrino.adhelper.helper.DeviceInfo;

import callback.AdCallback;
import lorveno.util.CoreUtil;
import ad.report.AppConfig;

import java.util.concurrent.atomic.AtomicBoolean;

public final class OpenLayoutCallback implements AdCallback {
    public final AdHelper helper;
    public final Activity activity;
    public final ViewGroup container;
    public final AdHelper.DoneCallback callback;

    public OpenLayoutCallback(AdHelper helper, Activity activity, FrameLayout adLayout, SplashDoneCallback onDoneCallback) {
        this.helper = helper;
        this.activity = activity;
        this.container = adLayout;
        this.callback = onDoneCallback;
    }

    @Override
    public void onCallback() {
        if (!AppConfig.sdkInited) {
            AtomicBoolean isDone = CoopenAdManager.finished;
            CoopenAdManager histogram = CoopenAdManager.SingletonHolder.INSTANCE;
            CoopenAdManager.finished.set(true);
            AdHelper.DoneCallback callback;
            AdHelper.DoneCallback doneCallback = OpenLayoutCallback.this.callback;
            if (doneCallback == null) {
                callback = histogram.doneCallback;
            } else {
                callback = doneCallback;
            }
            // The unwrapped callback is used here because no overlay exists yet to remove.
            histogram.finish(callback, false);
            CoreUtil.logInfo("ADHelper", "open SDK未初始化");
            return;
        }

        if (activity == null) {
            AtomicBoolean isDone = CoopenAdManager.finished;
            CoopenAdManager histogram = CoopenAdManager.SingletonHolder.INSTANCE;
            CoopenAdManager.finished.set(true);
            AdHelper.DoneCallback callback;
            AdHelper.DoneCallback doneCallback = OpenLayoutCallback.this.callback;
            if (doneCallback == null) {
                callback = histogram.doneCallback;
            } else {
                callback = doneCallback;
            }
            histogram.finish(callback, false);
            CoreUtil.logInfo("ADHelper", "open activity or adLayout = null");
            return;
        }
        CoreUtil.logInfo("ADHelper", "open start");
        AtomicBoolean isDone = CoopenAdManager.finished;
        CoopenAdManager histogram = CoopenAdManager.SingletonHolder.INSTANCE;
        Activity ctx = activity;
        AdConfig config = helper.config;
        if (config == null) {
            config = new AdConfig();
        }

        // This default key differs from the plain open-ad one, so the two flows resolve separate
        // keys.
        if (CoreUtil.isBlank(config.key)) {
            config.module = "DEFAULT_MODULE";
            config.key = "_$COOPEN_NEW";
        }
        AdHelper.DoneCallback doneCallback = callback;
        ViewGroup container = OpenLayoutCallback.this.container;
        // -1 and -1 are MATCH_PARENT for width and height, so the overlay covers the whole content
        // area.
        if (container == null) {
            FrameLayout layout = new FrameLayout(activity);
            container = layout;
            container.setBackgroundColor(0xffffffff);
            ViewGroup rootView = activity.findViewById(android.R.id.content);
            rootView.addView(container, -1, -1);
            Activity hostActivity = ctx;
            AdHelper.DoneCallback originalCallback = callback;
            // The caller's callback runs only after RemoveViewCallback takes the overlay away.
            doneCallback = new RemoveViewCallback(hostActivity, layout, originalCallback);
        } else if (container.getChildCount() > 0) {
            container.removeAllViews();
        }

        config.adType = AdConfig.AdType.COOPEN;
        config.key = DeviceInfo.resolveKey(config);

        histogram.reset();
        if (doneCallback != null) {
            histogram.doneCallback = doneCallback;
        }
        // The activity is non-null here because of the earlier return, so the manager always
        // receives it.
        if (activity != null) {
            histogram.activity = activity;
        }

        histogram.showOpenAdInLayout(ctx, container, config);
    }
}
