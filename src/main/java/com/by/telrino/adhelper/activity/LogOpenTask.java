/*
 * Loads a log in the background for the AsyncExecutor and shows it on the main thread. A plain
 * file is read whole, and the recorder formats it when one was given. A directory is read file by
 * file. onPostExecute closes the loading dialog, finds the developer Activity from the view's
 * context, and starts the reader with the file name, the text and the value 3.
 */
package com.by.telrino.adhelper.activity;

import android.view.View;

import com.by.telrino.adhelper.helper.LoadingDialogHelper;

import logbase.LogRecorder;
import lorveno.util.AsyncExecutor;
import lorveno.util.CoreUtil;

import java.io.File;
import java.util.Arrays;

/**
 * Reads a log file, or every file of a log folder in name order, and opens the text in the
 * reader of the developer page the clicked view belongs to.
 */
public final class LogOpenTask extends AsyncExecutor.AsyncTask<String> {

    public final View view;
    public final File file;
    /** When set, the file is that recorder's log and is shown in its readable form. */
    public final LogRecorder recorder;

    public LogOpenTask(View view, File file) {
        // The two-argument form shows the raw file text.
        this(view, file, null);
    }

    public LogOpenTask(View view, File file, LogRecorder recorder) {
        this.view = view;
        this.file = file;
        this.recorder = recorder;
    }

    @Override
    public String doInBackground() {
        if (!file.isDirectory()) {
            String text = LogRecorder.readFile(file.getAbsolutePath());
            return recorder == null ? text : recorder.formatLog(text);
        }
        File[] parts = file.listFiles();
        // listFiles returns null when the folder cannot be listed, and the reader then opens with
        // empty text.
        if (parts == null) return "";
        // File sorting compares path names as text, so "part10" comes before "part2".
        Arrays.sort(parts);
        StringBuilder sb = new StringBuilder();
        for (File part : parts) {
            // Subfolders are skipped and the recorder is not applied here, so the parts are joined
            // raw with no separator.
            if (part.isFile()) sb.append(LogRecorder.readFile(part.getAbsolutePath()));
        }
        return sb.toString();
    }

    @Override
    public void onPostExecute(String text) {
        LoadingDialogHelper.SingletonHolder.INSTANCE.dismissWithMinDelay();
        // The cast needs the view to live in a ZyDeveloperActivity; any other host throws
        // ClassCastException.
        ZyDeveloperActivity activity = (ZyDeveloperActivity) CoreUtil.AndroidContextUtil.findActivity(view.getContext());
        ZyReaderActivity.start(activity, file.getName(), text, 3);
    }
}
