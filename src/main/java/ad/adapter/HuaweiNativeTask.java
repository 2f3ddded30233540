/*
 * Runs one native-ad load step for a NativeAdapter. Type 0, used by strategy 2, goes through
 * loadNativeAd, and type 1, used by strategy 4, goes through loadHuaweiNative.
 */
package ad.adapter;

import adsupport.AdSupport;
import adtask.AdTask;

public final class HuaweiNativeTask implements AdTask {
    public final int type;
    public final NativeAdapter adapter;
    public HuaweiNativeTask(NativeAdapter adapter, int type) {
        this.type = type;
        this.adapter = adapter;
    }
    @Override
    public final void run(boolean isSub) {
        switch (type) {
            case 0:
                NativeAdapter adapter = this.adapter;
                // Support flag 1 gates this path, and the isEnabled("huawei") result picks the
                // unified (true) or express (false) request. Retry is allowed once.
                if (AdSupport.isSupported(1))
                    adapter.loadNativeAd(AdSupport.isEnabled("huawei"), true);
                else adapter.onError(-10005, "ad not support");
                return;
            default:
                adapter = this.adapter;
                // The support check for this path happens inside loadHuaweiNative, with flag 128.
                NativeAdapter.runHuaweiNativeLoad(adapter, isSub);
                break;
        }
    }
}
