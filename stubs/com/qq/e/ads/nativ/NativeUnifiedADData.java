// Stand-in for GDT / Tencent Ads SDK (com.qq.e.union:union): one self-render native ad (plain data).
package com.qq.e.ads.nativ;

public class NativeUnifiedADData {
    private final String title;

    NativeUnifiedADData(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
