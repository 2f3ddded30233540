/*
 * Exercises the wallpaper home tab: banner rotation, the two-column grid with its lock rule and
 * paged loading up to a cap, banner and category navigation, EventBus registration across a view
 * rebuild, and unlock by rewarded video. fresh and open are shared with the activity tests: fresh
 * closes and drops the DbController singleton so each test's application gets its own DB, and open
 * adds the fragment and waits for 5 banners and 10 wallpapers. locks counts locked entries in a
 * slice of the fragment's list.
 */
package com.telrino.wallpaper.ui.fragment;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrino.wallpaper.R;
import com.telrino.wallpaper.db.DbController;
import com.telrino.wallpaper.entity.WallPaper;
import com.telrino.wallpaper.ui.activity.ScanWallPaperActivity;
import com.telrino.wallpaper.ui.activity.ScanWallPaperActivityTest;
import com.telrino.wallpaper.ui.activity.WallpaperActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import ad.AdTestSupport;
import apiserver.Answers;
import app.wallpaper.util.AppContextHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WallpaperFragmentTest {
    /**
     * Built fresh in setUp for each test; one test destroys it to stop the banner.
     */
    private ActivityController<AppCompatActivity> host;
    private WallpaperFragment fragment;

    /** The app at the API stand-in; the wallpaper DB and unlock.txt of this test's application. */
    public static void fresh() {
        // Called so the API server is up before anything loads.
        Answers.server();
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        // The old helper is closed before the singleton is dropped, so no connection from a
        // previous application stays open.
        if (DbController.instance != null) DbController.instance.helper.close();
        DbController.instance = null;
    }

    /** The wallpaper tab in a host activity, its banner and first page loaded from the API stand-in. */
    public static WallpaperFragment open(ActivityController<AppCompatActivity> host) {
        fresh();
        WallpaperFragment fragment = new WallpaperFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Five banners and ten wallpapers are what the server's first answers hold.
        Answers.await(() -> fragment.bannerList.size() == 5 && fragment.wallpapers.size() == 10);
        return fragment;
    }

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
    }

    /** The banner turns every 3 s until the tab goes; the grid locks 3 of a new page and pages up to the cap. */
    @Test
    public void homeShowsBannerAndGridAndLoadsMoreUntilTheCap() throws Exception {
        // the first page's ids (type + "001") were unlocked before: none of them is locked again
        File unlocked = new File(RuntimeEnvironment.getApplication().getFilesDir(), "unlock.txt");
        // Each id is the type number followed by "001", 1001 up to 10001 for types 1 to 10, each
        // preceded by a space as the file keeps them.
        Files.writeString(unlocked.toPath(), " 1001 2001 3001 4001 5001 6001 7001 8001 9001 10001");
        fragment = open(host);
        ViewGroup banner = (ViewGroup) fragment.binding.zyBanner.getChildAt(0);
        // The banner root's second child has one child per banner picture.
        assertEquals(5, ((ViewGroup) banner.getChildAt(1)).getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // After 3 seconds the banner has moved from item 0 to item 1.
        assertEquals(1, fragment.viewPager.getCurrentItem());
        assertEquals(2, ((GridLayoutManager) fragment.recyclerView.getLayoutManager()).getSpanCount());
        // None of the first ten is locked, since every id is already in unlock.txt.
        assertEquals(0, locks(0, 10));

        fragment.binding.ivMore.performClick();
        Answers.await(() -> fragment.wallpapers.size() == 20);
        // A newly loaded page of ten comes with exactly 3 locked.
        assertEquals(3, locks(10, 20));
        assertEquals("上滑查看更多壁纸", ShadowToast.getTextOfLatestToast());
        fragment.binding.ivMore.performClick();
        Answers.await(() -> fragment.wallpapers.size() == 30);
        fragment.binding.ivMore.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A third press after 30 loads nothing and says so; 30 is the cap.
        assertEquals("没有更多图片了", ShadowToast.getTextOfLatestToast());
        assertEquals(30, fragment.recyclerView.getAdapter().getItemCount());
        // every page re-sends the whole list to the DB: no row twice
        assertEquals(30, DbController.getInstance(host.get()).searchAll().size());

        // Destroying the host must stop the timer: 6 seconds is two more intervals, yet the item
        // stays at 1.
        host.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1, fragment.viewPager.getCurrentItem());
    }

    /** A banner picture opens the viewer on the banner list, a category opens its list. */
    @Test
    public void bannerAndCategoryOpenTheirScreens() {
        fragment = open(host);
        // ViewPager2's first child is its inner RecyclerView; position 0 is the first banner page.
        RecyclerView pages = (RecyclerView) fragment.viewPager.getChildAt(0);
        pages.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WallpaperActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets the whole banner list of 5, opened on the tapped banner's icon.
        assertEquals(5, viewer.getBundleExtra("bundle").<WallPaper>getParcelableArrayList("wallPaperList").size());
        assertEquals(fragment.bannerList.get(0).getIcon(), viewer.getStringExtra("icon"));

        fragment.binding.ivCar.performClick();
        Intent category = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ScanWallPaperActivity.class.getName(), category.getComponent().getClassName());
        // ivCar sends imageKind 3, the value ScanWallPaperActivityTest starts with.
        assertEquals(3, category.getIntExtra("imageKind", 0));
    }

    /** The tab's view made again, the fragment kept, keeps its one subscription to the unlock events. */
    @Test
    public void aViewMadeAgainKeepsItsSubscription() {
        fragment = open(host);
        // Detach and then attach tear down and rebuild the view while keeping the same fragment
        // instance.
        host.get().getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        host.get().getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        // Registration must still hold after the view is torn down and rebuilt.
        assertTrue(EventBus.getDefault().isRegistered(fragment));
    }

    /** A locked grid picture opens after the rewarded video, unlocked in the list, the DB and unlock.txt. */
    @Test
    public void lockedGridPictureOpensAfterTheVideo() throws Exception {
        // setUpAds already calls fresh; open calls it again, so the DB is reset once more before
        // the fragment loads.
        ScanWallPaperActivityTest.setUpAds();
        fragment = open(host);
        int locked = 0;
        while (!fragment.wallpapers.get(locked).getLock()) locked++;
        WallPaper paper = fragment.wallpapers.get(locked);
        ScanWallPaperActivityTest.tap(fragment.recyclerView, locked, false);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        // Here the grid starts the viewer from its host activity, so that activity's shadow is
        // watched.
        assertTrue(AdTestSupport.runUntil(() -> shadowOf(host.get()).peekNextStartedActivity() != null, 3000));
        assertTrue(AdTestSupport.stats(), AdTestSupport.stats().contains("reward wallpaper_video_wallpaper_main"));

        Intent viewer = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(locked, viewer.getIntExtra("pos", -1));
        assertEquals(paper.getIcon(), viewer.getStringExtra("icon"));
        assertFalse(viewer.getBooleanExtra("lock", true));
        assertFalse(fragment.wallpapers.get(locked).getLock());
        assertFalse(viewer.getBundleExtra("bundle").<WallPaper>getParcelableArrayList("wallPaperList").get(locked).getLock());
        // Counted after the unlock: the first page came with 3 locked, one is now open, leaving 2.
        assertEquals(3, locks(0, 10) + 1);
        String ids = Files.readString(new File(host.get().getFilesDir(), "unlock.txt").toPath());
        // unlock.txt had no entries before, so it holds just this id.
        assertEquals(" " + paper.getId(), ids);
    }

    /**
     * Counts locked entries of the field fragment's list from index from, inclusive, to index to,
     * exclusive; locks(10, 20) covers the second page.
     */
    private int locks(int from, int to) {
        int n = 0;
        for (WallPaper paper : fragment.wallpapers.subList(from, to)) {
            if (paper.getLock()) n++;
        }
        return n;
    }
}
