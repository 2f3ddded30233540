package adnative;

import android.content.Context;
import android.view.View;

import com.qq.e.ads.nativ.NativeExpressADView;

import ad.adapter.NativeAdapter;
import ad.core.AdConfig;
import admodel.AdItem;

/**
 * A loaded GDT express native ad. It registers with the adapter's dispatcher and keeps the state
 * of the events that concern its own view.
 */
public final class QqExpressNative extends AdItem implements NativeAdapter.NativeAdCallback {
    public final NativeExpressADView view;
    public boolean rendered;
    public boolean renderFailed;
    public boolean exposed;
    public boolean clicked;
    public boolean closed;

    public QqExpressNative(AdConfig.AdType adType, NativeExpressADView view, NativeAdapter.NativeDispatcher dispatcher) {
        super(adType);
        this.view = view;
        dispatcher.callbacks.add(this);
    }

    @Override
    public View getView(Context context) {
        view.render();
        return view;
    }

    @Override
    public void onADClicked(NativeExpressADView v) {
        if (v == view) clicked = true;
    }

    @Override
    public void onADClosed(NativeExpressADView v) {
        if (v == view) closed = true;
    }

    @Override
    public void onADExposure(NativeExpressADView v) {
        if (v == view) exposed = true;
    }

    @Override
    public void onLeftApplication() {
    }

    @Override
    public void onRenderFail(NativeExpressADView v) {
        if (v == view) renderFailed = true;
    }

    @Override
    public void onRenderSuccess(NativeExpressADView v) {
        if (v == view) rendered = true;
    }
}
