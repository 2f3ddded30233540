package com.telrino.appcollection.ui.activity;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
    private static void swipeLeft(GuideActivity guide) {
        long now = SystemClock.uptimeMillis();
        guide.viewPager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 900, 500, 0));
        guide.viewPager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 520, 0));
    }

    /** The app's image guide: three pages; a tap or a left swipe leaves it only on the last page. */
    @Test
    public void tapOrSwipeLeavesTheGuideOnTheLastPage() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertEquals(3, guide.viewPager.getAdapter().getCount());
        guide.imageViews.get(0).performClick();
        swipeLeft(guide);
        assertFalse(guide.isFinishing());
        guide.viewPager.setCurrentItem(2);
        assertEquals(2, guide.pageIndex);
        guide.imageViews.get(2).performClick();
        assertTrue(guide.isFinishing());
        GuideActivity swiped = Robolectric.buildActivity(GuideActivity.class).setup().get();
        swiped.viewPager.setCurrentItem(2);
        swipeLeft(swiped);
        assertTrue(swiped.isFinishing());
    }
}
