/*
 * Shows a success or a failure toast, chosen by the constructor flag, through
 * WallpaperSaver.showToast with WallpaperSaver's stored application context.
 */
package app.wallpaper.util;

public final class ResultToastTask implements Runnable {
    public final boolean success;

    public ResultToastTask(boolean success) {
        this.success = success;
    }

    @Override
    public final void run() {
        if (this.success) {
            WallpaperSaver.showToast(WallpaperSaver.appContext, "壁纸设置成功，已保存到相册");
        } else {
            WallpaperSaver.showToast(WallpaperSaver.appContext, "壁纸设置失败，图片已保存到相册");
        }
    }
}
