// Stand-in for androidx.viewbinding's ViewBinding (its runtime is not served): the interface every binding implements.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
