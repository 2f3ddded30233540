/*
 * Wraps a reward-video callback. On either outcome it restores AppConfig.videoMode to the value
 * saved before showVideoAd changed it, and it clears a boolean preference kept per module and key.
 * Failures other than a non-first multi video are reported to the delegate as success, so the
 * caller goes on as if rewarded.
 */
package ad.core;

import com.by.telrino.adhelper.helper.RewardVideoHelper;

import lorveno.util.PrefsStore;
import ad.report.AppConfig;

public final class VideoAdCallback implements RewardVideoHelper.RewardCallback {
    public final int savedMode;
    public final boolean isMulti;
    public final boolean isFirst;
    public final AdConfig adConfig;
    public final RewardVideoHelper.RewardCallback delegate;

    public VideoAdCallback(int savedMode, boolean isMulti, boolean isFirst, AdConfig adConfig, RewardVideoHelper.RewardCallback delegate) {
        this.savedMode = savedMode;
        this.isMulti = isMulti;
        this.isFirst = isFirst;
        this.adConfig = adConfig;
        this.delegate = delegate;
    }

    @Override
    public void onSuccess() {
        AppConfig.videoMode = savedMode;
        if (isMulti) {
            if (isFirst) {
                AdConfig config = adConfig;
                String adLogicModule = config.module;
                String adKey = config.key;
                // Success clears the flag only for the first video of a multi sequence. For
                // example, module "m" and key "k" give "$VJF_m_k".
                String prefKey = String.format("$VJF_%s_%s", adLogicModule, adKey);
                PrefsStore.SingletonHolder.AD_INSTANCE.putBoolean(prefKey, false);
            }
        }
        delegate.onSuccess();
    }

    @Override
    public void onFailure(int errorCode, Exception e) {
        AppConfig.videoMode = savedMode;
        // A non-first multi video passes its failure through unchanged. Every other failure clears
        // the flag and then calls onSuccess.
        if (isMulti && !isFirst) {
            delegate.onFailure(errorCode, e);
            return;
        }
        AdConfig config = adConfig;
        String adLogicModule = config.module;
        String adKey = config.key;
        String prefKey = String.format("$VJF_%s_%s", adLogicModule, adKey);
        PrefsStore.SingletonHolder.AD_INSTANCE.putBoolean(prefKey, false);

        delegate.onSuccess();
    }
}
