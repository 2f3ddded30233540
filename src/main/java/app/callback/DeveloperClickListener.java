/*
 * Dispatches clicks on the developer screen by the kind fixed at construction. Toggle kinds negate
 * an in-memory flag, write the new value to the shared store under its own key, commit it, show a
 * toast and ask the activity to refresh its state. Load kinds show the shared loading dialog first
 * and then hand the work to AsyncExecutor. ReaderLoadTask and LogFilesLoadTask close that dialog
 * again once their result arrives.
 */
package app.callback;

import android.view.View;

import ad.report.AppConfig;
import lorveno.util.AsyncExecutor;
import lorveno.util.CoreUtil;
import lorveno.util.StorageRoot;
import com.by.telrino.adhelper.activity.ZyDeveloperActivity;
import com.by.telrino.adhelper.helper.DeviceInfo;
import com.by.telrino.adhelper.helper.LoadingDialogHelper;

/**
 * kind 0, 1 and 6 toggle a stored flag, 2 and 3 open the reader with the key or name input, 4 loads
 * the log files, and anything else opens the log list.
 */
public final class DeveloperClickListener implements View.OnClickListener {

    /**
     * Chooses the branch in onClick. Kind 5 has no case of its own, so 5 and any value outside 0
     * to 6 fall to the default branch.
     */
    public final int kind;
    public final ZyDeveloperActivity target;

    public DeveloperClickListener(ZyDeveloperActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: {
                ZyDeveloperActivity a = target;
                int defaultPos = ZyDeveloperActivity.defaultPos;
                a.getClass();
                StorageRoot store = StorageRoot.SpStore.INSTANCE;
                // The new value is the negation of the current getter. It is assigned to the
                // static field and kept in a local, so the cached and stored values are the same.
                // For example, a flag that was false becomes true in both places, and the toast
                // shows the first emoji.
                boolean enabled = AppConfig.dealEnabled = !AppConfig.isDealEnabled();
                store.editor.putBoolean("deal", enabled);
                // The value is committed before the toast and refreshState run.
                store.editor.commit();
                CoreUtil.showToast(AppConfig.dealEnabled ? "😸" : "😾");
                a.refreshState();
                break;
            }
            case 1: {
                ZyDeveloperActivity a = target;
                int defaultPos = ZyDeveloperActivity.defaultPos;
                a.getClass();
                StorageRoot store = StorageRoot.SpStore.INSTANCE;
                boolean enabled = AppConfig.devicePrivacyEnabled = !AppConfig.isDevicePrivacyEnabled();
                store.editor.putBoolean("device_privacy", enabled);
                store.editor.commit();
                CoreUtil.showToast(AppConfig.devicePrivacyEnabled ? "😸" : "😾");
                a.refreshState();
                break;
            }
            case 2: {
                ZyDeveloperActivity a = target;
                // The key text is read here on the main thread before the task starts. The
                // background step then works only with the string.
                final String key = a.keyInput.getText().toString();
                LoadingDialogHelper.SingletonHolder.INSTANCE.showLoading(a, "正在加载...");
                AsyncExecutor.execute(new ReaderLoadTask(a, key));
                break;
            }
            case 3: {
                ZyDeveloperActivity a = target;
                // This follows the same path as kind 2, but the key comes from nameInput instead
                // of keyInput.
                final String key = a.nameInput.getText().toString();
                LoadingDialogHelper.SingletonHolder.INSTANCE.showLoading(a, "正在加载...");
                AsyncExecutor.execute(new ReaderLoadTask(a, key));
                break;
            }
            case 4: {
                ZyDeveloperActivity a = target;
                int defaultPos = ZyDeveloperActivity.defaultPos;
                a.getClass();
                LoadingDialogHelper.SingletonHolder.INSTANCE.showLoading(a, "正在加载...");
                // LogFilesLoadTask lists the history files in the background and then opens the
                // file dialog with them.
                AsyncExecutor.execute(new LogFilesLoadTask(a));
                break;
            }
            case 6: {
                ZyDeveloperActivity a = target;
                StorageRoot store = StorageRoot.SpStore.INSTANCE;
                // The same toggle again, for the fake ads stored under "fake_ad".
                boolean enabled = DeviceInfo.fakeAdsEnabled = !DeviceInfo.isFakeAdsEnabled();
                store.editor.putBoolean("fake_ad", enabled);
                store.editor.commit();
                CoreUtil.showToast(DeviceInfo.fakeAdsEnabled ? "😸" : "😾");
                a.refreshState();
                break;
            }
            // Catches kind 5 and any other unlisted value, and loads the log list through
            // LogListDialogTask.
            default: {
                ZyDeveloperActivity a = target;
                int defaultPos = ZyDeveloperActivity.defaultPos;
                a.getClass();
                LoadingDialogHelper.SingletonHolder.INSTANCE.showLoading(a, "正在加载...");
                AsyncExecutor.execute(new LogListDialogTask(a));
                break;
            }
        }
    }
}
