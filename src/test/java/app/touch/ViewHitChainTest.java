/*
 * Exercises ViewHitChain's two checks on four subjects: a view that cannot scroll, a view that can
 * only scroll up, a chain whose parent is disabled, and a touch point inside or outside a group's
 * child.
 */
package app.touch;

import android.graphics.PointF;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ViewHitChainTest {

    @Test
    public void checksTheViewOrDefersToTheChainedInstance() {
        View still = new View(RuntimeEnvironment.getApplication());
        View scrolledDown = new View(RuntimeEnvironment.getApplication()) {
            @Override
            public boolean canScrollVertically(int direction) {
                // Scrolls only upward (negative direction), as a list moved away from its top
                // would.
                return direction < 0;
            }
        };
        ViewHitChain root = new ViewHitChain();
        ViewHitChain child = new ViewHitChain();
        assertTrue(child.hitTest(still));
        assertTrue(child.hitTestPoint(still));
        // A view that can still scroll up fails hitTestPoint, while one that cannot passes it.
        assertFalse(child.hitTestPoint(scrolledDown));

        root.enabled = false;
        child.parent = root;
        // With a disabled parent in the chain the answers flip: the still view fails and the
        // scrolled one passes.
        assertFalse(child.hitTest(still));
        assertTrue(child.hitTest(scrolledDown));

        // A touch point is checked against the group's children.
        FrameLayout group = new FrameLayout(RuntimeEnvironment.getApplication());
        group.addView(scrolledDown, new FrameLayout.LayoutParams(100, 100));
        group.layout(0, 0, 100, 100);
        scrolledDown.layout(0, 0, 100, 100);
        ViewHitChain touched = new ViewHitChain();
        touched.point = new PointF(50, 50);
        // The point (50, 50) lies on the scrollable child, so the check fails; (150, 150) misses
        // every child and passes.
        assertFalse(touched.hitTestPoint(group));
        touched.point = new PointF(150, 150);
        assertTrue(touched.hitTestPoint(group));
    }
}
