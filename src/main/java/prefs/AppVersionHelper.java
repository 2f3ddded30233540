/*
 * Only a public static instance slot, null until something assigns it.
 */
package prefs;

/**
 * Shared helper of the settings page, created once.
 */
public final class AppVersionHelper {
    public static AppVersionHelper instance;
}
