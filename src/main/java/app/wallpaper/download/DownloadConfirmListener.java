/*
 * Groups the confirmation data types. DownloadItem holds one image URL, fixed at construction.
 */
package app.wallpaper.download;

/**
 * Data of an ad app download shown for confirmation.
 */
public final class DownloadConfirmListener {
    /**
     * An image to fetch for the confirmation (the app icon), by URL.
     */
    public static final class DownloadItem {
        public final String url;

        public DownloadItem(String url) {
            this.url = url;
        }
    }
}
