/*
 * Holds a static application Context, copied from App.instance when the class first loads.
 */
package app.wallpaper.util;

import android.content.Context;

import com.telrino.publiclibrary.application.App;

public final class AppContextHolder {

    public static Context appContext;

    static {
        appContext = App.instance;
    }
}
