// Stand-in for GDT / Tencent Ads SDK (com.qq.e.union:union): a reward video; load delivers and caches it, show plays it through to reward and close.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean valid;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Ignored, so no download confirmation is ever asked for.
     */
    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }

    public void loadAD() {
        main.post(() -> {
            if (posId == null || posId.isEmpty()) {
                listener.onError(new AdError(4001, "posId is empty"));
                return;
            }
            valid = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public boolean isValid() {
        return valid;
    }

    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    public void showAD(Activity activity) {
        if (!valid) {
            return;
        }
        valid = false;
        // Unlike the real SDK, no video screen opens: every callback fires at once, and the reward
        // is always given.
        main.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onVideoComplete();
            Map<String, Object> reward = new HashMap<>();
            reward.put("transId", "stub-" + System.currentTimeMillis());
            listener.onReward(reward);
            listener.onADClose();
        });
    }
}
