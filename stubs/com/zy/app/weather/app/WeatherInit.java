// Stand-in for the setup entry of the "weather" module of the collection: each call only sets its flag.
package com.zy.app.weather.app;

public final class WeatherInit {
    public static boolean inited;
    public static boolean delayInited;
    public static boolean cleared;

    private WeatherInit() {
    }

    public static void init() {
        inited = true;
    }

    public static void delayInit() {
        delayInited = true;
    }

    public static void clearAll() {
        cleared = true;
    }
}
