// Stand-in for the "schedule" tab of another module of the collection: shows the module's name.
package com.telrino.temporalplanning.ui.fragment;

import com.zy.app.xzappcollection.base.BaseFragment;

public class ScheduleFragment extends BaseFragment {
    @Override
    protected String moduleName() {
        return "schedule";
    }
}
