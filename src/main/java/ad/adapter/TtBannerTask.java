package ad.adapter;

import lorveno.util.CoreUtil;
import adsupport.AdSupport;
import adtask.AdTask;
import com.by.telrino.adhelper.adutil.AdEnvironment;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;

/**
 * Runs one banner load for BannerAdAdapter. Type 0 requests a TT express banner; any other type
 * only checks platform support and reports an error if it is missing.
 */
public final class TtBannerTask implements AdTask {
    public final int type;
    public final BannerAdAdapter adapter;

    public TtBannerTask(BannerAdAdapter adapter, int type) {
        this.type = type;
        this.adapter = adapter;
    }

    @Override
    public final void run(boolean isSub) {
        switch (type) {
            case 0:
                if (!AdSupport.isSupported(2)) {
                    adapter.onError(-10005, "ad not support");
                    return;
                }

                float expressWidth = CoreUtil.ScreenUtil.getRealWidthDp();
                // The screen height in dp. In portrait the narrower side is
                // used. In landscape the width is capped at the height once the ratio passes 1.5.
                float height = CoreUtil.ScreenUtil.getRealHeightDp();
                if (CoreUtil.VisibilityUtil.isPortrait(adapter.activity)) {
                    expressWidth = Math.min(expressWidth, height);
                } else if (expressWidth / height > 1.5F) {
                    expressWidth = height;
                }

                // Keeps a 6.4:1 banner shape; for example, 360 dp wide gives 56.25 dp high.
                float expressHeight = expressWidth / 6.4F;
                AdSlot adSlot = new AdSlot.Builder().setCodeId(adapter.codeId).setAdCount(adapter.adCount).setAdLoadType(TTAdLoadType.LOAD).setExpressViewAcceptedSize(expressWidth, expressHeight).build();
                AdEnvironment.getInstance().createAdNative(adapter.activity).loadBannerExpressAd(adSlot, new BannerAdAdapter.TtBannerListener(adapter));
                return;
            default:
                // only reports the error when this platform is not supported
                if (!AdSupport.isSupported(64)) {
                    adapter.onError(-10005, "ad not support");
                }
                return;
        }
    }
}
