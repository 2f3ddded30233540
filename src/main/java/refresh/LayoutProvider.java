/*
 * Single-method interface that hands a ViewGroup to the header callbacks that take it.
 */
package refresh;

import android.view.ViewGroup;

public interface LayoutProvider {
    ViewGroup getLayout();
}
