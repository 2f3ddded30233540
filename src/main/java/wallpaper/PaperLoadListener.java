/*
 * Glide listener for one list thumbnail. A successful load hides the screen-level loading GIF, if
 * the adapter found one, and the holder's own loading GIF.
 */
package wallpaper;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class PaperLoadListener implements RequestListener<Drawable> {


    public final WallpaperAdapter adapter;
    public final WallpaperAdapter.WallpaperViewHolder holder;

    public PaperLoadListener(WallpaperAdapter adapter, WallpaperAdapter.WallpaperViewHolder holder) {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // A failed load changes no views, so both loading GIFs stay as they were. Returning false
        // lets Glide apply its default failure handling.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        if (null != adapter.loadingGif) {
            adapter.loadingGif.setVisibility(View.GONE);
        }
        holder.loadingGif.setVisibility(View.GONE);
        // Returning false lets Glide still put the drawable into the target; true would skip that.
        return false;
    }
}
