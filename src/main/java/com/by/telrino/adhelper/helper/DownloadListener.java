/*
 * Pangolin app-download listener for a reward video, reached through the owner chain to the shared
 * RewardVideoHelper. Active downloads set the helper's loading flag and onIdle clears it. The
 * other callbacks only log.
 */
package com.by.telrino.adhelper.helper;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

import lorveno.util.CoreUtil;

public final class DownloadListener implements TTAppDownloadListener {
    public final PangolinRewardListener.Owner owner;

    @Override
    public final void onDownloadActive(long progress, long total, String fileName, String appName) {
        final RewardVideoHelper vh = this.owner.outer.helper;
        // The check means repeated progress callbacks write the flag only on the first one after
        // it was cleared.
        if (!vh.loading) {
            vh.loading = true;
        }
        CoreUtil.logInfo("AD_RewardVideoHelper", "pangolin onDownloadActive");
    }

    @Override
    public final void onDownloadFailed(long progress, long total, String fileName, String appName) {
        CoreUtil.logError("AD_RewardVideoHelper", "pangolin onDownloadFailed ");
    }

    @Override
    public final void onDownloadFinished(long totalBytes, String fileName, String appName) {
        CoreUtil.logInfo("AD_RewardVideoHelper", "pangolin onDownloadFinished");
    }

    @Override
    public final void onDownloadPaused(long progress, long total, String fileName, String appName) {
        CoreUtil.logInfo("AD_RewardVideoHelper", "pangolin onDownloadPaused");
    }

    @Override
    public final void onIdle() {
        // Idle is the only callback here that resets loading, so a failed or finished download
        // leaves the flag set.
        this.owner.outer.helper.loading = false;
    }

    @Override
    public final void onInstalled(String fileName, String appName) {
        CoreUtil.logInfo("AD_RewardVideoHelper", "pangolin onInstalled");
    }

    public DownloadListener(PangolinRewardListener.Owner owner) {
        this.owner = owner;
    }
}
