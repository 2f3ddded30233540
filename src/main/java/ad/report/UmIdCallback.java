/*
 * ValueCallback that receives an id string and fetches again while the id is not 24 characters and
 * retries remain. It then stores the id in AppConfig.umId and SP_UM_NEW_O1 and notifies the
 * optional callback.
 */
package ad.report;

import android.webkit.ValueCallback;

import callback.AdCallback;

import lorveno.util.StorageRoot;

public final class UmIdCallback implements ValueCallback {
    public final int retryCount;
    public final AdCallback callback;

    public UmIdCallback(int retryCount, AdCallback callback) {
        this.retryCount = retryCount;
        this.callback = callback;
    }

    @Override
    public final void onReceiveValue(Object value) {
        String id = (String) value;
        // 长度不为24时重试，重试次数用完后照常保存
        if ((id == null || id.length() != 24) && retryCount > 0) {
            // The same callback is passed along on each retry, so only the final attempt invokes
            // it.
            AppConfig.fetchUmId(retryCount - 1, callback);
            return;
        }
        StorageRoot spStore = StorageRoot.SpStore.instance;
        AppConfig.umId = id;
        spStore.putString("SP_UM_NEW_O1", id);
        // The callback may be null, in which case the id is stored without any notification.
        if (callback != null) {
            callback.onCallback();
        }
    }
}
