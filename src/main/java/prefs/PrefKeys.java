package prefs;

/**
 * Keys of prefs.PrefsManager.
 */
public final class PrefKeys {
    /**
     * The app lock password.
     */
    public static final String PASSWORD_KEY = "PWD";
}
