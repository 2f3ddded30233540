/*
 * A single static slot for the AppCallback. It stays null until something assigns it.
 */
package hooks;

import com.telrino.appcollection.app.AppCallback;

/**
 * Process-wide hooks installed by the Application at start.
 */
public final class AppHooks {
    public static AppCallback appCallback;
}
