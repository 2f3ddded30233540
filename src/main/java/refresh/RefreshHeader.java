/*
 * Declares the contract for a pull-to-refresh header. It exposes its view and spinner style and
 * receives initialization, pulling, moving, release and state-change callbacks carrying offsets,
 * percentages and header heights. onFinish takes a success flag and returns an int, and colors are
 * passed as varargs.
 */
package refresh;

import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import listener.BaseInterface;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public interface RefreshHeader extends BaseInterface {

    SpinnerStyle getSpinnerStyle();

    View getView();

    /**
     * Despite its name, the first parameter is a RefreshKernel, not a state value.
     */
    void onStateChanged(com.scwang.smart.refresh.layout.api.RefreshKernel oldState, int flags, int headerHeight);
    void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int extendHeight);

    void onInitialized(LayoutProvider layoutProvider, int flags, int headerHeight);

    void onPulling(float percent, int offset, int headerHeight);

    void onReleased(LayoutProvider layoutProvider, int flags, int headerHeight);

    int onFinish(LayoutProvider layoutProvider, boolean success);

    boolean isSupportHorizontalDrag();

    void setPrimaryColors(int... colors);
}
