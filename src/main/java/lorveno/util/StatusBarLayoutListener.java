/*
 * Layout-change listener that enforces two layout facts again after every relayout: the content
 * view has no top padding, and the status bar placeholder is exactly as tall as the platform
 * status bar height.
 */
package lorveno.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * After each relayout of the decor's first child: content keeps no top padding (it draws under
 * the status bar) and the status bar placeholder keeps the status bar height.
 */
public final class StatusBarLayoutListener implements View.OnLayoutChangeListener {
    public final Activity activity;

    public StatusBarLayoutListener(Activity activity, View decorChild) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        View content = activity.findViewById(android.R.id.content);
        if (content != null && content.getPaddingTop() != 0) {
            // Left and right padding are also reset to 0; only the bottom padding is kept.
            content.setPadding(0, 0, 0, content.getPaddingBottom());
        }
        View statusBar = activity.getWindow().getDecorView().findViewById(com.by.telrino.adhelper.R.id.status_bar_view);
        int height = CoreUtil.ScreenUtil.getStatusBarHeight();
        // Each check compares before writing, because setPadding and setLayoutParams request
        // another layout that would fire this listener again.
        if (statusBar != null && statusBar.getLayoutParams() != null && statusBar.getLayoutParams().height != height) {
            ViewGroup.LayoutParams lp = statusBar.getLayoutParams();
            lp.height = height;
            statusBar.setLayoutParams(lp);
        }
    }
}
