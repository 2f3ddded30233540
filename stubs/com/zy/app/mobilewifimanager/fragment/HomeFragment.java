// Stand-in for the "wifihome" tab of another module of the collection: shows the module's name.
package com.zy.app.mobilewifimanager.fragment;

import com.zy.app.xzappcollection.base.BaseFragment;

public class HomeFragment extends BaseFragment {
    @Override
    protected String moduleName() {
        return "wifihome";
    }
}
