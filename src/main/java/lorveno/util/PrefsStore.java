/*
 * Wraps one named SharedPreferences file and writes every change with commit. SingletonHolder
 * builds two shared stores, zy_default and zy_ad. Creating zy_default copies every readable entry
 * of zy_ad into it once, and the SP_MIRROR flag in zy_ad records that the copy is done. Reads give
 * an empty string or the caller's default for missing keys.
 */
package lorveno.util;

import android.content.Context;
import android.content.SharedPreferences;

import ad.core.AdHelper;

import java.util.Map;
import java.util.Set;

/**
 * <p>
 * Module註解: SharedPreferences相关操作类
 * </p>
 *
 */
public final class PrefsStore {
    /**
     * Static, so each construction assigns it again from AdHelper.
     */
    public static Context appContext;
    public SharedPreferences prefs;
    /**
     * One editor is reused for every write, and each helper commits right after its change.
     */
    public SharedPreferences.Editor editor;

    public PrefsStore(String prefsName) {
        this.appContext = AdHelper.getAppContext();
        this.prefs = this.appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        this.editor = this.prefs.edit();

        // Values are copied according to their runtime type, and entries of any other type are
        // skipped. Keys already in zy_default are overwritten, and each key is committed on its
        // own.
        if ("zy_default".equals(prefsName)) {
            // 从旧的SP中同步过来
            SharedPreferences oldPrefs = this.appContext.getSharedPreferences("zy_ad", Context.MODE_PRIVATE);
            if (oldPrefs.getBoolean("SP_MIRROR", true)) {
                Map<String, ?> oldPrefsMap = oldPrefs.getAll();
                if (oldPrefsMap != null && oldPrefsMap.size() > 0) {
                    for (Map.Entry<String, ?> item : oldPrefsMap.entrySet()) {
                        String key = item.getKey();
                        Object value = item.getValue();
                        if (value instanceof String) {
                            this.putString(key, (String) value);
                        } else if (value instanceof Integer) {
                            this.editor.putInt(key, (Integer) value);
                            this.editor.commit();
                        } else if (value instanceof Long) {
                            this.putLong(key, (Long) value);
                        } else if (value instanceof Float) {
                            this.editor.putFloat(key, (Float) value);
                            this.editor.commit();
                        } else if (value instanceof Boolean) {
                            this.putBoolean(key, (Boolean) value);
                        } else if (value instanceof Set) {
                            this.editor.putStringSet(key, (Set) value);
                            this.editor.commit();
                        }
                    }
                }

                // SP_MIRROR is set false even when zy_ad was empty, so later constructions skip
                // the copy.
                SharedPreferences.Editor oldEditor = oldPrefs.edit();
                oldEditor.putBoolean("SP_MIRROR", false);
                oldEditor.commit();
            }
        }
    }

    /**
     * Returns the zy_default store.
     */
    public static PrefsStore getInstance() {
        return SingletonHolder.DEFAULT_INSTANCE;
    }

    /**
     * A missing key reads as "", so callers can use contains or concatenation on the result
     * without a null check.
     */
    public final String getString(String key) {
        return this.prefs.getString(key, "");
    }

    public final boolean getBoolean(String key, boolean defValue) {
        return this.prefs.getBoolean(key, defValue);
    }

    public final void putLong(String key, long value) {
        this.editor.putLong(key, value);
        this.editor.commit();
    }

    public final void putString(String key, String value) {
        this.editor.putString(key, value);
        this.editor.commit();
    }

    public final void putBoolean(String key, boolean value) {
        this.editor.putBoolean(key, value);
        this.editor.commit();
    }

    public final void remove(String key) {
        this.editor.remove(key);
        this.editor.commit();
    }


    /**
     * Both fields are created together when the holder is first used, DEFAULT_INSTANCE first, so
     * the copy from zy_ad finishes before AD_INSTANCE exists.
     */
    public static final class SingletonHolder {
        public static final PrefsStore DEFAULT_INSTANCE = new PrefsStore("zy_default");
        public static final PrefsStore AD_INSTANCE = new PrefsStore("zy_ad");
    }

}
