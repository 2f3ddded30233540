/*
 * Logs the progress of an app download started from a JRTT ad under the AD_CoopenHelper tag. Byte
 * counts and file names are not used, and onIdle does nothing.
 */
package com.by.telrino.adhelper.helper;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

import lorveno.util.CoreUtil;

public final class JrttAppDownloadListener implements TTAppDownloadListener {
    /**
     * Never reset, so only the first onDownloadActive call on this instance logs, even after a
     * pause and resume.
     */
    private boolean downloadStarted = false;

    @Override
    public void onIdle() {

    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String filename, String extra) {
        if (!downloadStarted) {
            CoreUtil.info("AD_CoopenHelper", "JRTT onDownloadActive loading");
            downloadStarted = true;
        }
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String filename, String extra) {
        // A failure is only logged; nothing is retried or reported.
        CoreUtil.error("AD_CoopenHelper", "JRTT onDownloadFailed");
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String filename, String extra) {
        CoreUtil.info("AD_CoopenHelper", "JRTT onDownloadPaused ");
    }

    @Override
    public void onDownloadFinished(long totalBytes, String filename, String appName) {
        CoreUtil.info("AD_CoopenHelper", "JRTT onDownloadFinished");
    }

    @Override
    public void onInstalled(String filename, String appName) {
        CoreUtil.info("AD_CoopenHelper", "JRTT onInstalled ");
    }
}
