/*
 * Static mutable fields with no logic; they stay null or 0 until assigned.
 */
package screen;

import android.content.Context;

/**
 * Screen facts the application records at start: its context, the screen width in pixels and the
 * launcher icon size in pixels.
 */
public final class ScreenInfo {
    public static Context context;
    public static int screenWidth;
    public static int iconSize;
}
