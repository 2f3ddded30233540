/*
 * Closes the guide when the user swipes left on its last page: ACTION_DOWN stores the start point
 * in downX and downY, and ACTION_UP measures the movement against that point.
 */
package app.callback;

import android.view.MotionEvent;
import android.view.View;

import com.by.telrino.adhelper.activity.ZyGuideActivity;

/**
 * 引导页 ViewPager 滑动监听
 * 最后一个页面上向左滑动超过 25% 阈值且水平位移主导时触发 [onBackPressed]
 */
public final class GuideSwipeListener implements View.OnTouchListener {

    public final ZyGuideActivity activity;
    public float downX;
    public float downY;

    public GuideSwipeListener(ZyGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // 记录按下时的触摸坐标位置（分别为 X 轴和 Y 轴）
            downX = event.getX();
            downY = event.getY();
        } else if (action == MotionEvent.ACTION_UP) {
            // 记录松开时的触摸坐标位置（分别为 X 轴和 Y 轴）
            float upX = event.getX();
            float upY = event.getY();

            // 计算水平方向与垂直方向的位移量
            float deltaX = downX - upX;
            float deltaY = Math.abs(downY - upY);

            // Needs a leftward move of at least a quarter of the screen width, with vertical drift
            // under half of it. On a 1080-pixel-wide screen, moving from x 900 to 600 (300 ≥ 270)
            // with 100 pixels of vertical drift (< 150) closes the guide.
            if (activity.viewPager.getCurrentItem() == activity.splashResIds.length - 1) {
                // 当滑动到最后一页并且是水平位移大于竖直位移一定程度（left slide）才返回。
                if (deltaX > 0 && deltaX >= activity.getResources().getDisplayMetrics().widthPixels * 0.25f && deltaY < deltaX * 0.5f) {
                    activity.onBackPressed();
                }
            }

        }
        // false leaves the event unconsumed, so the ViewPager still scrolls as usual.
        return false;
    }
}
