// Stand-in for CSJ / Pangle SDK (com.pangle.cn:ads-sdk-pro): a splash ad whose view is a plain placeholder (a solid
// frame with a word); showing it fires shown, then closed when its count-down is over.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class CSJSplashAd {
    /** closeType of a splash that ran its count-down to the end. */
    public static final int CLOSE_COUNT_DOWN_OVER = 2;
    /** How long a splash stays up before its count-down is over. */
    static final long COUNT_DOWN_MS = 2000;

    private final FrameLayout view;
    private SplashAdListener listener;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    CSJSplashAd(Context context) {
        view = creative(context, 0xff283593, "开屏广告");
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSplashAdClick(this);
            }
        });
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void showSplashView(ViewGroup container) {
        if (view.getParent() == null && container != null) {
            container.removeAllViews();
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            if (listener != null) {
                listener.onSplashAdShow(this);
            }
        });
        main.postDelayed(() -> {
            if (listener != null) {
                listener.onSplashAdClose(this, CLOSE_COUNT_DOWN_OVER);
            }
        }, COUNT_DOWN_MS);
    }

    /** An ad's creative: a frame of one colour with a white word in its middle. */
    static FrameLayout creative(Context context, int color, String word) {
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(color);
        TextView text = new TextView(context);
        text.setText(word);
        text.setTextColor(0xffffffff);
        text.setTextSize(32);
        frame.addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return frame;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }
}
