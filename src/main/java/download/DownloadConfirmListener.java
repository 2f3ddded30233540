/*
 * A stateless singleton. Each download confirmation from the ad SDK opens a new
 * DownloadConfirmDialog on the requesting activity, carrying the SDK's callback.
 */
package download;

import android.app.Activity;

import com.qq.e.comm.compliance.DownloadConfirmCallBack;

/**
 * Asks the user before an ad starts an app download (GDT download confirmation).
 */
public final class DownloadConfirmListener implements com.qq.e.comm.compliance.DownloadConfirmListener {
    public static final DownloadConfirmListener INSTANCE = new DownloadConfirmListener();

    @Override
    public void onDownloadConfirm(Activity activity, int scenes, String infoUrl, DownloadConfirmCallBack callBack) {
        // Returns straight after showing the dialog; the answer to callBack comes later from the
        // dialog's buttons.
        new DownloadConfirmDialog(activity, callBack).show();
    }
}
