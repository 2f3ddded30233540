package ad.core;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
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

    /** Job 1: callbacks that come while the init runs wait, in order, on the main thread, at most 1500 ms. */
    @Test
    public void preDelayInitQueuesCallbacksUntilTheTimeout() throws Exception {
        final List<String> ran = Collections.synchronizedList(new ArrayList<String>());
        AdHelper.preDelayInit(() -> ran.add("first"));
        AdHelper.preDelayInit(() -> ran.add("second"));
        Thread other = new Thread(() -> AdHelper.preDelayInit(
                () -> ran.add(Looper.myLooper() == Looper.getMainLooper() ? "third on main" : "third elsewhere")));
        other.start();
        other.join();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertEquals(Collections.emptyList(), ran);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(Arrays.asList("first", "second", "third on main"), ran);

        AdHelper.preDelayInit(() -> ran.add("after"));
        assertEquals("after", ran.get(3));
    }
}
