/*
 * Ties an ImageView to a Handler on the main looper, so results produced on another thread can be
 * posted back to the view.
 */
package app.wallpaper.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * Shows an image fetched off the main thread (UiTaskRunnable kind 1) in imageView, through
 * mainHandler.
 */
public final class ImageLoader {
    public static Context appContext;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ImageView imageView;

    public ImageLoader(ImageView imageView) {
        this.imageView = imageView;
        // Keeps the application context rather than the view's own context. The static field is
        // overwritten by each new loader.
        appContext = imageView.getContext().getApplicationContext();
    }
}
