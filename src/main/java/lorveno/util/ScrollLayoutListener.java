/*
 * One-shot global-layout listener that caps a scroll container's height at half the display
 * height, once its first layout has measured it.
 */
package lorveno.util;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Keeps the agreement dialog's scrolling text at most half the screen tall, so the buttons below it
 * stay on screen. Runs once, after the first layout.
 */
public final class ScrollLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Activity activity;
    public final ViewGroup scrollView;

    public ScrollLayoutListener(Activity activity, ViewGroup scrollView) {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so the layout triggered by setLayoutParams below does not call back into
        // it.
        scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // For example, a display 2400 px tall gives a max of 1200: a measured height of 1500 is
        // cut to 1200, while 900 is left alone.
        int max = activity.getResources().getDisplayMetrics().heightPixels / 2;
        if (scrollView.getHeight() > max) {
            ViewGroup.LayoutParams lp = scrollView.getLayoutParams();
            lp.height = max;
            scrollView.setLayoutParams(lp);
        }
    }
}
