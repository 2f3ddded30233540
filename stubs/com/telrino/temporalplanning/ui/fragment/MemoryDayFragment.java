// Stand-in for the "memoryday" tab of another module of the collection: shows the module's name.
package com.telrino.temporalplanning.ui.fragment;

import com.zy.app.xzappcollection.base.BaseFragment;

public class MemoryDayFragment extends BaseFragment {
    @Override
    protected String moduleName() {
        return "memoryday";
    }
}
