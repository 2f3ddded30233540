// Stand-in for the setup entry of the "cxweatherforecast" module of the collection: each call only sets its flag.
package com.zy.app.weatherforecast.init;

public final class WeatherForecastInit {
    public static boolean inited;
    public static boolean cleared;

    private static final WeatherForecastInit INSTANCE = new WeatherForecastInit();

    public static WeatherForecastInit getInstance() {
        return INSTANCE;
    }

    private WeatherForecastInit() {
    }

    public void initData() {
        inited = true;
    }

    public void cleanAll() {
        cleared = true;
    }
}
