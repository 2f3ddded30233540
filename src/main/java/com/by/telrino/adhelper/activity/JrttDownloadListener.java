/*
 * Receives progress callbacks for the app download started from a splash ad and writes each one to
 * the info log under a single tag; onIdle does nothing.
 */
package com.by.telrino.adhelper.activity;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

import lorveno.util.CoreUtil;

public final class JrttDownloadListener implements TTAppDownloadListener {

    /**
     * Set on the first onDownloadActive, so the repeated progress callbacks produce one log line
     * per listener instance; nothing resets it.
     */
    public boolean activeLogged = false;

    @Override
    public final void onIdle() {
    }

    @Override
    public final void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        if (!activeLogged) {
            // Byte counts and names are not logged.
            CoreUtil.logInfo("AD_OPEN_SplashJrttActivity", "csj onDownloadActive loading");
            activeLogged = true;
        }
    }

    @Override
    public final void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        CoreUtil.logInfo("AD_OPEN_SplashJrttActivity", "csj onDownloadFailed");
    }

    @Override
    public final void onDownloadFinished(long totalBytes, String fileName, String appName) {
        CoreUtil.logInfo("AD_OPEN_SplashJrttActivity", "csj onDownloadFinished");
    }

    @Override
    public final void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        CoreUtil.logInfo("AD_OPEN_SplashJrttActivity", "csj onDownloadPaused ");
    }

    @Override
    public final void onInstalled(String fileName, String appName) {
        CoreUtil.logInfo("AD_OPEN_SplashJrttActivity", "csj onInstalled ");
    }
}
