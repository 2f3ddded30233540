/*
 * Wraps the "IReader_pref" SharedPreferences file behind a lazily created shared instance. Missing
 * strings read as empty and missing booleans as false, and every put commits at once.
 */
package app.wallpaper.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsManager {

    public SharedPreferences.Editor editor;
    public static PrefsManager instance;
    public SharedPreferences prefs;

    public static PrefsManager getInstance() {
        if(instance == null) {
            synchronized(PrefsManager.class) {
                if(instance == null) instance = new PrefsManager();
            }
        }
        return instance;
    }


    public PrefsManager() {
        // AppContextHolder.appContext must be non-null by the first call, or this line throws a
        // NullPointerException.
        this.prefs = AppContextHolder.appContext.getSharedPreferences("IReader_pref", Context.MODE_MULTI_PROCESS);
        this.editor = this.prefs.edit();
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public void putString(String key, String value) {
        // commit() writes to disk synchronously on the calling thread before returning.
        editor.putString(key, value).commit();
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value).commit();
    }



}
