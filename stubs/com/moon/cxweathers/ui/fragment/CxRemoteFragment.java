// Stand-in for the "vipcxremote" tab of another module of the collection: shows the module's name.
package com.moon.cxweathers.ui.fragment;

import com.zy.app.xzappcollection.base.BaseFragment;

public class CxRemoteFragment extends BaseFragment {
    @Override
    protected String moduleName() {
        return "vipcxremote";
    }
}
