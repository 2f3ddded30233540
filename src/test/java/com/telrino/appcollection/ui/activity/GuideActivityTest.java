/*
 * Drives GuideActivity's three-page ViewPager with synthetic swipes and clicks. It checks that the
 * guide finishes only from the last page, through a swipe past it or a tap on its image. swipeLeft
 * is public and static so other tests can reuse the same gesture.
 */
package com.telrino.appcollection.ui.activity;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
    /** A finger dragged leftwards over most of the window, as the user swipes to the next page. */
    public static void swipeLeft(Activity activity) {
        long down = SystemClock.uptimeMillis();
        // Down at x 300, then moves at 260, 220 and on to 20, each 40 px further left. The move
        // times are 40 ms apart, from 40 ms to 280 ms after the down, and the up lands at 20 px at
        // 300 ms.
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 300, 200, 0));
        for (int x = 260; x >= 20; x -= 40) {
            activity.dispatchTouchEvent(MotionEvent.obtain(down, down + 300 - x, MotionEvent.ACTION_MOVE, x, 210, 0));
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down + 300, MotionEvent.ACTION_UP, 20, 210, 0));
        SystemClock.sleep(1000); // the page settles before the next swipe, so a page takes its down event
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's image guide: three pages; a tap or a left swipe leaves it only on the last page. */
    @Test
    public void tapOrSwipeLeavesTheGuideOnTheLastPage() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertEquals(3, guide.viewPager.getAdapter().getCount());
        // A tap on the first page must not close the guide; the asserts that follow depend on it
        // staying open.
        guide.imageViews.get(0).performClick();
        swipeLeft(guide);
        swipeLeft(guide);
        // Two swipes from page 0 reach index 2, the last page.
        assertEquals(2, guide.pageIndex);
        assertFalse(guide.isFinishing());
        // A third swipe on the last page has no page to go to, so it finishes the activity
        // instead.
        swipeLeft(guide);
        assertTrue(guide.isFinishing());
        GuideActivity tapped = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // Jumps straight to the last page without swiping, so the tap lands on that page's image.
        tapped.viewPager.setCurrentItem(2);
        tapped.imageViews.get(2).performClick();
        assertTrue(tapped.isFinishing());
    }
}
