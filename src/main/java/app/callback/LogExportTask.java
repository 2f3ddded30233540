/*
 * Builds the exported log text in the background, then closes the loading dialog and opens the
 * text in the reader activity.
 */
package app.callback;

import lorveno.util.AsyncExecutor;

import ad.report.AppConfig;

import com.by.telrino.adhelper.activity.ZyDeveloperActivity;
import com.by.telrino.adhelper.activity.ZyReaderActivity;
import com.by.telrino.adhelper.helper.LoadingDialogHelper;
import com.by.telrino.adhelper.helper.LogExporter;

public final class LogExportTask extends AsyncExecutor.AsyncTask {

    /** 宿主字段：task 持有的外层 activity。 */
    public final ZyDeveloperActivity activity;

    public LogExportTask(ZyDeveloperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object doInBackground() {
        return LogExporter.Holder.INSTANCE.export();
    }

    @Override
    public final void onPostExecute(Object result) {
        String content = (String) result;
        LoadingDialogHelper.SingletonHolder.INSTANCE.dismissWithMinDelay();
        // The file name is the first five characters of the app id plus .plog, so an id shorter
        // than five characters makes substring throw StringIndexOutOfBoundsException.
        ZyReaderActivity.start(this.activity, AppConfig.getId().substring(0, 5) + ".plog", content, 1);
    }
}
