// Stand-in for the "vipset" tab of another module of the collection: shows the module's name.
package com.zy.app.vipsetting.fragment;

import com.zy.app.xzappcollection.base.BaseFragment;

public class VipSettingFragment extends BaseFragment {
    @Override
    protected String moduleName() {
        return "vipset";
    }
}
