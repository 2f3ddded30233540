/*
 * Wraps a loaded GDT NativeExpressADView. The constructor adds this item to the dispatcher's
 * callbacks list, so the view's click, close, exposure, leave and render events reach the handlers
 * below, and every one of those handlers is empty.
 */
package adnative;

import android.content.Context;
import android.view.View;

import com.qq.e.ads.nativ.NativeExpressADView;

import ad.adapter.NativeAdapter;
import ad.core.AdConfig;
import admodel.AdItem;

/**
 * A loaded GDT express native ad. It registers with the adapter's dispatcher, whose view events
 * need nothing more here.
 */
public final class QqExpressNative extends AdItem implements NativeAdapter.NativeAdCallback {
    public final NativeExpressADView view;

    public QqExpressNative(AdConfig.AdType adType, NativeExpressADView view, NativeAdapter.NativeDispatcher dispatcher) {
        super(adType);
        this.view = view;
        dispatcher.callbacks.add(this);
    }

    @Override
    public View getView(Context context) {
        // render is called on every getView, before the view is returned; its outcome would arrive
        // through onRenderSuccess or onRenderFail, both of which ignore it.
        view.render();
        return view;
    }

    @Override
    public void onADClicked(NativeExpressADView v) {
    }

    @Override
    public void onADClosed(NativeExpressADView v) {
    }

    @Override
    public void onADExposure(NativeExpressADView v) {
    }

    @Override
    public void onLeftApplication() {
    }

    @Override
    public void onRenderFail(NativeExpressADView v) {
    }

    @Override
    public void onRenderSuccess(NativeExpressADView v) {
    }
}
