/*
 * Drives ZyGuideActivity under Robolectric with three splash pages and checks each way the guide
 * can end: next then enter, a swipe or tap on the last page, and skip. Every test opens the
 * activity through open(), which registers a callback under the id carried in the intent and sets
 * the show-guide preference. Every test then checks the end through assertEnded(): the activity is
 * finishing, the callback received that same activity, and the preference is now false.
 */
package com.by.telrino.adhelper.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.by.telrino.adhelper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import lorveno.util.PrefsStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.telrino.appcollection.ui.activity.GuideActivityTest.swipeLeft;

@RunWith(RobolectricTestRunner.class)
public class ZyGuideActivityTest {
    /**
     * Holds the Context passed to the guide's callback; it stays null until a guide ends, which
     * the swipe test checks before its last swipe.
     */
    private final AtomicReference<Context> finished = new AtomicReference<>();

    private ZyGuideActivity open() {
        // The callback must be registered before the activity is built, because the intent only
        // carries its key "guide" under "callback_id".
        ZyGuideActivity.pendingCallbacks.put("guide", finished::set);
        // Setting the flag to true first means the later false reading can only come from the
        // guide writing it, since getBoolean there defaults to true.
        PrefsStore.SingletonHolder.DEFAULT_INSTANCE.putBoolean("sp_show_guide", true);
        // Three resource ids make three pages, indices 0 to 2, so the last page is item 2
        // throughout these tests.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZyGuideActivity.class)
                .putExtra("splash_res_ids", new int[]{R.drawable.splash_skip, R.drawable.splash_next, R.drawable.splash_enter})
                .putExtra("callback_id", "guide");
        return Robolectric.buildActivity(ZyGuideActivity.class, intent).setup().get();
    }

    private void assertEnded(ZyGuideActivity guide) {
        assertTrue(guide.isFinishing());
        assertSame(guide, finished.get());
        assertFalse(PrefsStore.SingletonHolder.DEFAULT_INSTANCE.getBoolean("sp_show_guide", true));
    }

    /** Next goes page by page; the last page shows only enter, which ends the guide with its callback. */
    @Test
    public void nextThenEnterEndsTheGuide() {
        ZyGuideActivity guide = open();
        ViewPager pager = guide.viewPager;
        assertEquals(View.INVISIBLE, guide.enterView.getVisibility());
        // Two clicks from page 0 reach page 2, where enter becomes visible and both next and skip
        // are hidden.
        guide.nextView.performClick();
        guide.nextView.performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, guide.enterView.getVisibility());
        assertEquals(View.INVISIBLE, guide.nextView.getVisibility());
        assertEquals(View.INVISIBLE, guide.skipView.getVisibility());
        // A third next click on the last page neither moves past item 2 nor ends the guide; only
        // enter ends it.
        guide.nextView.performClick();
        assertEquals(2, pager.getCurrentItem());
        assertFalse(guide.isFinishing());
        guide.enterView.performClick();
        assertEnded(guide);
    }

    /** A left swipe or a tap ends the guide only on the last page. */
    @Test
    public void swipeOrTapEndsTheGuideOnlyOnTheLastPage() {
        ZyGuideActivity guide = open();
        // A tap on the first page must not end the guide, as the checks after the two swipes
        // confirm.
        guide.viewPager.getChildAt(0).performClick();
        swipeLeft(guide);
        swipeLeft(guide);
        assertEquals(2, guide.viewPager.getCurrentItem());
        assertFalse(guide.isFinishing());
        assertNull(finished.get());
        // Only this swipe, made from the last page, ends the guide.
        swipeLeft(guide);
        assertEnded(guide);
        // A fresh activity tests the tap path by jumping straight to item 2; the callback must
        // fire again, now with this new instance.
        ZyGuideActivity tapped = open();
        tapped.viewPager.setCurrentItem(2);
        tapped.viewPager.getChildAt(2).performClick();
        assertEnded(tapped);
    }

    /** Skip ends the guide from any page. */
    @Test
    public void skipEndsTheGuide() {
        ZyGuideActivity guide = open();
        guide.skipView.performClick();
        assertEnded(guide);
    }
}
