/*
 * Serves the main tabs' fragments to a ViewPager straight from the fragments list, so page order
 * and page count are exactly that list's order and size.
 */
package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * One page per main tab. Uses the legacy behaviour, so pages get setUserVisibleHint calls (the
 * settings page reacts to them).
 */
public final class MainPagerAdapter extends FragmentPagerAdapter {
    public ArrayList<Fragment> fragments = new ArrayList<>();

    @SuppressWarnings("deprecation")
    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside the fragments list throws IndexOutOfBoundsException, so the list must
        // be filled before the pager asks for pages.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
