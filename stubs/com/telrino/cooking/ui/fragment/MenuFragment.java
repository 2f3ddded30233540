// Stand-in for the "menu" tab of another module of the collection: shows the module's name.
package com.telrino.cooking.ui.fragment;

import com.zy.app.xzappcollection.base.BaseFragment;

public class MenuFragment extends BaseFragment {
    @Override
    protected String moduleName() {
        return "menu";
    }
}
