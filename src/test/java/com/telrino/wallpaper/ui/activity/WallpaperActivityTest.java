/*
 * Covers the full-screen wallpaper viewer: paging over the list the grid passed, unlocking a
 * locked page by rewarded video with the change reaching the grid fragment, and the set button.
 * That button downloads the picture, saves it to DCIM/Camera, broadcasts a media scan and sets it
 * on the screen picked. Native graphics mode runs real bitmap decoding so the downloaded image can
 * be saved and set. viewer builds the activity from a one-item list in the extras format the grid
 * uses.
 */
package com.telrino.wallpaper.ui.activity;

import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.telrino.wallpaper.R;
import com.telrino.wallpaper.entity.WallPaper;
import com.telrino.wallpaper.ui.dialog.ChooseSetWallPaperTypeDialog;
import com.telrino.wallpaper.ui.fragment.WallpaperFragment;
import com.telrino.wallpaper.ui.fragment.WallpaperFragmentTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import ad.AdTestSupport;
import apiserver.Answers;
import app.dialog.UnlockDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperActivityTest {
    @Before
    public void setUp() {
        // Each test starts with ads configured and a fresh wallpaper DB through the scan test's
        // helper.
        ScanWallPaperActivityTest.setUpAds();
    }

    /** The viewer pages over the grid's list; a locked page, tapped, unlocks by video and the grid follows. */
    @Test
    public void lockedPageUnlocksByVideoAndTheGridFollows() throws Exception {
        // open returns only after the banner list holds 5 and the grid holds 10.
        WallpaperFragment grid = WallpaperFragmentTest.open(Robolectric.buildActivity(AppCompatActivity.class).setup());
        int free = 0, locked = 0;
        while (grid.wallpapers.get(free).getLock()) free++;
        while (!grid.wallpapers.get(locked).getLock()) locked++;
        // withAds false: this grid has no ad rows, so a wallpaper index is its adapter row.
        ScanWallPaperActivityTest.tap(grid.recyclerView, free, false);
        // The intent the grid started is replayed to build a real WallpaperActivity.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WallpaperActivity viewer = Robolectric.buildActivity(WallpaperActivity.class, open).setup().get();
        assertEquals(free, viewer.binding.imagePager.getCurrentItem());
        // One page per wallpaper of the grid's first page.
        assertEquals(10, viewer.pagerAdapter.getCount());

        ((View) viewer.pagerAdapter.images[free].getParent()).performClick();
        // Tapping the free page must open no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        // Jumping without smooth scroll and then idling has the pager create the locked page.
        viewer.binding.imagePager.setCurrentItem(locked, false);
        shadowOf(Looper.getMainLooper()).idle();
        // images[i] is visible while page i is locked, and its parent is the view that takes the
        // tap.
        View lock = viewer.pagerAdapter.images[locked];
        assertEquals(View.VISIBLE, lock.getVisibility());
        ((View) lock.getParent()).performClick();
        UnlockDialog dialog = (UnlockDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_yes).performClick();
        // The view hides once the reward completes; runUntil waits at most 3000.
        assertTrue(AdTestSupport.runUntil(() -> lock.getVisibility() == View.GONE, 3000));
        assertTrue(AdTestSupport.stats(), AdTestSupport.stats().contains("reward wallpaper_video_set_wallpaper"));
        assertFalse(viewer.wallPapers.get(locked).getLock());
        // The grid fragment, still alive, gets the unlock too; WallpaperFragmentTest checks its
        // event subscription.
        assertFalse(grid.wallpapers.get(locked).getLock());
        String ids = Files.readString(new File(viewer.getFilesDir(), "unlock.txt").toPath());
        // The file holds only this id, with its leading space.
        assertEquals(" " + grid.wallpapers.get(locked).getId(), ids);
        // unlocked now: a tap no longer offers the video
        ((View) lock.getParent()).performClick();
        // The same dialog still latest means the tap opened no new one.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    /** The set button, after its notice, saves the picture shown to DCIM/Camera and sets it on the screen picked. */
    @Test
    public void setButtonSavesThePictureAndSetsItOnTheLockScreen() throws Exception {
        // The server has img/4/002.jpg; the later 099 picture it does not have.
        WallpaperActivity viewer = viewer(Answers.server().url() + "img/4/002.jpg");
        viewer.binding.ivSet.performClick();
        // The first press shows a notice; its ok leads to the dialog for picking the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Picking the lock screen must set FLAG_LOCK only, as asserted below.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_set_lock_screen).performClick();
        Answers.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("壁纸设置成功，已保存到相册", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(Environment.getExternalStoragePublicDirectory("DCIM"), "Camera").listFiles();
        assertEquals(1, saved.length);
        // The first broadcast is the media scan for the file just saved.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.getAction());
        assertEquals(saved[0].getPath(), scan.getData().getPath());
        WallpaperManager manager = WallpaperManager.getInstance(viewer);
        assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));

        // the notice shows once; a picture the server does not have sets nothing
        ShadowToast.reset();
        viewer = viewer(Answers.server().url() + "img/4/099.jpg");
        viewer.binding.ivSet.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No notice this time; the screen choice comes straight up.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ChooseSetWallPaperTypeDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_set_desktop).performClick();
        Answers.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("图片保存失败，检查网络或存储", ShadowToast.getTextOfLatestToast());
        // The failed download leaves the home screen wallpaper unset.
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    private static WallpaperActivity viewer(String icon) {
        ArrayList<WallPaper> list = new ArrayList<>();
        list.add(new WallPaper(4002L, 4, icon, false));
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("wallPaperList", list);
        // pos 0 and the icon pick the single entry; the list rides in a Bundle under
        // wallPaperList, as the grid sends it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperActivity.class)
                .putExtra("icon", icon).putExtra("pos", 0).putExtra("bundle", bundle);
        return Robolectric.buildActivity(WallpaperActivity.class, intent).setup().get();
    }
}
