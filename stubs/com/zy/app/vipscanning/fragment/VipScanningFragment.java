// Stand-in for the "vipscanning" tab of another module of the collection: shows the module's name.
package com.zy.app.vipscanning.fragment;

import com.zy.app.xzappcollection.base.BaseFragment;

public class VipScanningFragment extends BaseFragment {
    @Override
    protected String moduleName() {
        return "vipscanning";
    }
}
