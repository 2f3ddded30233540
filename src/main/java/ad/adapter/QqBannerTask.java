/*
 * Adds two things to that banner load. First, support flag 1 gates the QQ path. Second, the
 * adapter's inner QqBannerListener is linked to the view it listens for before loading begins.
 */
package ad.adapter;

import lorveno.util.CoreUtil;
import adsupport.AdSupport;
import adtask.AdTask;
import android.widget.FrameLayout;
import com.qq.e.ads.banner2.UnifiedBannerView;

/**
 * Banner task. Type 0 loads a QQ unified banner; any other type hands off to
 * BannerAdAdapter.runBannerLoad.
 */
public final class QqBannerTask implements AdTask {
    public final int type;
    public final BannerAdAdapter adapter;
    public QqBannerTask(BannerAdAdapter adapter, int type) {
        this.type = type;
        this.adapter = adapter;
    }
    @Override
    public final void run(boolean isSub) {
        switch (type) {
            case 0:
                if (!AdSupport.isSupported(1)) {
                    adapter.onError(-10005, "ad not support");
                    return;
                }
                // Created with adapter.new, so the listener is tied to this adapter instance.
                final BannerAdAdapter.QqBannerListener listener = adapter.new QqBannerListener();
                final UnifiedBannerView view = new UnifiedBannerView(adapter.activity, adapter.codeId, listener);
                final float width = CoreUtil.ScreenUtil.getRealWidthPx();
                // Set before loadAD so the listener already holds its view when the first callback
                // arrives.
                listener.view = view;
                // The banner height is width / 6.4, truncated. Example: 1080 px gives 168.75,
                // which becomes 168 px.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) width, (int) (width / 6.4F));
                view.setLayoutParams(layoutParams);
                view.loadAD();
                return;
            default:
                BannerAdAdapter.runBannerLoad(adapter, isSub);
                return;
        }
    }
}
