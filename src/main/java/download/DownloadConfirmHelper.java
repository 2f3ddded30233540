/*
 * Exposes the single shared DownloadConfirmListener instance through a static field and holds no
 * other state.
 */
package download;

/**
 * Holds the download confirmation listener given to GDT ads.
 */
public final class DownloadConfirmHelper {
    public static final DownloadConfirmListener listener = DownloadConfirmListener.INSTANCE;
}
