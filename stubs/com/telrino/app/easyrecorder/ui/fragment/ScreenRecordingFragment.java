// Stand-in for the "screenrecording" tab of another module of the collection: shows the module's name.
package com.telrino.app.easyrecorder.ui.fragment;

import com.zy.app.xzappcollection.base.BaseFragment;

public class ScreenRecordingFragment extends BaseFragment {
    /** Set by MainActivity when this is the first tab. */
    public static boolean SHOW_GUIDE;

    @Override
    protected String moduleName() {
        return "screenrecording";
    }
}
