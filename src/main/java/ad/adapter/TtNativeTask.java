/*
 * Runs one native-ad load step for a NativeAdapter. Type 0, used by strategy 1, requests TT native
 * express ads after a support-flag-2 check, sized to a capped screen width. Type 1, used by
 * strategy 3, goes to the KS feed path.
 */
package ad.adapter;

import lorveno.util.CoreUtil;
import adsupport.AdSupport;
import adtask.AdTask;
import com.by.telrino.adhelper.adutil.AdEnvironment;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;

public final class TtNativeTask implements AdTask {
    public final int type;
    public final NativeAdapter adapter;
    public TtNativeTask(NativeAdapter adapter, int type){
        this.type = type;
        this.adapter = adapter;
    }
    @Override
    public final void run(boolean isSub) {
        switch (type) {
            case 0:
                NativeAdapter adapter = this.adapter;
                if (!AdSupport.isSupported(2)) {
                    adapter.onError(-10005, "ad not support");
                    return;
                }
                float expressWidth = CoreUtil.ScreenUtil.getRealWidthDp();
                // Despite its name, this holds the screen height in dp.
                float width = CoreUtil.ScreenUtil.getRealHeightDp();
                // Portrait uses the smaller screen side. Landscape keeps the width unless width /
                // height exceeds 1.5. Example: 800 × 360 dp gives 2.22, so 360 is used. 700 × 500
                // dp gives 1.4, so 700 stays.
                if (CoreUtil.VisibilityUtil.isPortrait(adapter.activity)) {
                    expressWidth = Math.min(expressWidth, width);
                } else if (expressWidth / width > 1.5F) {
                    expressWidth = width;
                }

                AdSlot adSlot = new AdSlot.Builder().setCodeId(adapter.codeId).setSupportDeepLink(true).
                        setAdCount(adapter.adCount).setAdLoadType(TTAdLoadType.LOAD).
                        setExpressViewAcceptedSize(expressWidth, 0F).build();
                // Replies go to TtNativeListener, which verifies the ads before delivery.
                AdEnvironment.getInstance().createAdNative(adapter.activity).loadNativeExpressAd(adSlot, new NativeAdapter.TtNativeListener(adapter));
                break;
            default:
                adapter = this.adapter;
                NativeAdapter.runKsFeedLoad(adapter, isSub);
                break;
        }
    }
}
