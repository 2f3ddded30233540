/*
 * onPageSelected writes each new position straight into the activity's pageIndex, which
 * GuideClickListener compares with the last index. Scroll offsets and scroll-state changes are
 * ignored.
 */
package listener;

import androidx.viewpager.widget.ViewPager;

import com.telrino.appcollection.ui.activity.GuideActivity;

/**
 * Keeps GuideActivity.pageIndex on the page shown.
 */
public final class GuidePageListener implements ViewPager.OnPageChangeListener {
    public final GuideActivity activity;

    public GuidePageListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.pageIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
