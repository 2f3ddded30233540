package com.by.telrino.adhelper.helper;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

/**
 * Both callbacks do nothing, so a Ks load neither shows an ad nor reports an error through this
 * listener.
 */
public final class KsInterstitialAdListener implements KsLoadManager.InterstitialAdListener {

    @Override
    public void onError(int code, String msg) {
    }

    @Override
    public void onInterstitialAdLoad(List<KsInterstitialAd> ads) {
    }
}
