// Stand-in for Kuaishou Ads SDK (kssdk-ad aar): one feed ad, whose view is a plain FrameLayout.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class KsFeedAd {
    KsFeedAd() {
    }

    /**
     * The returned view holds no ad content.
     */
    public View getFeedView(Context context) {
        return new FrameLayout(context);
    }
}
