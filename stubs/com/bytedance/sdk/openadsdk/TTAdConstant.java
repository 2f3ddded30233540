// Stand-in for CSJ / Pangle SDK (com.pangle.cn:ads-sdk-pro): constants the app passes to the SDK.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    private TTAdConstant() {
    }

    public enum RitScenes {
        GAME_GIFT_BONUS
    }
}
