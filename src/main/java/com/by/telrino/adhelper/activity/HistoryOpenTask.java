/*
 * Runs as an AsyncExecutor task. doInBackground reads the file and formats it with the adapter's
 * logStore. onPostExecute closes the loading dialog and starts the reader with the file name, the
 * text and the value 3.
 */
package com.by.telrino.adhelper.activity;

import com.by.telrino.adhelper.helper.LoadingDialogHelper;

import logbase.LogRecorder;
import lorveno.util.AsyncExecutor;

import java.io.File;

/**
 * Reads one page-visit log, turns it into readable lines and opens them in the reader.
 */
public final class HistoryOpenTask extends AsyncExecutor.AsyncTask<String> {

    public final ZyDeveloperActivity.HistoryAdapter.ViewHolder holder;
    public final File file;

    public HistoryOpenTask(ZyDeveloperActivity.HistoryAdapter.ViewHolder holder, File file) {
        this.holder = holder;
        this.file = file;
    }

    @Override
    public String doInBackground() {
        return holder.outer.logStore.formatLog(LogRecorder.readFile(file.getAbsolutePath()));
    }

    @Override
    public void onPostExecute(String text) {
        LoadingDialogHelper.SingletonHolder.INSTANCE.dismissWithMinDelay();
        ZyReaderActivity.start(holder.outer.activity, file.getName(), text, 3);
    }
}
