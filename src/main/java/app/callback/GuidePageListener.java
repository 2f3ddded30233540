/*
 * Swaps the guide's buttons as pages change: the final page shows only the enter view, and every
 * other page shows skip and next.
 */
package app.callback;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.by.telrino.adhelper.activity.ZyGuideActivity;

public final class GuidePageListener extends ViewPager.SimpleOnPageChangeListener {

    /** 所属 activity 字段。 */
    public final ZyGuideActivity activity;

    public GuidePageListener(ZyGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        ZyGuideActivity guide = this.activity;
        // INVISIBLE rather than GONE keeps the hidden views' layout space, so the button row does
        // not shift between pages.
        if (position == guide.splashResIds.length - 1) {
            guide.enterView.setVisibility(View.VISIBLE);
            guide.skipView.setVisibility(View.INVISIBLE);
            guide.nextView.setVisibility(View.INVISIBLE);
        } else {
            guide.skipView.setVisibility(View.VISIBLE);
            guide.nextView.setVisibility(View.VISIBLE);
            guide.enterView.setVisibility(View.INVISIBLE);
        }
    }
}
