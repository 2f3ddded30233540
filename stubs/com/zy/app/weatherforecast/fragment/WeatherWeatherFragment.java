// Stand-in for the "cxweatherforecast" tab of another module of the collection: shows the module's name.
package com.zy.app.weatherforecast.fragment;

import com.zy.app.xzappcollection.base.BaseFragment;

public class WeatherWeatherFragment extends BaseFragment {
    @Override
    protected String moduleName() {
        return "cxweatherforecast";
    }
}
