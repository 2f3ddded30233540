/*
 * Routes a dialog's cancel event by kind: kind 0 expects a CancelHandle and cancels its
 * cancellable, any other kind expects a LoadingDialogHelper and clears its dialog reference.
 */
package app.callback;

import android.content.DialogInterface;

import com.by.telrino.adhelper.activity.CancelHandle;
import com.by.telrino.adhelper.helper.LoadingDialogHelper;

/** 弹窗取消回调，按 kind 分发。 */
public final class CancelClickHandler implements DialogInterface.OnCancelListener {

    /** 分发种类。 */
    public final int kind;

    /** 目标字段：按分发种类为某个具体外层类实例。 */
    public final Object target;

    public CancelClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // The cast must match the kind given to the constructor; a target of the wrong type throws
        // ClassCastException when the dialog is cancelled.
        switch (kind) {
            case 0: {
                CancelHandle handle = (CancelHandle) target;
                handle.cancellable.cancel();
                break;
            }
            default: {
                LoadingDialogHelper helper = (LoadingDialogHelper) target;
                helper.dialog = null;
                break;
            }
        }
    }
}
