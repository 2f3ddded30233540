/*
 * Handles the guide screen's navigation buttons: kind 0 behaves like the back key, and other kinds
 * advance the pager by one page.
 */
package app.callback;

import android.view.View;

import com.by.telrino.adhelper.activity.ZyGuideActivity;

public final class GuideNavClickListener implements View.OnClickListener {

    /** 分发种类。 */
    public final int kind;

    /** 所属 activity 字段。 */
    public final ZyGuideActivity activity;

    public GuideNavClickListener(ZyGuideActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                ZyGuideActivity guide = this.activity;
                guide.onBackPressed();
                break;
            }
            default: {
                ZyGuideActivity guide = this.activity;
                int current = guide.viewPager.getCurrentItem();
                // Stops at the last index, splashResIds.length - 1; with three splash images, item
                // 1 moves to 2 while item 2 stays put.
                if (current < guide.splashResIds.length - 1) {
                    guide.viewPager.setCurrentItem(current + 1);
                }
                break;
            }
        }
    }
}
