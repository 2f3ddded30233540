// Stand-in for the "scanning" tab of another module of the collection: shows the module's name.
package com.zy.app.scanning.fragment;

import com.zy.app.xzappcollection.base.BaseFragment;

public class ScanningScanningFragment extends BaseFragment {
    @Override
    protected String moduleName() {
        return "scanning";
    }
}
