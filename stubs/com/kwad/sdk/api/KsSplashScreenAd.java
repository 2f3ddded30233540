// Stand-in for Kuaishou Ads SDK (kssdk-ad aar): a loaded splash ad; its view is a plain FrameLayout that, once attached, reports show start then show end on the main thread; a tap clicks.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class KsSplashScreenAd {
    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();
    }

    KsSplashScreenAd() {
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        FrameLayout view = new FrameLayout(context) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                // Show start and end fire back to back right after attach, so the splash ends at
                // once and skip never fires.
                post(() -> {
                    listener.onAdShowStart();
                    listener.onAdShowEnd();
                });
            }
        };
        view.setOnClickListener(v -> listener.onAdClicked());
        return view;
    }
}
