/*
 * Answers the PerManageActivity confirm dialog. Action 0 cancels the dialog and opens the
 * agreement for activity.agreementType. Action 1 cancels it and calls proceed. Any other code is
 * ignored.
 */
package app.callback;

import android.view.View;

import com.by.telrino.adhelper.activity.PerManageActivity;
import com.by.telrino.adhelper.view.CustomDialog;

import ad.report.AppConfig;

/**
 * PerManage 确认对话框的回调监听
 */
public final class PerManageDialogListener implements CustomDialog.OnDialogEvent {

    public final PerManageActivity activity;

    public PerManageDialogListener(PerManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(View view, int action) {
        switch (action) {
            case 0:
                activity.dialog.cancel();
                AppConfig.openAgreement(activity, activity.agreementType, null);
                break;

            case 1:
                activity.dialog.cancel();
                activity.proceed();
                break;

            default:
                // noop
        }
    }
}
