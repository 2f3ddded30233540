/*
 * Layout-change listener that keeps the navigation bar placeholder as tall as the bottom system
 * window inset. It reads the inset from the view it is attached to. It then either pushes the
 * value into the LiveData tagged on the content view or, when there is no such tag, sets the
 * placeholder's layout height itself.
 */
package lorveno.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.lifecycle.MutableLiveData;

/**
 * After each relayout, works out the navigation bar height from the window insets and publishes
 * it in the LiveData kept as a tag of the content view (its observer resizes the placeholder).
 * When the content view no longer carries the tag (setContentView replaced it), the placeholder
 * is resized directly.
 */
public final class NavigationBarLayoutListener implements View.OnLayoutChangeListener {
    public final Activity activity;

    public NavigationBarLayoutListener(Activity activity, View decorChild) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        WindowInsets insets = v.getRootWindowInsets();
        // Before the view is attached, the root insets are null and the height is taken as 0.
        int height = insets == null ? 0 : insets.getSystemWindowInsetBottom();
        View content = activity.findViewById(android.R.id.content);
        Object tag = content == null ? null : content.getTag(com.by.telrino.adhelper.R.id.navigation_height_live_data);
        if (tag instanceof MutableLiveData) {
            MutableLiveData<Integer> liveData = (MutableLiveData<Integer>) tag;
            Integer old = liveData.getValue();
            // The value is set only when it changes. For example, a move from 0 to 126 px
            // publishes once, and later layouts still at 126 publish nothing, so observers do not
            // rerun on every layout.
            if (old == null || old != height) {
                liveData.setValue(height);
            }
            return;
        }
        View navigationBar = activity.getWindow().getDecorView().findViewById(com.by.telrino.adhelper.R.id.navigation_bar_view);
        // Comparing first keeps a relayout from causing another setLayoutParams call, which would
        // request layout again and fire this listener once more.
        if (navigationBar != null && navigationBar.getLayoutParams() != null && navigationBar.getLayoutParams().height != height) {
            ViewGroup.LayoutParams lp = navigationBar.getLayoutParams();
            lp.height = height;
            navigationBar.setLayoutParams(lp);
        }
    }
}
