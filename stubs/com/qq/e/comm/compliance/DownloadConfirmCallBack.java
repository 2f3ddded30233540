// Stand-in for GDT / Tencent Ads SDK (com.qq.e.union:union): the answer to a download confirmation.
package com.qq.e.comm.compliance;

public interface DownloadConfirmCallBack {
    void onConfirm();

    void onCancel();
}
