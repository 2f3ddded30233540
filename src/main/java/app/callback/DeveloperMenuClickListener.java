/*
 * Handles the developer menu entries, picked by the index given at construction. Index 0 builds a
 * DialogConfig for the cname dialog and shows it at once, with no background step. Index 1 negates
 * the show-ad-error flag, commits it under "show_ad_error", toasts and refreshes the activity.
 * Index 2, index 3 and every other value show the shared loading dialog and start a background
 * task. These tasks read the path input into the reader, export logs, or load the history dialog.
 */
package app.callback;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import ad.core.AdHelper;
import ad.report.AppConfig;
import ad.report.DialogConfig;

import tools.ScreenWidth;
import lorveno.util.AsyncExecutor;
import lorveno.util.CoreUtil;
import lorveno.util.StorageRoot;
import com.by.telrino.adhelper.R;
import com.by.telrino.adhelper.activity.CnameDialogBinder;
import com.by.telrino.adhelper.activity.ZyDeveloperActivity;
import com.by.telrino.adhelper.helper.LoadingDialogHelper;
import com.by.telrino.adhelper.view.CustomDialog;
import compat.ColorCompat;

public final class DeveloperMenuClickListener implements View.OnClickListener {

    /**
     * Index 4 and any value outside 0 to 3 fall to the default branch, which opens the history
     * dialog.
     */
    public final int index;
    public final ZyDeveloperActivity target;

    public DeveloperMenuClickListener(ZyDeveloperActivity a, int index) {
        this.index = index;
        this.target = a;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0: {
                ZyDeveloperActivity a = target;
                int defaultPos = ZyDeveloperActivity.defaultPos;
                a.getClass();
                DialogConfig config = new DialogConfig();
                Context context = AdHelper.getAppContext();
                int titleColorRes = R.color.permission_dialog_title;
                Object lock = ColorCompat.lock;
                context.getColor(titleColorRes);
                config.titleGravity = Gravity.LEFT;
                AdHelper.getAppContext().getColor(R.color.permission_dialog_msg);
                config.positiveColor = AdHelper.getAppContext().getColor(R.color.permission_dialog_ok);
                config.negativeColor = AdHelper.getAppContext().getColor(R.color.permission_dialog_cancel);
                config.windowWidth = ScreenWidth.fraction(4, 5);
                // The height wraps the custom layout, so only the width is sized from the screen.
                config.windowHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
                // customLayout receives a layout resource id, zy_dialog_cname. LogFilesLoadTask
                // uses the same setup with zy_dialog_history.
                config.customLayout = R.layout.zy_dialog_cname;
                config.cancelOnTouchOutside = true;
                config.cancelable = true;
                // The binder is built with the activity as its only argument, and the dialog is
                // shown on that same activity.
                config.bridgeAction = new CnameDialogBinder(a);
                CustomDialog configDialog = new CustomDialog(a, config);
                configDialog.show();
                break;
            }
            case 1: {
                ZyDeveloperActivity a = target;
                int defaultPos = ZyDeveloperActivity.defaultPos;
                a.getClass();
                StorageRoot store = StorageRoot.SpStore.INSTANCE;
                // This uses the same toggle pattern as the developer click flags: negate, cache,
                // store, commit, toast, refresh.
                boolean enabled = AppConfig.showAdErrorEnabled = !AppConfig.isShowAdErrorEnabled();
                store.editor.putBoolean("show_ad_error", enabled);
                store.editor.commit();
                CoreUtil.showToast(AppConfig.showAdErrorEnabled ? "😸" : "😾");
                a.refreshState();
                break;
            }
            case 2: {
                ZyDeveloperActivity a = target;
                // It shares ReaderLoadTask with developer click kinds 2 and 3. The path text goes
                // through the same asset read and opens the reader the same way.
                final String key = a.pathInput.getText().toString();
                LoadingDialogHelper.SingletonHolder.INSTANCE.showLoading(a, "正在加载...");
                AsyncExecutor.execute(new ReaderLoadTask(a, key));
                break;
            }
            case 3: {
                ZyDeveloperActivity a = target;
                int defaultPos = ZyDeveloperActivity.defaultPos;
                a.getClass();
                LoadingDialogHelper.SingletonHolder.INSTANCE.showLoading(a, "正在加载...");
                // The loading dialog is shown before LogExportTask is queued, so it is already
                // visible while the export runs off the main thread.
                AsyncExecutor.execute(new LogExportTask(a));
                break;
            }
            default: {
                ZyDeveloperActivity a = target;
                int defaultPos = ZyDeveloperActivity.defaultPos;
                a.getClass();
                // Index 4 and any higher or negative index load the history dialog through
                // HistoryDialogTask.
                LoadingDialogHelper.SingletonHolder.INSTANCE.showLoading(a, "正在加载...");
                AsyncExecutor.execute(new HistoryDialogTask(a));
                break;
            }
        }
    }
}
