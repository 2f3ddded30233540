// Stand-in for the "beautycamera" tab of another module of the collection: shows the module's name.
package com.telrino.beautycamera.ui.fragment;

import com.zy.app.xzappcollection.base.BaseFragment;

public class BeautyCameraFragment extends BaseFragment {
    @Override
    protected String moduleName() {
        return "beautycamera";
    }
}
