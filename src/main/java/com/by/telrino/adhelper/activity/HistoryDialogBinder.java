/*
 * Binds the history dialog's views. It appends the file count to the title. It gives the recycler
 * view a vertical LinearLayoutManager and a HistoryAdapter built from the host's activity, the
 * shared PageVisitLog and the files.
 */
package com.by.telrino.adhelper.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.by.telrino.adhelper.R;
import com.by.telrino.adhelper.helper.PageVisitLog;
import com.by.telrino.adhelper.view.CustomDialog;

import ad.report.DialogConfig;
import app.callback.HistoryDialogTask;

import java.io.File;

/**
 * Fills the history dialog: the title gets the file count, the list the page-visit logs.
 */
public final class HistoryDialogBinder extends DialogConfig.DialogBindAction {

    public final HistoryDialogTask host;
    public final File[] files;

    public HistoryDialogBinder(HistoryDialogTask host, File[] files) {
        this.host = host;
        this.files = files;
    }

    @Override
    public void bind(CustomDialog.DialogBridge bridge) {
        TextView titleView = bridge.findViewById(R.id.title);
        // Appends to whatever title text the layout already holds. Example: a title T with 5 files
        // becomes "T 5".
        titleView.setText(titleView.getText() + " " + files.length);
        RecyclerView recyclerView = bridge.findViewById(R.id.recycler_view);
        // RecyclerView lays out no items until a layout manager is set.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(new ZyDeveloperActivity.HistoryAdapter(host.activity,
                PageVisitLog.InstanceHolder.instance, files));
    }
}
