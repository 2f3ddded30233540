package video;

import android.content.Context;

/**
 * Start of the CSJ short-video content ("jrtt-video"); the content SDK is not part of this app,
 * so it records that the start was asked for.
 */
public final class VideoInitializer {
    public static boolean initialized;
    public static Context context;

    public static void init(Context context) {
        VideoInitializer.context = context;
        initialized = true;
    }
}
