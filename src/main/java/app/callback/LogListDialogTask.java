/*
 * Lists the entries under the launcher's log directory on a background thread. It then closes the
 * loading dialog and shows them in a custom dialog bound by LogListDialogBinder. The dialog setup
 * matches the history dialog except for the layout.
 */
package app.callback;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import lorveno.util.AsyncExecutor;

import ad.core.AdHelper;

import ad.report.DialogConfig;

import tools.ScreenWidth;

import com.by.telrino.adhelper.R;
import com.by.telrino.adhelper.activity.LogListDialogBinder;
import com.by.telrino.adhelper.activity.ZyDeveloperActivity;
import com.by.telrino.adhelper.adutil.AdSdkLauncher;
import com.by.telrino.adhelper.adutil.FileComparator;
import com.by.telrino.adhelper.helper.LoadingDialogHelper;
import com.by.telrino.adhelper.view.CustomDialog;

import java.io.File;
import java.util.Arrays;

public final class LogListDialogTask extends AsyncExecutor.AsyncTask {

    /** 宿主字段：task 持有的外层 activity。 */
    public final ZyDeveloperActivity activity;

    public LogListDialogTask(ZyDeveloperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object doInBackground() {
        File[] logDays = AdSdkLauncher.logDir.listFiles();
        // listFiles returns null when the directory is missing or cannot be read, so an empty
        // array is substituted and the dialog still opens with no entries.
        if (logDays == null) {
            logDays = new File[0];
        } else {
            // Sorted with FileComparator(0), so the dialog lists entries in that comparator's
            // order; the empty case skips sorting.
            Arrays.sort(logDays, new FileComparator(0));
        }
        return logDays;
    }

    @Override
    public final void onPostExecute(Object result) {
        File[] files = (File[]) result;
        LoadingDialogHelper.SingletonHolder.INSTANCE.dismissWithMinDelay();
        ZyDeveloperActivity activity = this.activity;
        DialogConfig config = new DialogConfig();
        // 标题与内容颜色只读取，不写入配置
        Context context = AdHelper.getAppContext();
        context.getColor(R.color.permission_dialog_title);
        config.titleGravity = Gravity.LEFT;
        AdHelper.getAppContext().getColor(R.color.permission_dialog_msg);
        config.positiveColor = AdHelper.getAppContext().getColor(R.color.permission_dialog_ok);
        config.negativeColor = AdHelper.getAppContext().getColor(R.color.permission_dialog_cancel);
        // Width is four fifths of the screen via ScreenWidth.fraction, and the height wraps the
        // content.
        config.windowWidth = ScreenWidth.fraction(4, 5);
        // -2 即 WRAP_CONTENT
        config.windowHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        config.customLayout = R.layout.zy_dialog_log_history;
        config.cancelable = true;
        config.cancelOnTouchOutside = true;
        // The binder receives the sorted array to fill zy_dialog_log_history.
        config.bridgeAction = new LogListDialogBinder(this, files);
        new CustomDialog(activity, config).show();
    }
}
