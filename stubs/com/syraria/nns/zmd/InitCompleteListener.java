// Stand-in for the ZMD SDK's init listener (com.syraria.nns.zmd.InitCompleteListener).
package com.syraria.nns.zmd;

public interface InitCompleteListener {
    void initComplete();
}
