package wallpaper;

import android.graphics.drawable.Drawable;
import android.view.View;

import w1.e_2;

/**
 * When a grid image loads, hides both the screen-wide and the per-item loading gifs.
 */
public final class PaperLoadListener implements e_2<Drawable> {


    public final WallpaperAdapter adapter;
    public final WallpaperAdapter.WallpaperViewHolder holder;

    public PaperLoadListener(WallpaperAdapter adapter, WallpaperAdapter.WallpaperViewHolder holder) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void b() {
    }

    @Override
    public final boolean a(Object o) {
        Drawable resource = (Drawable) o;
        // The screen gif may be missing from the activity. The item's gif is not checked, so
        // item_wallpaper_more must contain gif_loading.
        if (null != adapter.loadingGif) {
            adapter.loadingGif.setVisibility(View.GONE);
        }
        holder.loadingGif.setVisibility(View.GONE);
        return false;
    }
}
