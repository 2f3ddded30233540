/*
 * Runs one of four follow-ups chosen by kind, casting first and second to what that kind expects;
 * any other kind, such as 4, does nothing.
 */
package tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import app.wallpaper.download.ImageLoader;

import com.by.telrino.adhelper.helper.GetKCache;
import com.by.telrino.adhelper.helper.KeyFetchCallback;
import com.by.telrino.adhelper.https.entity.GetK;

/**
 * Main-thread follow-ups, by kind. 1: shows the downloaded image (ImageLoader, Bitmap) in the loader's view.
 * 2: delivers a GetK key (callback, key). 3: delivers the key just cached (KeyFetchCallback, callback).
 * 5: shows a short toast (Context, message).
 */
public final class ToastRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public ToastRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        // Wrong argument types fail here with ClassCastException. Kind 3 reads cache.key at run
        // time, so it delivers whatever key is cached at that moment.
        if (kind == 1) {
            ((ImageLoader) first).imageView.setImageBitmap((Bitmap) second);
        } else if (kind == 2) {
            ((GetKCache.FetchCallback) first).onSuccess((GetK) second);
        } else if (kind == 3) {
            ((GetKCache.FetchCallback) second).onSuccess(((KeyFetchCallback) first).cache.key);
        } else if (kind == 5) {
            // Toast.makeText needs a thread with a Looper, such as the main thread.
            Toast.makeText((Context) first, (String) second, Toast.LENGTH_SHORT).show();
        }
    }
}
