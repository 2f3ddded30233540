/*
 * Binds the log-directory dialog the same way the history dialog is bound, but with a
 * LogListAdapter built from the host's activity and the files only.
 */
package com.by.telrino.adhelper.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.by.telrino.adhelper.R;
import com.by.telrino.adhelper.view.CustomDialog;

import ad.report.DialogConfig;
import app.callback.LogListDialogTask;

import java.io.File;

/**
 * Fills the log-directory dialog: the title gets the entry count, the list the entries.
 */
public final class LogListDialogBinder extends DialogConfig.DialogBindAction {

    public final LogListDialogTask host;
    public final File[] files;

    public LogListDialogBinder(LogListDialogTask host, File[] files) {
        this.host = host;
        this.files = files;
    }

    @Override
    public void bind(CustomDialog.DialogBridge bridge) {
        TextView titleView = bridge.findViewById(R.id.title);
        // Example: a title T with 3 files becomes "T 3", and an empty array shows "T 0".
        titleView.setText(titleView.getText() + " " + files.length);
        RecyclerView recyclerView = bridge.findViewById(R.id.recycler_view);
        // Without a layout manager the RecyclerView would show no items.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(new ZyDeveloperActivity.LogListAdapter(host.activity, files));
    }
}
