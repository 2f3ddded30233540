// Stand-in for CSJ / Pangle SDK (com.pangle.cn:ads-sdk-pro): a full-screen video, a full-screen dialog holding a plain
// placeholder; show fires shown, and completed and closed when the video has played.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    TTFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String scenesName) {
        final FullScreenVideoAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        // Shows a coloured placeholder for a fixed time, whereas the Pangle SDK plays a real video
        // ad.
        Dialog video = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        video.setContentView(CSJSplashAd.creative(activity, 0xff00695c, "视频广告"));
        video.show();
        Handler main = new Handler(Looper.getMainLooper());
        main.post(l::onAdShow);
        main.postDelayed(() -> {
            video.dismiss();
            l.onVideoComplete();
            l.onAdClose();
        }, CSJSplashAd.COUNT_DOWN_MS);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }
}
