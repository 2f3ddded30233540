/*
 * Clicks act only on the last page, judged by comparing pageIndex with imageViews.size() - 1; for
 * example, with four images only index 3 leaves. GuidePageListener keeps pageIndex current.
 */
package listener;

import android.view.View;

import com.telrino.appcollection.ui.activity.GuideActivity;

/**
 * A tap on the last guide page leaves the guide.
 */
public final class GuideClickListener implements View.OnClickListener {
    public final GuideActivity activity;

    public GuideClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.pageIndex == activity.imageViews.size() - 1) {
            activity.onBackPressed();
        }
    }
}
