// Stand-in for GDT / Tencent Ads SDK (com.qq.e.union:union): asks the app to confirm an ad's app download.
package com.qq.e.comm.compliance;

import android.app.Activity;

public interface DownloadConfirmListener {
    void onDownloadConfirm(Activity activity, int scenes, String infoUrl, DownloadConfirmCallBack callBack);
}
