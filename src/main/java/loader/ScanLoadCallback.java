package loader;

/**
 * The category screen's list callback.
 */
public interface ScanLoadCallback extends WallpaperLoadCallback {
}
