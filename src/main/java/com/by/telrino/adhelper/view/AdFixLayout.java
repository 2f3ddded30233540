package com.by.telrino.adhelper.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.by.telrino.adhelper.helper.AdStatHelper;

import ad.core.AdConfig;
import callback.AdFailCallback;

/**
 * The frame an info-flow ad is shown in, placed as the first child of the caller's container. It
 * keeps the config of the ad it shows and when that ad appeared.
 */
public class AdFixLayout extends FrameLayout {

    public AdConfig config;
    public long showTime;

    public AdFixLayout(Context context) {
        super(context);
    }

    /** A new frame filling the parent's width, added as its first child. */
    public static AdFixLayout create(ViewGroup parent) {
        AdFixLayout layout = new AdFixLayout(parent.getContext());
        parent.addView(layout, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    /**
     * Loads the info-flow ad of the config into this frame; when none can be shown (no platform
     * slot) the callback hears onFail.
     */
    public void triggerAdConfig(Activity activity, AdConfig config, AdFailCallback callback) {
        this.config = config;
        if (!config.isAvailable()) {
            if (callback != null) {
                callback.onFail();
            }
            return;
        }
        throw new UnsupportedOperationException("gap: ads");
    }

    /** A tap on the shown ad counts as a click on its config. */
    public static void handleAdClick(AdFixLayout layout, View view) {
        AdStatHelper.getInstance().reportClick(layout.config, layout.showTime, null);
    }

    /** The close button takes the ad out and hides the frame. */
    public static void handleCloseClick(AdFixLayout layout, View view) {
        layout.removeAllViews();
        layout.setVisibility(View.GONE);
    }
}
