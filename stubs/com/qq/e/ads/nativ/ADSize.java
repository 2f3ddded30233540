// Stand-in for GDT / Tencent Ads SDK (com.qq.e.union:union): the size asked for an express ad.
package com.qq.e.ads.nativ;

public class ADSize {

    /**
     * Width and height are ignored here.
     */
    public ADSize(int width, int height) {
    }
}
