/*
 * Hierarchy listener for the decor view. It runs the status bar reordering itself and then does
 * the same for the navigation bar placeholder, so both stay drawn over later children. The
 * placeholder height is taken from the LiveData passed in.
 */
package lorveno.util;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;

/**
 * Keeps both bar placeholders above views added to the decor later (this listener replaces the
 * status bar one on the same decor), and re-applies the navigation bar height.
 */
public final class NavigationBarHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public final View navigationBar;
    public final MutableLiveData<Integer> height;

    public NavigationBarHierarchyListener(View navigationBar, MutableLiveData<Integer> height) {
        this.navigationBar = navigationBar;
        this.height = height;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        // When the child being added is the navigation placeholder itself, nothing is reordered or
        // resized.
        if (child == navigationBar) {
            return;
        }
        // A fresh StatusBarHierarchyListener brings the status bar forward first. The navigation
        // bar, brought forward next, therefore ends up on top.
        new StatusBarHierarchyListener().onChildViewAdded(parent, child);
        navigationBar.bringToFront();
        Integer value = height.getValue();
        ViewGroup.LayoutParams lp = navigationBar.getLayoutParams();
        // setLayoutParams is called only when a stored height exists and differs, so a null or
        // unchanged value triggers no extra layout pass.
        if (value != null && lp != null && lp.height != value) {
            lp.height = value;
            navigationBar.setLayoutParams(lp);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
    }
}
