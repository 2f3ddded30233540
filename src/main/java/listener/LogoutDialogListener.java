/*
 * Both actions cancel the activity's logoutDialog before moving on. Action codes other than 0 and
 * 1 do nothing.
 */
package listener;

import android.view.View;

import ad.report.AppConfig;

import com.telrino.appcollection.ui.activity.PerManageActivity;

/**
 * Agreement-update dialog of the manage page: 0 closes it and opens the updated agreement, 1 closes
 * it and accepts the update.
 */
public final class LogoutDialogListener implements com.by.telrino.adhelper.view.CustomDialog.OnDialogEvent {
    public final PerManageActivity activity;

    public LogoutDialogListener(PerManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(View view, int action) {
        switch (action) {
            case 0:
                activity.logoutDialog.cancel();
                // Opens the agreement page with type 3 and no extra argument.
                AppConfig.openAgreement(activity, 3, null);
                break;
            case 1:
                activity.logoutDialog.cancel();
                // The dialog is already cancelled when proceed runs.
                activity.proceed();
                break;
            default:
                break;
        }
    }
}
