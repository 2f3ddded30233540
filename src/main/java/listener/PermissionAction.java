package listener;

import com.by.telrino.adhelper.activity.PerManageActivity;
import com.by.telrino.adhelper.application.RequestApplication;
import com.telrino.appcollection.ui.fragment.SettingFragment;

import exit.ExitCallback;

/**
 * Runs after the user confirmed the data wipe: with a video tab, encrypted videos are offered for
 * recovery first; then the app data is cleared and the app restarts.
 */
public final class PermissionAction implements SettingFragment.Callback {
    public final PerManageActivity activity;
    public final boolean isShowVideo;

    public PermissionAction(PerManageActivity activity, boolean isShowVideo) {
        this.activity = activity;
        this.isShowVideo = isShowVideo;
    }

    @Override
    public void onCallback() {
        if (isShowVideo) {
            SettingFragment.recoverEncryptedFiles(activity, new ExitCallback());
        } else {
            RequestApplication.getInstance().clearCaches();
            RequestApplication.refresh();
        }
    }
}
