/*
 * Records where the touch went down. On lift it checks three things: the pager is on the last
 * page, the leftward move is far enough, and the move is flat enough. Always returning false
 * leaves each event unconsumed.
 */
package listener;

import android.view.MotionEvent;
import android.view.View;

import com.telrino.appcollection.ui.activity.GuideActivity;

/**
 * On the last guide page, a mostly horizontal left swipe of a quarter of the screen leaves the
 * guide. The pager still gets every event.
 */
public final class GuideTouchListener implements View.OnTouchListener {
    public final GuideActivity activity;
    public float downX;
    public float downY;

    public GuideTouchListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Positive deltaX means the finger moved left; deltaY is the vertical distance either
            // way.
            float deltaX = downX - event.getX();
            float deltaY = Math.abs(downY - event.getY());
            // Uses the pager's current item rather than pageIndex. Example: on a 1080px-wide
            // screen the swipe must cover at least 270px, and at deltaX 300 the vertical drift
            // must stay under 150px.
            if (activity.viewPager.getCurrentItem() == activity.imageViews.size() - 1
                    && deltaX >= activity.getResources().getDisplayMetrics().widthPixels * 0.25f
                    && deltaY < deltaX * 0.5f) {
                activity.onBackPressed();
            }
        }
        return false;
    }
}
