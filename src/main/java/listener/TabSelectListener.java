/*
 * Tab listener for the main screen. The position of each newly selected tab indexes the activity's
 * fragment list, and the fragment found there is stored as PageState.currentFragment.
 */
package listener;

import com.google.android.material.tabs.TabLayout;
import com.telrino.appcollection.ui.activity.MainActivity;

import state.PageState;

/**
 * Records the page of the selected tab in PageState.
 */
public final class TabSelectListener implements TabLayout.OnTabSelectedListener {
    public final MainActivity activity;

    public TabSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        // A position outside the list, such as the -1 of a tab not in a layout, leaves the current
        // fragment unchanged. Reselecting a tab never updates it.
        if (position >= 0 && position < activity.fragments.size()) {
            PageState.currentFragment = activity.fragments.get(position);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
