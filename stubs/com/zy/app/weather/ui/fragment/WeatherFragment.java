// Stand-in for the "weather" tab of another module of the collection: shows the module's name.
package com.zy.app.weather.ui.fragment;

import com.zy.app.xzappcollection.base.BaseFragment;

public class WeatherFragment extends BaseFragment {
    @Override
    protected String moduleName() {
        return "weather";
    }
}
