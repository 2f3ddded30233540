/*
 * Reads an asset for the given key in the background, using the activity's package name. It then
 * closes the loading dialog and opens the reader activity with the key and the text it read. The
 * key sits in a final field, so both steps use the same value.
 */
package app.callback;

import lorveno.util.AsyncExecutor;
import lorveno.util.CoreUtil;
import com.by.telrino.adhelper.activity.ZyDeveloperActivity;
import com.by.telrino.adhelper.activity.ZyReaderActivity;
import com.by.telrino.adhelper.helper.LoadingDialogHelper;

public final class ReaderLoadTask extends AsyncExecutor.AsyncTask {

    public final ZyDeveloperActivity activity;
    public final String text;

    public ReaderLoadTask(ZyDeveloperActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public Object doInBackground() {
        return CoreUtil.FileUtil.readAssetWithKey(text, activity.getPackageName());
    }

    @Override
    public void onPostExecute(Object result) {
        // A null read result is passed on to the reader as a null string.
        String json = (String) result;

        LoadingDialogHelper.SingletonHolder.INSTANCE.dismissWithMinDelay();

        ZyReaderActivity.start(activity, text, json, 1);
    }
}
