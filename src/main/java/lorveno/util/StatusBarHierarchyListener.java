/*
 * Hierarchy listener that, whenever a child is added to the decor, brings the status bar
 * placeholder found under it to the front.
 */
package lorveno.util;

import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps the status bar placeholder above views added to the decor later.
 */
public final class StatusBarHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    @Override
    public void onChildViewAdded(View parent, View child) {
        View statusBar = parent.findViewById(com.by.telrino.adhelper.R.id.status_bar_view);
        // Nothing moves when the placeholder is absent or is the child that was just added.
        if (statusBar != null && statusBar != child) {
            statusBar.bringToFront();
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
    }
}
