/*
 * Closes the given CustomDialog on any event; because the view and action code are ignored, every
 * button of that dialog just dismisses it.
 */
package app.callback;

import android.view.View;

import com.by.telrino.adhelper.view.CustomDialog;

/**
 * 关闭对话框的快捷 OnDialogEvent 监听
 * 收到任意事件码后调用 [CustomDialog.dismiss]（用于仅关闭模式的对话框）
 */
public final class DismissDialogListener implements CustomDialog.OnDialogEvent {

    public final CustomDialog dialog;

    public DismissDialogListener(CustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onEvent(View v, int action) {
        dialog.dismiss();
    }
}
