// Stand-in for the "colourimageview" tab of another module of the collection: shows the module's name.
package com.colorszy.garden.ui.fragment;

import com.zy.app.xzappcollection.base.BaseFragment;

public class ColourimageviewFragment extends BaseFragment {
    @Override
    protected String moduleName() {
        return "colourimageview";
    }
}
