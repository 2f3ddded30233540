/*
 * RxJava consumer for the CoopenAdManager flow: it treats the incoming item as a Throwable, logs
 * it under the AD_CoopenHelper tag and makes the manager skip the ad.
 */
package com.by.telrino.adhelper.helper;

import lorveno.util.CoreUtil;

public final class CoopenErrorConsumer implements io.reactivex.functions.Consumer {

    public final int type;
    public final CoopenAdManager manager;

    @Override
    public final void accept(Object o) {
        // type picks a branch, but both branches log and skip in the same way, so every type value
        // behaves alike.
        switch (type) {
            case 0: {
                Throwable error = (Throwable) o;
                CoreUtil.logThrowable("AD_CoopenHelper", "Flowable error skip", error);
                manager.skipAd();
                return;
            }

            default: {
                Throwable error = (Throwable) o;
                CoreUtil.logThrowable("AD_CoopenHelper", "Flowable error skip", error);
                manager.skipAd();
                return;
            }
        }
    }

    public CoopenErrorConsumer(CoopenAdManager coopenAdManager, int type) {
        this.type = type;
        manager = coopenAdManager;
    }
}
