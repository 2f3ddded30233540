/*
 * Mimics a native express ad with an inflated view holding a text message and a close icon, and
 * reports to the ad SDK's listener types itself. A tap on the root reports onAdClicked, a tap on
 * the close icon reports a dislike selection, and render() posts onRenderSuccess followed by
 * onAdShow. setADConfig fills the message with a timestamped summary of the ad config and sets a
 * minimum height chosen by ad type.
 */
package com.by.telrino.adhelper.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.by.telrino.adhelper.R;
import com.by.telrino.adhelper.application.RequestApplication;
import com.by.telrino.adhelper.helper.DeviceInfo;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ad.core.AdConfig;
import ad.report.AppConfig;
import ad.report.CoopenHelper;

import lorveno.util.CoreUtil;

import java.util.Date;

public class FakeAdView {
    private Activity mActivity;
    /**
     * Taken from a shared counter at construction, so each instance gets a distinct, increasing id
     * in creation order.
     */
    private long mFakeId;
    private ViewHolder mViewHolder;
    private TTNativeExpressAd.ExpressAdInteractionListener mExpressAdInteractionListener;
    private TTAdDislike.DislikeInteractionCallback mDislikeInteractionCallback;

    public FakeAdView() {
        this(null);
    }

    public FakeAdView(String message) {
        mFakeId = DeviceInfo.counter.getAndIncrement();
        // Inflated with the application context and no parent, so the layout root's own layout
        // params are not applied until a parent adds the view.
        mViewHolder = new ViewHolder(LayoutInflater.from(RequestApplication.getAppContext())
                .inflate(R.layout.zy_view_fake_ad, null, false));
        // The handlers read the listener fields at click time, so callbacks set after construction
        // still take effect.
        mViewHolder.mRoot.setOnClickListener(this::handleAdClick);
        mViewHolder.mIvClose.setOnClickListener(this::handleDislikeSelected);
        mViewHolder.mTvMsg.setText(message);
    }

    public void setDislikeCallback(TTAdDislike.DislikeInteractionCallback callback) {
        this.mDislikeInteractionCallback = callback;
    }

    public void setExpressInteractionListener(TTNativeExpressAd.ExpressAdInteractionListener expressAdInteractionListener) {
        this.mExpressAdInteractionListener = expressAdInteractionListener;
    }

    public View view(){
        return this.mViewHolder.mRoot;
    }

    public long getFakeId() {
        return mFakeId;
    }

    public void setADConfig(AdConfig adConfig) {
        // Three lines: the formatted current time, then FAKE_ followed by the id and the ad type
        // name, then the resolved app name, config name, mode and ad id.
        String format = String.format("%s\nFAKE_%d-%s\n广告位[%s %s], %sID[%s]",
                CoopenHelper.getLogDateFormat().format(new Date()), getFakeId(), adConfig.adType.name(),
                AppConfig.resolveName(adConfig.appKey), adConfig.getName(), adConfig.mode, adConfig.getAdId());
        setMessage(format);
        // Minimum message height is picked by the type's ordinal position, 1 to 3; any other
        // ordinal keeps the current minimum height.
        switch (adConfig.adType.ordinal()) {
            case 1:
                mViewHolder.mTvMsg.setMinHeight(CoreUtil.ScreenUtil.dpToPx(277.5f));
                break;
            case 2:
                mViewHolder.mTvMsg.setMinHeight(CoreUtil.ScreenUtil.dpToPx(136f));
                break;
            case 3:
                mViewHolder.mTvMsg.setMinHeight(CoreUtil.ScreenUtil.dpToPx(75f));
                break;
        }
    }

    public void setMessage(String message) {
        this.mViewHolder.mTvMsg.setText(message);
    }

    private void handleAdClick(View view) {
        if (mExpressAdInteractionListener != null) {
            mExpressAdInteractionListener.onAdClicked(mViewHolder.mRoot, 0);
        }
    }

    private void handleDislikeSelected(View view) {
        if (mDislikeInteractionCallback != null) {
            // Reports a fixed index 0, an empty value and true, whichever close tap occurred.
            mDislikeInteractionCallback.onSelected(0, "", true);
        }
    }

    /** Click relays for listeners that hold the view from outside. */
    public static void handleAdClick(FakeAdView adView, View view) {
        adView.handleAdClick(view);
    }

    public static void handleDislikeSelected(FakeAdView adView, View view) {
        adView.handleDislikeSelected(view);
    }

    public void render() {
        // Posted so the callback runs on the view's thread after queued work. If the view has not
        // been measured by then, it reports a width and height of 0.
        mViewHolder.mRoot.post(this::notifyRenderSuccess);
    }

    private void notifyRenderSuccess() {
        if (this.mExpressAdInteractionListener != null) {
            this.mExpressAdInteractionListener.onRenderSuccess(mViewHolder.mRoot, mViewHolder.mRoot.getMeasuredWidth(), mViewHolder.mRoot.getMeasuredHeight());
            // onAdShow follows render success immediately, and only when a listener is set; with
            // none, render has no effect.
            mExpressAdInteractionListener.onAdShow(mViewHolder.mRoot, 0);
        }
    }

    public void destroy() {

    }

    /**
     * Inner holder whose private fields the outer class reads directly.
     */
    public class ViewHolder {
        private View mRoot;
        private ImageView mIvClose;
        private TextView mTvMsg;

        private ViewHolder(View view) {
            this.mRoot = view;
            this.mIvClose = (ImageView) view.findViewById(R.id.iv_close);
            this.mTvMsg = (TextView) view.findViewById(R.id.tv_msg);
        }
    }
}
