/*
 * Opens one category's wallpaper grid with ads configured and checks its ad rows, a free tap, and
 * a locked tap unlocked by rewarded video. setUpAds is shared with the other wallpaper tests: it
 * resets AdTestSupport, starts the SDK, waits for both init flags, applies the slot config and
 * then resets the wallpaper DB. tap turns a wallpaper index into its adapter row when ad rows are
 * mixed in. After the video, the unlock must show in the intent extras, the in-memory list, every
 * matching DB row and unlock.txt.
 */
package com.telrino.wallpaper.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.by.telrino.adhelper.adutil.AdSdkLauncher;
import com.telrino.wallpaper.R;
import com.telrino.wallpaper.db.DbController;
import com.telrino.wallpaper.entity.WallPaper;
import com.telrino.wallpaper.ui.fragment.WallpaperFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import ad.AdTestSupport;
import ad.report.AppConfig;
import apiserver.Answers;
import app.dialog.UnlockDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScanWallPaperActivityTest {
    /** Ads on (CSJ info flow, HW rewarded video) with the wallpaper slots; see WallpaperFragmentTest.fresh. */
    public static void setUpAds() {
        // The mask sets two flags, and the wait below checks isInitDone for each of the same two
        // values.
        AdTestSupport.reset(true, 2 | 128);
        AdSdkLauncher.initSdk(RuntimeEnvironment.getApplication());
        // Initialisation finishes asynchronously; the slot config is applied only once both flags
        // report done.
        AdTestSupport.runUntil(() -> AppConfig.isInitDone(2) && AppConfig.isInitDone(128), 1000);
        // The JSON names the slots the wallpaper screens use; the "show" and "reward" lines
        // asserted from AdTestSupport.stats carry these slot names.
        AppConfig.applyDynamicConfig("{\"csj\":{\"scan_wallpaper\":\"945003\"},\"hw\":{\"video_wallpaper_main\":\"v1\","
                + "\"video_set_wallpaper\":\"v2\",\"video_more_wallpaper\":\"v3\"}}");
        // fresh runs last, so the DB and app context are reset after the ad setup.
        WallpaperFragmentTest.fresh();
    }

    /** Clicks the picture of a wallpaper in a grid whose adapter puts an ad row after every four. */
    public static void tap(RecyclerView grid, int index, boolean withAds) {
        // Ad rows sit at adapter positions 3, 8, 13 and so on: index 2 stays at row 2, index 3
        // moves to 3 + 1 = 4, index 7 to 7 + 2 = 9, and index 9 to 11, the last of 12 rows.
        int row = withAds ? index + (index + 1) / 4 : index;
        grid.scrollToPosition(row);
        // Idling after the scroll lets the grid lay out the target row so its view holder exists.
        shadowOf(Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.iv_wallpaper).performClick();
    }

    /** A category's wallpapers with info-flow rows; a free one opens, a locked one opens after the video. */
    @Test
    public void categoryOpensFreeWallpapersAndUnlocksLockedOnesByVideo() throws Exception {
        setUpAds();
        // imageKind 3 is the value the home tab's ivCar button sends.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ScanWallPaperActivity.class).putExtra("imageKind", 3);
        ScanWallPaperActivity scan = Robolectric.buildActivity(ScanWallPaperActivity.class, start).setup().get();
        Answers.await(() -> scan.wallPapers.size() == 10);
        RecyclerView grid = scan.binding.wallPagersRcv;
        // Ten wallpapers plus two ad rows, with view type 1 at positions 3 and 8.
        assertEquals(12, grid.getAdapter().getItemCount());
        assertEquals(1, grid.getAdapter().getItemViewType(3));
        assertEquals(1, grid.getAdapter().getItemViewType(8));
        assertTrue(AdTestSupport.runUntil(() -> AdTestSupport.stats().contains("show wallpaper_scan_wallpaper"), 3000));
        // free becomes the first unlocked index and locked the first locked one; both loops need
        // the page to hold at least one of each.
        int free = 0, locked = 0;
        while (scan.wallPapers.get(free).getLock()) free++;
        while (!scan.wallPapers.get(locked).getLock()) locked++;

        tap(grid, free, true);
        Intent viewer = shadowOf(scan).getNextStartedActivity();
        assertEquals(free, viewer.getIntExtra("pos", -1));
        assertEquals(scan.wallPapers.get(free).getIcon(), viewer.getStringExtra("icon"));

        tap(grid, locked, true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UnlockDialog);
        dialog.findViewById(R.id.btn_yes).performClick();
        // peek leaves the intent queued for the get below; the viewer starts only after the reward
        // completes.
        assertTrue(AdTestSupport.runUntil(() -> shadowOf(scan).peekNextStartedActivity() != null, 3000));
        assertTrue(AdTestSupport.stats(), AdTestSupport.stats().contains("reward wallpaper_video_more_wallpaper"));
        viewer = shadowOf(scan).getNextStartedActivity();
        WallPaper paper = scan.wallPapers.get(locked);
        assertEquals(locked, viewer.getIntExtra("pos", -1));
        assertEquals(paper.getIcon(), viewer.getStringExtra("icon"));
        assertFalse(viewer.getBooleanExtra("lock", true));
        assertFalse(paper.getLock());
        // The list handed to the viewer carries the unlocked flag too, not only the activity's own
        // list.
        assertFalse(viewer.getBundleExtra("bundle").<WallPaper>getParcelableArrayList("wallPaperList").get(locked).getLock());
        // Every DB row with this icon must be unlocked, so duplicates of one picture are covered.
        for (WallPaper row : DbController.getInstance(scan).searchAll()) {
            if (row.getIcon().equals(paper.getIcon())) assertFalse(row.getLock());
        }
        String ids = Files.readString(new File(scan.getFilesDir(), "unlock.txt").toPath());
        // unlock.txt keeps each id preceded by a space, as in " 1001 2001".
        assertTrue(ids, ids.contains(" " + paper.getId()));
    }
}
