/*
 * Implementers supply onLoadFailed. The default onFailure forwards the same message to it, so all
 * failure handling lives in one method.
 */
package callback;

import loader.WallpaperLoadCallback;

/**
 * The wallpaper list callback of WallpaperApi as the wallpaper fragment implements it: a failure
 * arrives as onLoadFailed.
 */
public interface WallpaperFailureCallback extends WallpaperLoadCallback {

    void onLoadFailed(String msg);

    @Override
    default void onFailure(String msg) {
        onLoadFailed(msg);
    }
}
