/*
 * Makes an activity draw edge to edge. It adds two transparent placeholder views to the decor
 * view: one at the top with the status bar height and one at the bottom whose height is kept in a
 * LiveData. It also attaches layout and hierarchy listeners to the decor view. Content padding is
 * cleared at the top and bottom, drawing into the display cutout is allowed on API 28+, and the
 * decor view's system UI flags are extended. On API 30+ both system bars are hidden through
 * WindowInsetsController.
 */
package lorveno.util;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.callback.WallpaperActionHandler;

public final class WindowInsetsHelper {

    public static void setupImmersiveWindow(Activity activity) {
        // The listeners are attached to the decor view's first child, and the setup is skipped
        // when it has none.
        final ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView();
        View childAt = viewGroup.getChildAt(0);
        if (childAt != null) {
            childAt.addOnLayoutChangeListener(new StatusBarLayoutListener(activity, childAt));
            View contentView = activity.findViewById(android.R.id.content);
            if (contentView != null) {
                // Clears the top padding and keeps the bottom.
                contentView.setPadding(0, 0, 0, contentView.getPaddingBottom());
                // Placeholder view covering the status bar area
                final View statusBar = new View(activity.getWindow().getContext());
                statusBar.setId(com.by.telrino.adhelper.R.id.status_bar_view);
                // Reads the framework's status_bar_height dimension; if it is not found, the
                // placeholder gets zero height.
                int identifier = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
                int dimensionPixelSize = identifier > 0 ? activity.getResources().getDimensionPixelSize(identifier) : 0;
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, dimensionPixelSize);
                layoutParams.gravity = Gravity.TOP;
                statusBar.setLayoutParams(layoutParams);
                viewGroup.addView(statusBar);
                viewGroup.setOnHierarchyChangeListener(new StatusBarHierarchyListener());
                View statusBarView = activity.getWindow().getDecorView().findViewById(com.by.telrino.adhelper.R.id.status_bar_view);
                if (statusBarView != null) {
                    // Color 0 makes the placeholder fully transparent.
                    statusBarView.setBackgroundColor(0);
                }
            }
        }
        final ViewGroup viewGroup2 = (ViewGroup) activity.getWindow().getDecorView();
        View childAt2 = viewGroup2.getChildAt(0);
        if (childAt2 != null) {
            childAt2.addOnLayoutChangeListener(new NavigationBarLayoutListener(activity, childAt2));
            final View contentView2 = activity.findViewById(android.R.id.content);
            // Clears the bottom padding and keeps the top.
            contentView2.setPadding(0, contentView2.getPaddingTop(), 0, 0);
            View contentView3 = activity.findViewById(android.R.id.content);
            // The LiveData is kept as a tag on the content view so that later calls reuse it; it
            // is created only when it is absent.
            MutableLiveData<Integer> navigationHeight = (MutableLiveData<Integer>) contentView3.getTag(com.by.telrino.adhelper.R.id.navigation_height_live_data);
            if (navigationHeight == null) {
                navigationHeight = new MutableLiveData<>();
                contentView3.setTag(com.by.telrino.adhelper.R.id.navigation_height_live_data, navigationHeight);
            }
            // setValue must run on the main thread, and it starts the bottom placeholder at height
            // 0.
            navigationHeight.setValue(0);
            // Placeholder view covering the navigation bar area
            final View navigationBar = new View(activity.getWindow().getContext());
            navigationBar.setId(com.by.telrino.adhelper.R.id.navigation_bar_view);
            Object value = navigationHeight.getValue();
            // An unset value (null) counts as absent and gives a zero-height navigation
            // placeholder.
            Object notSet = null;
            if (value == notSet) {
                value = null;
            }
            // With the value 0 set above, the height is 0; a null value also gives 0.
            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, value == null ? 0 : ((Integer) (navigationHeight.getValue() != notSet ? navigationHeight.getValue() : null)).intValue());
            layoutParams2.gravity = Gravity.BOTTOM;
            navigationBar.setLayoutParams(layoutParams2);
            viewGroup2.addView(navigationBar);
            if (activity instanceof FragmentActivity) {
                // Only a FragmentActivity is a LifecycleOwner, so only then are height changes
                // passed to the handler, and only while the activity is active.
                navigationHeight.observe((FragmentActivity) activity, new WallpaperActionHandler(navigationBar, navigationHeight));
            }
            viewGroup2.setOnHierarchyChangeListener(new NavigationBarHierarchyListener(navigationBar, navigationHeight));
            View navigationBarView = activity.getWindow().getDecorView().findViewById(com.by.telrino.adhelper.R.id.navigation_bar_view);
            if (navigationBarView != null) {
                navigationBarView.setBackgroundColor(0);
            }
        }
        // The layoutInDisplayCutoutMode field exists from API 28.
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                attributes.layoutInDisplayCutoutMode = 1;
                activity.getWindow().setAttributes(attributes);
            } catch (Exception unused) {
            }
        }
        View decorView = activity.getWindow().getDecorView();
        int systemUiVisibility = decorView.getSystemUiVisibility() | 256 | 4096;
        int sdkInt = Build.VERSION.SDK_INT;
        // The flags are ORed onto the current value, so flags already set remain.
        decorView.setSystemUiVisibility(systemUiVisibility | 512 | 6);
        if (sdkInt >= 30) {
            WindowInsetsController windowInsetsController = activity.findViewById(android.R.id.content).getWindowInsetsController();
            // getWindowInsetsController returns null when the view is not attached to a window,
            // and then this step is skipped.
            if (windowInsetsController != null) {
                windowInsetsController.hide(WindowInsets.Type.statusBars());
                windowInsetsController.hide(WindowInsets.Type.navigationBars());
                windowInsetsController.setSystemBarsBehavior(2);
            }
        }
    }
}
