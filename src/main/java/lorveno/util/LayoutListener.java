package lorveno.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Global-layout half of a view-visibility watch: after each layout it tells the callback when the
 * view turns visible on screen or stops being so. AdHelperRunnable detaches it.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final CoreUtil.VisibilityUtil.VisibilityCallback callback;
    public Boolean lastVisible;

    public LayoutListener(View view, CoreUtil.VisibilityUtil.VisibilityCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onGlobalLayout() {
        boolean visible = view.isShown() && view.getGlobalVisibleRect(new Rect());
        if (lastVisible == null || lastVisible != visible) {
            lastVisible = visible;
            callback.onVisibilityChanged(view, visible);
        }
    }
}
