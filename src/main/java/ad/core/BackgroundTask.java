/*
 * A Runnable posted by WallpaperSaver to run one of its main-thread steps, picked by kind; any
 * kind other than 6 or 7 does nothing.
 */
package ad.core;

import app.wallpaper.util.ResultToastTask;
import app.wallpaper.util.WallpaperSaver;

/**
 * Main-thread steps of WallpaperSaver, chosen by kind.
 * 6: the wallpaper could not be set (no context left); report the failure.
 * 7: the 6 s guard of the save dialog; close it if it is still showing.
 */
public final class BackgroundTask implements Runnable {
    public final int kind;

    public BackgroundTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 6) {
            new ResultToastTask(false).run();
        } else if (kind == 7) {
            // Both checks let the guard run harmlessly when the dialog was never made or is
            // already closed.
            if (WallpaperSaver.progressDialog != null && WallpaperSaver.progressDialog.isShowing()) {
                WallpaperSaver.progressDialog.dismiss();
            }
        }
    }
}
