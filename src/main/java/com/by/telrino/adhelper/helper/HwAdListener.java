package com.by.telrino.adhelper.helper;

import com.huawei.hms.ads.AdListener;

/**
 * Overrides nothing; it only gives InterstitialAd a listener instance.
 */
public final class HwAdListener extends AdListener {
}
