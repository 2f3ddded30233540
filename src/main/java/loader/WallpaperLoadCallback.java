/*
 * Two-outcome callback for wallpaper lists: either the loaded items or a failure message.
 */
package loader;

import com.telrino.wallpaper.entity.getWallpaper;

import java.util.List;

/**
 * Result of a wallpaper list request, delivered on the main thread.
 */
public interface WallpaperLoadCallback {
    void onWallpapersLoaded(List<getWallpaper.DataBean> list);

    void onFailure(String message);
}
