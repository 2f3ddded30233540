/*
 * Runs two steps in a fixed order: clearCaches on the application instance first, then the static
 * refresh, so the restart comes after the data is cleared.
 */
package exit;

import com.by.telrino.adhelper.application.RequestApplication;
import com.telrino.appcollection.ui.fragment.SettingFragment;

/**
 * Last step of withdrawing consent: clear the app data and restart the app.
 */
public final class ExitCallback implements SettingFragment.Callback {
    @Override
    public void onCallback() {
        RequestApplication.getInstance().clearCaches();
        RequestApplication.refresh();
    }
}
