// Stand-in for the video module's recovery prompt: a message with confirm and cancel buttons.
package com.zy.app.videoplay.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class RecoveryDialog {
    private final AlertDialog dialog;

    public RecoveryDialog(Context context, String message, final OnClickListener listener) {
        dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("恢复", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onConfirm();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onCancel();
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }

    public interface OnClickListener {
        void onConfirm();

        void onCancel();
    }
}
