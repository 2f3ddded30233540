/*
 * Exposes init(Context), whose body is empty, so calling it has no effect.
 */
package video;

import android.content.Context;

/**
 * Start of the CSJ short-video content ("jrtt-video"); the content SDK is not part of this app,
 * so there is nothing to start.
 */
public final class VideoInitializer {
    public static void init(Context context) {
    }
}
