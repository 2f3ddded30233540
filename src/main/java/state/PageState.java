/*
 * Static page state; baseTabHeight is computed once at class load from the system density and
 * truncated, e.g. density 1.5 gives 72 px.
 */
package state;

import android.content.res.Resources;

import androidx.fragment.app.Fragment;

/**
 * State of the main screen: the page on show and the base tab bar height in px (48 dp; the bar
 * is 5/4 of it).
 */
public final class PageState {
    public static Fragment currentFragment;
    public static int baseTabHeight = (int) (48 * Resources.getSystem().getDisplayMetrics().density);
}
