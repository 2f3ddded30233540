/*
 * Implements the global-layout callback as a no-op, so attaching or removing an instance changes
 * no layout behaviour.
 */
package lorveno.util;

import android.view.ViewTreeObserver;

/**
 * The global-layout listener that AdHelperRunnable detaches from a watched view (its kinds other
 * than 0); nothing in the app attaches one.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    @Override
    public void onGlobalLayout() {
    }
}
