// Stand-in for CSJ / Pangle SDK (com.pangle.cn:ads-sdk-pro): load type of a request.
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD
}
