package app.toast;

import android.graphics.Bitmap;

import app.wallpaper.download.ImageLoader;

/**
 * Main-thread follow-up of a background load, picked by kind: 1 = show the downloaded image
 * (target ImageLoader, value Bitmap) in the loader's view.
 */
public final class ToastRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final Object value;

    public ToastRunnable(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                ImageLoader loader = (ImageLoader) target;
                loader.imageView.setImageBitmap((Bitmap) value);
                break;
        }
    }
}
