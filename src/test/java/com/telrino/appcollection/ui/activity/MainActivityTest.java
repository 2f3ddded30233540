/*
 * Tests MainActivity's tabbed pages, the back-twice exit flow, and how the screen forwards
 * results, back presses and resumes to the page held in PageState.currentFragment. CountingPage
 * counts the calls it receives, so a test can install it as the current page and read the counts.
 * PageState.currentFragment is static, process-wide state. The @After hook therefore clears it
 * along with the tab set, after waiting for the settings page's lock.
 */
package com.telrino.appcollection.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.by.telrino.adhelper.helper.TestTabs;
import com.google.android.material.tabs.TabLayout;
import com.telrino.appcollection.ui.fragment.SettingFragment;
import com.telrino.wallpaper.ui.fragment.WallpaperFragment;
import com.zy.app.xzappcollection.base.BaseFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import ad.AdTestSupport;
import callback.Refreshable;
import dialog.ExitDialog;
import state.PageState;
import tracker.VisibilityTracker;
import wodezmbz.ng.cn.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /** A page that counts what the main screen hands it. */
    public static class CountingPage extends BaseFragment implements Refreshable {
        /**
         * Incremented by onActivityResult; the request code, result code and data are ignored.
         */
        int results;
        /**
         * Incremented by refresh, the Refreshable hook the main screen calls on a back key-up.
         */
        int refreshes;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            results++;
        }

        @Override
        public void refresh() {
            refreshes++;
        }
    }

    @After
    public void shippedTabs() {
        // The settings page's reply check holds a process-wide lock until its answer is in.
        AdTestSupport.runUntil(() -> !VisibilityTracker.loadLock.isLocked(), 15000);
        // The wait's result is ignored, so a lock still held after 15 s does not fail the
        // teardown; the reset goes ahead anyway.
        TestTabs.reset();
        // Cleared so a page installed by one test is not handed calls in the next.
        PageState.currentFragment = null;
    }

    /**
     * Depth-first search of the view tree that returns the first Button whose text equals the
     * given string, or null when none matches.
     */
    private static Button button(View view, String text) {
        // contentEquals compares against the CharSequence the button holds, which need not be a
        // String.
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** One page per shown tab in config order, each tab with its icon view; choosing a tab makes its page the current one. */
    @Test
    public void onePagePerShownTab() {
        TestTabs.reset();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        TabLayout tabs = activity.findViewById(R.id.tab);
        // The shipped config shows two tabs, wallpaper then setting, so there are two pages.
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(activity.fragments.get(0) instanceof WallpaperFragment);
        assertTrue(activity.fragments.get(1) instanceof SettingFragment);
        assertEquals(2, tabs.getTabCount());
        assertNotNull(tabs.getTabAt(1).getCustomView().findViewById(R.id.p4d));
        // The tab bar height is 5/4 of the base height in integer arithmetic: a base of 100 gives
        // 125, and a base of 98 gives 490 / 4 = 122.
        assertEquals(PageState.baseTabHeight * 5 / 4, tabs.getLayoutParams().height);
        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        // Selecting a tab also records its page as PageState.currentFragment and sets the visible
        // hint on that page only.
        assertSame(activity.fragments.get(1), PageState.currentFragment);
        assertTrue(activity.fragments.get(1).getUserVisibleHint());
        assertFalse(activity.fragments.get(0).getUserVisibleHint());
    }

    /** The current page gets the screen's results, a refresh on each back press and one after coming back from the background. */
    @Test
    public void currentPageGetsResultsBackAndResume() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        CountingPage page = new CountingPage();
        // Installed after setup, so it replaces whatever page setup made current.
        PageState.currentFragment = page;
        controller.get().onActivityResult(7, Activity.RESULT_OK, null);
        assertEquals(1, page.results);
        // Pause followed by resume is one return from the background. The extra resume with no
        // pause before it must not count, so the total stays 1.
        controller.pause().resume();
        controller.resume();
        // resumeRefreshCount is inherited from BaseFragment; CountingPage does not declare it.
        assertEquals(1, page.resumeRefreshCount);
        controller.get().onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, page.refreshes);
    }

    /** Back shows a hint; a second back within 2 s opens the exit dialog, whose confirm ends the app. */
    @Test
    public void backTwiceThenExitEndsTheApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // Returning true means the first back press is consumed and only shows the hint.
        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_BACK, up));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        // Moves the last press 2.5 s into the past, outside the 2 s window, so the next press
        // counts as a first press and again shows only the hint.
        activity.lastBackPressTime -= 2500;
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, up);
        assertNull(ShadowDialog.getLatestDialog());
        // This press comes right after the previous one, inside the 2 s window, so the exit dialog
        // opens.
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, up);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExitDialog);
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        // The confirm button is found by its text in the dialog window's view tree.
        button(dialog.getWindow().getDecorView(), "退出").performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
