/*
 * Holds two process-wide atomic flags that ad code reads and flips from any thread, and routes a
 * single ad through DeviceInfo.verifyAds by wrapping it in a one-element list. reset puts both
 * flags back to true together.
 */
package com.by.telrino.adhelper.helper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Process-wide ad state: the gate that lets one screen ad run at a time, and whether a reward
 * video request is idle.
 */
public final class AdLoadState {

    /** True while no screen ad is loading or shown. */
    public static final AtomicBoolean loadable = new AtomicBoolean(true);
    /** False from the start of a reward video request until it ends. */
    public static final AtomicBoolean loadingFlag = new AtomicBoolean(true);

    public interface AdCallback {
        void onResult(Object ad);
    }

    /** Back to the idle state after an ad closed. */
    public static void reset() {
        loadable.set(true);
        loadingFlag.set(true);
    }

    /**
     * Passes the ad through the ad check of DeviceInfo; the callback gets the ad, or null when the
     * check rejected it.
     */
    public static void runVerified(final AdCallback callback, Object ad) {
        DeviceInfo.verifyAds(new DeviceInfo.VerifyCallback() {
            @Override
            public void onVerified(Object verified) {
                // The verifier's result is read as a list: a null or empty list counts as a
                // rejection and gives null, otherwise the callback gets the first element.
                List<?> ads = (List<?>) verified;
                callback.onResult(ads == null || ads.isEmpty() ? null : ads.get(0));
            }
        }, Collections.singletonList(ad));
    }
}
