/*
 * Hands out the CSJ SDK's ad manager through TTAdSdk.getAdManager on each call, keeping no
 * reference of its own.
 */
package com.by.telrino.adhelper.adutil;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Access to the CSJ (Pangle) ad manager, which creates the ad loaders.
 */
public final class AdEnvironment {

    public static TTAdManager getInstance() {
        return TTAdSdk.getAdManager();
    }
}
