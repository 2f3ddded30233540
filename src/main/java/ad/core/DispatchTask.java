/*
 * Runs one of several deferred jobs, switching on kind and casting target to the type that kind
 * expects. A target of the wrong type for its kind throws ClassCastException when the task runs.
 */
package ad.core;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.by.telrino.adhelper.helper.RewardVideoHelper;

import app.wallpaper.util.ResultToastTask;
import app.wallpaper.util.WallpaperSaver;
import callback.AdCallback;

/**
 * One Runnable for several posted jobs, chosen by kind; the type of target depends on kind.
 * 0: run AdHelper.preDelayInit(callback) again, now on the main thread.
 * 6: no reward-video slot was dispatched, so the reward is granted (onSuccess).
 * 13: the wallpaper tab's first layout pass; nothing more to do.
 * 14: set the saved image file as the wallpaper, on the screens WallpaperSaver.which names, then
 *     toast the result on the main thread.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AdHelper.preDelayInit((AdCallback) target);
                break;
            case 6:
                ((RewardVideoHelper.RewardCallback) target).onSuccess();
                break;
            case 14: {
                boolean ok = false;
                // target is a file path here; a missing or undecodable file yields null, and the
                // toast then reports failure.
                Bitmap bitmap = BitmapFactory.decodeFile((String) target);
                if (bitmap != null && WallpaperSaver.appContext != null) {
                    try {
                        // A null crop hint uses the whole image, true allows the system to back it
                        // up, and which selects the home screen, the lock screen or both.
                        WallpaperManager.getInstance(WallpaperSaver.appContext)
                                .setBitmap(bitmap, null, true, WallpaperSaver.which);
                        ok = true;
                    } catch (Exception e) {
                        // The exception is only printed; ok stays false, so the toast reports the
                        // failure.
                        e.printStackTrace();
                    }
                }
                // The result toast is posted to the main thread in every case, success or not.
                WallpaperSaver.runOnMainThread(new ResultToastTask(ok));
                break;
            }
            // Kind 13 and any unknown kind do nothing.
            default:
                break;
        }
    }
}
