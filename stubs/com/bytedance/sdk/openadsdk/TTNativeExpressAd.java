// Stand-in for CSJ / Pangle SDK (com.pangle.cn:ads-sdk-pro): an express ad whose view is a plain FrameLayout; render succeeds, show on attach, click on tap.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class TTNativeExpressAd {
    private final FrameLayout view;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        default void onRenderFail(View view, String msg, int code) {
        }

        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Context context) {
        view = new FrameLayout(context) {
            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                post(() -> {
                    if (listener != null) {
                        listener.onAdShow(this, 0);
                    }
                });
            }
        };
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(v, 0);
            }
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(view, view.getWidth(), view.getHeight());
            }
        });
    }

    public View getExpressAdView() {
        return view;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return new HashMap<>();
    }

    public void destroy() {
        listener = null;
        dislikeCallback = null;
    }
}
