/*
 * Fetches one page of wallpapers through the shared Retrofit service as an RxJava call. The
 * network work runs on the io scheduler, and the WallpaperLoadCallback is called on the Android
 * main thread. A response whose data is null counts as a failure carrying the server's message. A
 * transport error counts as a failure carrying the exception's message.
 */
package api;

import com.telrino.wallpaper.entity.getWallpaper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import loader.WallpaperLoadCallback;

/**
 * Wallpaper lists from the API server, answered on the main thread.
 */
public final class WallpaperApi {
    /**
     * Created lazily by getInstance, whose synchronized accessor keeps two threads from each
     * creating an instance.
     */
    public static WallpaperApi instance;

    public static synchronized WallpaperApi getInstance() {
        if (instance == null) instance = new WallpaperApi();
        return instance;
    }

    /**
     * kind null asks for the banner list, "" for the recommended list. The flag (true at every
     * caller) has no effect here.
     */
    public void loadWallpapers(String kind, int page, int pageSize, boolean flag, final WallpaperLoadCallback callback) {
        ApiClient.service().wallpapers(kind == null ? "banner" : kind, page, pageSize)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<getWallpaper>() {
                    @Override
                    public void accept(getWallpaper result) {
                        // Only null data means failure; an empty list still reaches
                        // onWallpapersLoaded.
                        if (result.getData() != null) callback.onWallpapersLoaded(result.getData());
                        else callback.onFailure(result.getMsg());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // String.valueOf turns a null message into the text "null", so onFailure
                        // never receives a null string.
                        callback.onFailure(String.valueOf(e.getMessage()));
                    }
                });
    }
}
