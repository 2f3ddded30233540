/*
 * Handles CustomDialog events: event 0 closes the dialog, and event 1 closes it and lets the user
 * pick an app to open a filing-lookup web page.
 */
package lorveno.util;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.by.telrino.adhelper.application.RequestApplication;
import com.by.telrino.adhelper.view.CustomDialog;

public final class DialogEventHandler implements CustomDialog.OnDialogEvent {

    public final CustomDialog dialog;

    public DialogEventHandler(CustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onEvent(View view, int eventId) {
        // An event id other than 0 or 1 leaves the dialog open and does nothing.
        switch (eventId) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://beian.miit.gov.cn/"));
                // The application context has no task of its own, so the chooser needs a new one.
                RequestApplication.appContext.startActivity(Intent.createChooser(intent, "打开备案查询").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            default:
        }
    }
}
