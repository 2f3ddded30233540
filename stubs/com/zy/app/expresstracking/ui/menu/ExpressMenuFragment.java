// Stand-in for the "vipexpress" tab of another module of the collection: shows the module's name.
package com.zy.app.expresstracking.ui.menu;

import com.zy.app.xzappcollection.base.BaseFragment;

public class ExpressMenuFragment extends BaseFragment {
    @Override
    protected String moduleName() {
        return "vipexpress";
    }
}
