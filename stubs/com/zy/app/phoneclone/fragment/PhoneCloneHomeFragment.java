// Stand-in for the "phoneclone" tab of another module of the collection: shows the module's name.
package com.zy.app.phoneclone.fragment;

import com.zy.app.xzappcollection.base.BaseFragment;

public class PhoneCloneHomeFragment extends BaseFragment {
    @Override
    protected String moduleName() {
        return "phoneclone";
    }
}
