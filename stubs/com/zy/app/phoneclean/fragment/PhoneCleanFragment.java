// Stand-in for the "phoneclean" tab of another module of the collection: shows the module's name.
package com.zy.app.phoneclean.fragment;

import com.zy.app.xzappcollection.base.BaseFragment;

public class PhoneCleanFragment extends BaseFragment {
    @Override
    protected String moduleName() {
        return "phoneclean";
    }
}
