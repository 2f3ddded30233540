/*
 * Needs RequestApplication.appContext to be set. The table is cleared first, then the file is
 * deleted with its boolean result ignored, so a missing file is not an error.
 */
package wallpaper;

import android.content.Context;

import com.by.telrino.adhelper.application.RequestApplication;
import com.telrino.wallpaper.db.DbController;

import java.io.File;

/**
 * Clears the wallpaper tab's data when the app's data is wiped: the wallpaper table and the
 * unlocked-id file.
 */
public final class ConfigChangedEvent {
    public static void clearAll() {
        Context context = RequestApplication.appContext;
        DbController.getInstance(context).clear();
        new File(context.getFilesDir(), "unlock.txt").delete();
    }
}
