/*
 * onCallback branches on isShowVideo, which is fixed at construction. Without video the wipe runs
 * at once. With video the wipe waits in a callback passed to
 * SettingFragment.recoverEncryptedFiles, and afterwards the password and top-memory flag read
 * beforehand are written back.
 */
package listener;

import app.wallpaper.util.PrefsManager;
import com.by.telrino.adhelper.activity.impl.IZyPerManagerActivity;
import com.telrino.appcollection.ui.fragment.SettingFragment;
import com.telrino.temporalplanning.util.Constants;

import exit.ExitCallback;
import prefs.PrefKeys;

/**
 * Runs after the user confirmed the data wipe: with a video tab, encrypted videos are offered for
 * recovery first; then the app data is cleared and the app restarts.
 */
public final class PermissionAction implements SettingFragment.Callback {
    public final IZyPerManagerActivity activity;
    public final boolean isShowVideo;

    public PermissionAction(IZyPerManagerActivity activity, boolean isShowVideo) {
        this.activity = activity;
        this.isShowVideo = isShowVideo;
    }

    @Override
    public void onCallback() {
        if (isShowVideo) {
            // The wipe may come after the recovery prompt, later than ConfirmDialogCallback puts the
            // password and the top-memory flag back, so they are kept around the wipe itself too.
            PrefsManager prefs = PrefsManager.getInstance();
            // Read before recovery and the wipe, so the values captured by the callback are the
            // ones from before clearCaches.
            String password = prefs.getString(PrefKeys.PASSWORD_KEY);
            boolean topMemory = prefs.getBoolean(Constants.TOP_MEMORY);
            SettingFragment.recoverEncryptedFiles(activity, () -> {
                // The wipe runs first and the restore second; in the reverse order the wipe would
                // erase the restored values.
                new ExitCallback().onCallback();
                prefs.putString(PrefKeys.PASSWORD_KEY, password);
                prefs.putBoolean(Constants.TOP_MEMORY, topMemory);
            });
        } else {
            new ExitCallback().onCallback();
        }
    }
}
