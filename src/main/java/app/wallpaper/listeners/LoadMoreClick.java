/*
 * Click handler that requests the next page of ten wallpapers for the fragment, and shows a toast
 * instead once loadedPages exceeds three.
 */
package app.wallpaper.listeners;

import android.view.View;

import adtask.SdkTaskRunner;

import api.WallpaperApi;

import com.telrino.wallpaper.R;
import com.telrino.wallpaper.ui.fragment.WallpaperFragment;

public final class LoadMoreClick implements View.OnClickListener {

    public final WallpaperFragment fragment;

    public LoadMoreClick(WallpaperFragment wallpaperFragment) {
        fragment = wallpaperFragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.loadedPages > 3) {
            SdkTaskRunner.showToast(fragment.getContext(), fragment.getString(R.string.text_no_more_img));
            return;
        }
        WallpaperApi api = WallpaperApi.getInstance();
        // Post-increment: a pageNo of 2 requests page 2 and leaves the fragment at 3.
        int page = fragment.pageNo;
        fragment.pageNo = page + 1;
        api.loadWallpapers("", page, 10, true, fragment);
    }
}
