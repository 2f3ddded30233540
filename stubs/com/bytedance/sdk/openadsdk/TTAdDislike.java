// Stand-in for CSJ / Pangle SDK (com.pangle.cn:ads-sdk-pro): the "not interested" choice of an ad.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean enforce);
    }
}
