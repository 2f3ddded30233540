/*
 * Loads the stored history files off the main thread and then shows them in a custom dialog on the
 * developer activity. AsyncExecutor calls doInBackground first and passes its result to
 * onPostExecute. onPostExecute closes the loading dialog opened by the click handler, then builds
 * and shows the file dialog. The activity is held from construction so the dialog can be attached
 * to it after the background step.
 */
package app.callback;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import ad.core.AdHelper;
import ad.report.DialogConfig;

import tools.ScreenWidth;
import lorveno.util.AsyncExecutor;
import com.by.telrino.adhelper.R;
import com.by.telrino.adhelper.activity.FilesDialogBinder;
import com.by.telrino.adhelper.activity.ZyDeveloperActivity;
import com.by.telrino.adhelper.helper.AdStatHelper;
import com.by.telrino.adhelper.helper.LoadingDialogHelper;
import com.by.telrino.adhelper.view.CustomDialog;
import compat.ColorCompat;

import java.io.File;

public final class LogFilesLoadTask extends AsyncExecutor.AsyncTask {
    public final ZyDeveloperActivity activity;

    public LogFilesLoadTask(ZyDeveloperActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object doInBackground() {
        // getHistoryFiles runs on the background side, keeping file listing off the main thread.
        return AdStatHelper.AdStatHelperHolder.instance.getHistoryFiles();
    }

    @Override
    public void onPostExecute(Object result) {
        // The cast expects doInBackground to have returned a File array. A null result passes the
        // cast and reaches the binder as null.
        File[] results = (File[]) result;
        // Closes the loading dialog shown by DeveloperClickListener kind 4 before the file dialog
        // appears.
        LoadingDialogHelper.SingletonHolder.INSTANCE.dismissWithMinDelay();
        ZyDeveloperActivity developerActivity = activity;
        DialogConfig config = new DialogConfig();
        Context context = AdHelper.getAppContext();
        int titleColorRes = R.color.permission_dialog_title;
        Object lock = ColorCompat.lock;
        context.getColor(titleColorRes);
        config.titleGravity = Gravity.LEFT;
        AdHelper
                .getAppContext().getColor(R.color.permission_dialog_msg);
        config.positiveColor = AdHelper
                .getAppContext().getColor(R.color.permission_dialog_ok);
        config.negativeColor = AdHelper
                .getAppContext().getColor(R.color.permission_dialog_cancel);
        config.windowWidth = ScreenWidth.fraction(4, 5);
        config.windowHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        // This layout id goes in customLayout, as in the cname dialog. Only the layout and the
        // binder differ.
        config.customLayout = R.layout.zy_dialog_history;
        config.cancelOnTouchOutside = true;
        config.cancelable = true;
        // The binder gets this task and the file array exactly as getHistoryFiles returned it.
        config.bridgeAction = new FilesDialogBinder(this, results);


        // The dialog is attached to the developer activity held by this task. The colour lookups
        // above only use the application context.
        CustomDialog configDialog = new CustomDialog(developerActivity, config);
        configDialog.show();
    }
}
