// Stand-in for the "audio" tab of another module of the collection: shows the module's name.
package com.zy.app.audioprocess.ui;

import com.zy.app.xzappcollection.base.BaseFragment;

public class AudioFragment extends BaseFragment {
    @Override
    protected String moduleName() {
        return "audio";
    }
}
