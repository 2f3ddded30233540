/*
 * Checks AdHelper.preDelayInit from a fresh AdTestSupport.reset(true, 0): three callbacks are
 * handed in while the init runs, one of them from another thread, then the main looper is idled so
 * they run, and a fourth, handed in afterwards, must run at once.
 */
package ad.core;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ad.AdTestSupport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {
    @Before
    public void setUp() {
        AdTestSupport.reset(true, 0);
    }

    /**
     * Callbacks that come while the init runs wait, in order, on the main thread, until the init is
     * done; Umeng's first OAID tells it so, before the 1500 ms timeout.
     */
    @Test
    public void preDelayInitQueuesCallbacksUntilTheInitIsDone() throws Exception {
        // Records the run order, and is synchronized because one callback is handed in from a
        // second thread.
        final List<String> ran = Collections.synchronizedList(new ArrayList<String>());
        AdHelper.preDelayInit(() -> ran.add("first"));
        AdHelper.preDelayInit(() -> ran.add("second"));
        Thread other = new Thread(() -> AdHelper.preDelayInit(
                () -> ran.add(Looper.myLooper() == Looper.getMainLooper() ? "third on main" : "third elsewhere")));
        other.start();
        other.join();
        // Running the main looper's queued work is what lets the init finish and the waiting
        // callbacks run, in the order they were handed in.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("first", "second", "third on main"), ran);

        // With the init done, the callback runs inside this call, so it is already the fourth
        // entry without idling the looper again.
        AdHelper.preDelayInit(() -> ran.add("after"));
        assertEquals("after", ran.get(3));
    }
}
