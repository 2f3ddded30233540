/*
 * Checks that RequestApplication.clearCaches empties both the wallpaper database and UnlockStore's
 * unlocked ids.
 */
package wallpaper;

import com.by.telrino.adhelper.application.RequestApplication;
import com.telrino.wallpaper.db.DbController;
import com.telrino.wallpaper.entity.WallPaper;
import com.telrino.wallpaper.ui.fragment.WallpaperFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import app.wallpaper.util.UnlockStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ConfigChangedEventTest {
    /** Clearing the app's data (App.clearCaches, the wallpaper tab shipped) empties the wallpaper DB and unlock.txt. */
    @Test
    public void clearingTheAppsDataForgetsWallpapersAndUnlocks() {
        // Starts from WallpaperFragmentTest's fresh state, so that the single row inserted below
        // is the whole table.
        WallpaperFragmentTest.fresh();
        DbController db = DbController.getInstance(RuntimeEnvironment.getApplication());
        db.insertList(Collections.singletonList(new WallPaper(3001L, 3, "http://127.0.0.1/img/3/001.jpg", false)));
        UnlockStore.addUnlockedId(3001L);
        // Proves the row is there, so the empty result below comes from clearCaches.
        assertEquals(1, db.searchAll().size());

        RequestApplication.getInstance().clearCaches();

        assertEquals(0, db.searchAll().size());
        // After clearing, the ids read back as null.
        assertNull(UnlockStore.getUnlockedIds());
    }
}
