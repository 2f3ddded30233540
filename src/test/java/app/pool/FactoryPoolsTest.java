/*
 * Checks FactoryPools.create with room for one object. acquire builds a new Thing whenever the
 * pool is empty. release keeps an object only while there is room and flags its State as released,
 * and the next acquire hands that object back with the flag cleared.
 */
package app.pool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FactoryPoolsTest {

    static class Thing implements FactoryPools.Poolable {
        /**
         * One State per object, which the pool marks when the object is released and clears when
         * it is handed out again.
         */
        final ReleaseChecker.State state = new ReleaseChecker.State();

        @Override
        public ReleaseChecker.State getState() {
            return state;
        }
    }

    @Test
    public void poolReusesReleasedObjectsAndMarksTheirState() {
        FactoryPools.FactoryPool<Thing> pool = FactoryPools.create(1, Thing::new);
        Thing first = pool.acquire();
        Thing second = pool.acquire();
        assertNotSame(first, second);

        assertTrue(pool.release(first));
        assertTrue(first.state.released);
        // The pool's single slot is already taken by first, so second is turned away.
        assertFalse(pool.release(second));

        assertSame(first, pool.acquire());
        assertFalse(first.state.released);
    }
}
