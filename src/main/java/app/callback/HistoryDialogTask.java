/*
 * Loads the history log files on a background thread. On completion it closes the loading dialog
 * and opens a custom dialog listing them. The dialog gets a left-aligned title, confirm and cancel
 * colors from resources, a width of four fifths of the screen and wrap-content height.
 * HistoryDialogBinder receives the files to fill the layout.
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
import com.by.telrino.adhelper.activity.HistoryDialogBinder;
import com.by.telrino.adhelper.activity.ZyDeveloperActivity;
import com.by.telrino.adhelper.helper.LoadingDialogHelper;
import com.by.telrino.adhelper.helper.PageVisitLog;
import com.by.telrino.adhelper.view.CustomDialog;

import java.io.File;

/** 日志历史记录弹窗加载 */
public final class HistoryDialogTask extends AsyncExecutor.AsyncTask {

    /** 宿主字段：task 持有的外层 activity。 */
    public final ZyDeveloperActivity activity;

    public HistoryDialogTask(ZyDeveloperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object doInBackground() {
        // Runs off the main thread; the returned array is passed unchanged to onPostExecute.
        return PageVisitLog.InstanceHolder.instance.getHistoryFiles();
    }

    @Override
    public final void onPostExecute(Object result) {
        File[] files = (File[]) result;
        // Closes the loading dialog shown by the caller before the history dialog is built.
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
        config.windowWidth = ScreenWidth.fraction(4, 5);
        // -2 即 WRAP_CONTENT
        config.windowHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        config.customLayout = R.layout.zy_dialog_history;
        // Both flags let the back key and outside taps dismiss the dialog.
        config.cancelable = true;
        config.cancelOnTouchOutside = true;
        config.bridgeAction = new HistoryDialogBinder(this, files);
        new CustomDialog(activity, config).show();
    }
}
