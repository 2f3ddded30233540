/*
 * Shows one info-flow ad inside a FrameLayout. triggerAdConfig checks the config and starts a Load
 * for the first slot. Each Load asks AdCheck, requests ads through NativeAdapter, gets one back
 * from the ad cache through obtain, and calls show() on the main thread. An error on a slot starts
 * a new Load for slot.next(), so the chain built by DeviceInfo.resolveKey is tried in order until
 * one shows or the callback hears onFail. finished tells the cache a Load wants no more ads.
 */
package com.by.telrino.adhelper.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.by.telrino.adhelper.helper.AdStatHelper;
import com.by.telrino.adhelper.helper.DeviceInfo;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.Arrays;

import ad.adapter.NativeAdapter;
import ad.core.AdConfig;
import ad.report.AdEventReporter;
import adcache.AdCacheHelper;
import adcache.AdCacheRunner;
import adcache.AdObtainCallback;
import adcheck.AdCheck;
import admodel.AdItem;
import adrule.RejectListener;
import callback.AdFailCallback;
import lorveno.util.CoreUtil;

/**
 * The frame an info-flow ad is shown in, placed as the first child of the caller's container. It
 * keeps the config of the ad it shows and when that ad appeared.
 */
public class AdFixLayout extends FrameLayout {

    /**
     * Set to the head config on trigger, then replaced by the slot actually shown, so clicks count
     * on that slot.
     */
    public AdConfig config;
    /**
     * Time of the last show in milliseconds since the epoch, passed along with clicks. It is 0
     * until an ad shows.
     */
    public long showTime;

    public AdFixLayout(Context context) {
        super(context);
    }

    /** A new frame filling the parent's width, added as its first child. */
    public static AdFixLayout create(ViewGroup parent) {
        AdFixLayout layout = new AdFixLayout(parent.getContext());
        // Index 0 places the frame before any existing children. Its width matches the parent and
        // its height follows the ad.
        parent.addView(layout, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    /**
     * Loads the info-flow ad of the config into this frame; when none can be shown (no platform
     * slot, or every slot of the chain failed) the callback hears onFail. With the debug fake ads
     * on, a fake ad is shown instead.
     */
    public void triggerAdConfig(Activity activity, AdConfig config, AdFailCallback callback) {
        // Stored before any check, so even a failed trigger leaves config pointing at this config.
        this.config = config;
        // Fake ads skip both the availability check and the real load.
        if (DeviceInfo.isFakeAdsEnabled()) {
            new Load(activity, config, callback).showFake();
            return;
        }
        // An unavailable config fails at once, without starting a Load. A null callback is
        // allowed.
        if (!config.isAvailable()) {
            if (callback != null) {
                callback.onFail();
            }
            return;
        }
        new Load(activity, config, callback).start();
    }

    /** Puts the ad on screen in this frame. */
    void show(AdConfig slot, AdItem item, Load load) {
        View view = item.getView(getContext());
        // A missing view is handled as a load error, so the chain moves on to the next slot.
        if (view == null) {
            load.onError(-10004, "ad has no view");
            return;
        }
        // A view still attached elsewhere is detached first, since Android's addView throws for a
        // view that already has a parent.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        config = slot;
        showTime = System.currentTimeMillis();
        // Any earlier ad is removed so the frame holds one ad. Visibility is restored in case
        // handleCloseClick hid the frame.
        removeAllViews();
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setVisibility(View.VISIBLE);
        AdEventReporter.reportEvent(getContext(), AdEventReporter.buildEventName(1, slot.getType(), slot.adType));
        AdStatHelper.getInstance().reportShow(slot);
    }

    /**
     * One slot's load: the NativeAdapter's result reaches the ad cache through it (AdCacheRunner),
     * and the cache hands an ad of the slot back to it (AdObtainCallback). An error moves on to
     * the next config.
     */
    final class Load extends AdCacheRunner implements AdObtainCallback {
        final Activity activity;
        final AdConfig slot;
        final AdFailCallback callback;
        /**
         * volatile, so a write on one thread is seen by isFinish on another.
         */
        volatile boolean finished;

        Load(Activity activity, AdConfig slot, AdFailCallback callback) {
            // Ties this runner to the shared AdCacheHelper and to this slot's ad id. These become
            // the helper and adId used below.
            super(AdCacheHelper.INSTANCE, slot.getAdId());
            this.activity = activity;
            this.slot = slot;
            this.callback = callback;
        }

        void start() {
            // A false result ends start() here. A refusal that reaches onReject goes through
            // onError, which moves on to the next slot or to onFail.
            if (!AdCheck.check(slot, new RejectListener() {
                @Override
                public void onReject(int code, String message) {
                    onError(code, message);
                }
            })) {
                return;
            }
            AdStatHelper.getInstance().reportRequest(slot, 1);
            // This Load is passed to the adapter as the runner that receives its results.
            new NativeAdapter(adId, 1, null, slot, activity, this).startLoad();
        }

        /**
         * This frame waits in the cache just before its own ads arrive there, so the hand-off of
         * this batch serves it (and no ad of it goes to two frames).
         */
        @Override
        public void onLoaded(ArrayList list) {
            // The key is built from this Load's identity hash, so it names this object and not the
            // frame.
            final String callbackId = "AdFixLayout@" + System.identityHashCode(this);
            // The cache's maps are only touched from its queue.
            helper.enqueue(new Runnable() {
                @Override
                public void run() {
                    helper.callbacks.put(callbackId, Load.this);
                    String[] ids = helper.callbackIdsByAd.get(adId);
                    // The id is added to the ad's list, so [a] becomes [a, this id]. An ad id with
                    // no list yet gets a one-element array.
                    String[] grown = ids == null ? new String[1] : Arrays.copyOf(ids, ids.length + 1);
                    grown[grown.length - 1] = callbackId;
                    helper.callbackIdsByAd.put(adId, grown);
                }
            });
            super.onLoaded(list);
        }

        /** Debug: a fake ad, which reports its clicks and closes this frame on "not interested". */
        void showFake() {
            // Marked finished first, so isFinish is already true and the cache has no reason to
            // hand a real ad to this Load.
            finished = true;
            final FakeAdView fake = new FakeAdView();
            fake.setADConfig(slot);
            fake.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    handleAdClick(AdFixLayout.this, view);
                }

                @Override
                public void onAdShow(View view, int type) {
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                }
            });
            fake.setDislikeCallback(new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    // Any "not interested" choice closes the frame, whatever the position or
                    // value.
                    handleCloseClick(AdFixLayout.this, null);
                }
            });
            fake.render();
            // Shown at once on the calling thread. This Load is passed along so a null fake view
            // goes through onError.
            show(slot, new AdItem(slot.adType) {
                @Override
                public View getView(Context context) {
                    return fake.view();
                }
            }, this);
        }

        @Override
        public boolean isFinish() {
            // True once an ad came, once an error ended this slot, or once the activity is no
            // longer alive.
            return finished || !CoreUtil.AndroidContextUtil.isContextAlive(activity);
        }

        @Override
        public void obtain(final AdItem item) {
            // Set before posting, so isFinish already reports true while the show waits on the
            // main thread.
            finished = true;
            // show() changes views, so it is posted to the main thread.
            CoreUtil.ThreadUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    show(slot, item, Load.this);
                }
            });
        }

        @Override
        public void onError(int code, String msg) {
            // The parent's handling runs first, then this slot is closed, counted and recorded
            // before the chain moves on.
            super.onError(code, msg);
            finished = true;
            AdStatHelper.getInstance().reportLoadError(slot, code, msg);
            AdCheck.record(slot, code, msg);
            // Example: with a chain of types 1 then 2, a failure on type 1 starts a Load for type
            // 2. Only type 2's failure calls onFail, once.
            if (slot.hasNext()) {
                new Load(activity, slot.next(), callback).start();
            } else if (callback != null) {
                callback.onFail();
            }
        }
    }

    /** A tap on the shown ad counts as a click on its config. */
    public static void handleAdClick(AdFixLayout layout, View view) {
        // Reads the frame's current config and showTime, so a click after a close still counts on
        // the last shown slot.
        AdStatHelper.getInstance().reportClick(layout.config, layout.showTime, null);
    }

    /** The close button takes the ad out and hides the frame. */
    public static void handleCloseClick(AdFixLayout layout, View view) {
        // config and showTime are left as they were until the next show sets them.
        layout.removeAllViews();
        layout.setVisibility(View.GONE);
    }
}
