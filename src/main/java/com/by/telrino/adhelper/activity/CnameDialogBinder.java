/*
 * Wires the CNAME dialog's buttons through a CustomDialog bridge. OK trims the typed host and
 * closes the dialog. For a non-blank host it shows the page's progress view and resolves the host
 * on a new thread. The result text goes back to the activity on the main thread through a
 * UiTaskRunnable of kind 0.
 */
package com.by.telrino.adhelper.activity;

import android.view.View;
import android.widget.EditText;

import com.by.telrino.adhelper.R;
import com.by.telrino.adhelper.view.CustomDialog;

import ad.report.DialogConfig;
import app.callback.UiTaskRunnable;
import lorveno.util.CoreUtil;

import java.net.InetAddress;

/**
 * CNAME dialog: OK looks up the host typed into "edit" off the main thread and shows the
 * addresses it resolves to in the page's result view; cancel closes the dialog.
 */
public final class CnameDialogBinder extends DialogConfig.DialogBindAction {

    public final ZyDeveloperActivity activity;

    public CnameDialogBinder(ZyDeveloperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bind(final CustomDialog.DialogBridge bridge) {
        final EditText edit = bridge.findViewById(R.id.edit);
        View cancel = bridge.findViewById(R.id.cancel);
        cancel.setOnClickListener(v -> bridge.getDialog().dismiss());
        bridge.findViewById(R.id.ok).setOnClickListener(v -> {
            final String host = edit.getText().toString().trim();
            // The dialog closes before the blank check, so OK on an empty field only dismisses it.
            bridge.getDialog().dismiss();
            if (CoreUtil.isBlank(host)) return;
            activity.progressView.setVisibility(View.VISIBLE);
            new Thread(() -> {
                // The text starts with the host itself, and each resolved address, or the
                // exception, follows on its own line. Example: a host resolving to two addresses
                // gives three lines.
                StringBuilder sb = new StringBuilder(host);
                try {
                    for (InetAddress address : InetAddress.getAllByName(host)) {
                        sb.append('\n').append(address.getHostAddress());
                    }
                } catch (Exception e) {
                    // A lookup error, such as an unknown host, is appended instead of thrown, so
                    // the main thread always gets a result.
                    sb.append('\n').append(e);
                }
                CoreUtil.ThreadUtil.runOnMainThread(new UiTaskRunnable(0, activity, sb.toString()));
            }).start();
        });
    }
}
