// Stand-in for the "vipremote" tab of another module of the collection: shows the module's name.
package com.moon.weathers.ui.fragment;

import com.zy.app.xzappcollection.base.BaseFragment;

public class RemoteFragment extends BaseFragment {
    @Override
    protected String moduleName() {
        return "vipremote";
    }
}
