/*
 * Keeps the dialog bridge, the checkbox and the callback. On click it hands all three to
 * ConfirmDialogCallback.handleConfirm, which does the work. The box is passed as a view rather
 * than its checked state, so its state at click time is what handleConfirm sees.
 */
package listener;

import android.view.View;
import android.widget.CheckBox;

import com.by.telrino.adhelper.view.CustomDialog;
import com.telrino.appcollection.ui.fragment.ConfirmDialogCallback;
import com.telrino.appcollection.ui.fragment.SettingFragment;

/**
 * Confirm button of the data-wipe dialog.
 */
public final class ConfirmCheckClickListener implements View.OnClickListener {
    public final CustomDialog.DialogBridge bridge;
    public final CheckBox box;
    public final SettingFragment.Callback callback;

    public ConfirmCheckClickListener(CustomDialog.DialogBridge bridge, CheckBox box, SettingFragment.Callback callback) {
        this.bridge = bridge;
        this.box = box;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        ConfirmDialogCallback.handleConfirm(bridge, box, callback);
    }
}
