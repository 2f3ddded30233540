package app.toast;

import android.graphics.Bitmap;

import app.wallpaper.download.ImageLoader;

/**
 * Main-thread follow-up of a background load: shows the downloaded image (target ImageLoader,
 * value Bitmap) in the loader's view. The one caller passes kind 1.
 */
public final class ToastRunnable implements Runnable {

    public final Object target;
    public final Object value;

    public ToastRunnable(int kind, Object target, Object value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        ImageLoader loader = (ImageLoader) target;
        loader.imageView.setImageBitmap((Bitmap) value);
    }
}
