package app.wallpaper.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import app.callback.UiTaskRunnable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads an image by URL off the main thread (UiTaskRunnable kind 1) and shows it in imageView
 * through mainHandler.
 */
public final class ImageLoader {
    public static Context appContext;
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ImageView imageView;

    public ImageLoader(ImageView imageView) {
        this.imageView = imageView;
        appContext = imageView.getContext().getApplicationContext();
    }

    public void load(String url) {
        executor.execute(new UiTaskRunnable(1, this, new DownloadConfirmListener.DownloadItem(url)));
    }
}
