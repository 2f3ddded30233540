/*
 * Binds a dialog that lists log files: it appends the file count to the title already in the
 * layout, then fills a vertical RecyclerView with an adapter built on the host task's activity and
 * the shared AdStatHelper instance.
 */
package com.by.telrino.adhelper.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ad.report.DialogConfig;

import com.by.telrino.adhelper.R;
import com.by.telrino.adhelper.helper.AdStatHelper;
import com.by.telrino.adhelper.view.CustomDialog;

import app.callback.LogFilesLoadTask;

import java.io.File;

public final class FilesDialogBinder extends DialogConfig.DialogBindAction {

    public final LogFilesLoadTask host;
    public final File[] files;

    public FilesDialogBinder(LogFilesLoadTask host, File[] files) {
        this.host = host;
        this.files = files;
    }

    @Override
    public final void bind(CustomDialog.DialogBridge bridge) {
        TextView titleView = bridge.findViewById(R.id.title);
        // Example: a layout title "Logs" with three files becomes "Logs 3".
        titleView.setText(titleView.getText() + " " + files.length);

        RecyclerView recyclerView = bridge.findViewById(R.id.recycler_view);
        // The adapter is created as an inner instance of the host's activity, so it is tied to
        // that activity.
        ZyDeveloperActivity.LogFileAdapter adapter = host.activity.new LogFileAdapter(files, AdStatHelper.AdStatHelperHolder.instance);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
    }
}
