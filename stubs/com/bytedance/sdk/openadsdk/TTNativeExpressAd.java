// Stand-in for CSJ / Pangle SDK (com.pangle.cn:ads-sdk-pro): an express ad whose view is a plain FrameLayout; render has nothing to report.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class TTNativeExpressAd {
    private final FrameLayout view;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Context context) {
        view = new FrameLayout(context);
    }

    /**
     * Empty; the Pangle SDK renders the ad and reports the outcome.
     */
    public void render() {
    }

    public View getExpressAdView() {
        return view;
    }
}
