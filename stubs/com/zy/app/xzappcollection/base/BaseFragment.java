// Stand-in for the collection's shared tab fragment base (module xzappcollection): the resume flag
// MainActivity shares with the tabs, and, for the stand-in tabs, a plain TextView with the module's name.
package com.zy.app.xzappcollection.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.concurrent.atomic.AtomicBoolean;

public class BaseFragment extends Fragment {
    /** Set when the app went to the background; the next resume refreshes the current tab. */
    public static final AtomicBoolean pendingResume = new AtomicBoolean(false);

    public int resumeRefreshCount;

    public static void onAppDestroy() {
    }

    public void refreshOnResume() {
        resumeRefreshCount++;
    }

    /** The name the stand-in tab shows. */
    protected String moduleName() {
        return getClass().getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(inflater.getContext());
        text.setGravity(Gravity.CENTER);
        text.setText(moduleName());
        return text;
    }
}
