/*
 * Chain of hit-test settings: each call follows parent links to the last instance. That instance's
 * point, and for hitTest its enabled flag, feed a SmartUtil load-more or refresh check on the
 * view. Fields of intermediate links never affect the result. A new instance starts with a null
 * point and enabled set.
 */
package app.touch;

import android.graphics.PointF;
import android.view.View;

import com.scwang.smart.refresh.layout.util.SmartUtil;

public final class ViewHitChain {

    public PointF point;
    public boolean enabled;
    public ViewHitChain parent;

    public ViewHitChain() {
        this.point = null;
        this.enabled = true;
    }

    /*
     * Delegates to the chained instance when one is set, otherwise checks the view itself
     */
    public boolean hitTest(View view) {
        ViewHitChain parent = this.parent;
        return parent != null
                ? parent.hitTest(view)
                : SmartUtil.canLoadMore(view, point, enabled);
    }

    public boolean hitTestPoint(View view) {
        ViewHitChain parent = this.parent;
        return parent != null
                ? parent.hitTestPoint(view)
                : SmartUtil.canRefresh(view, point);
    }
}
