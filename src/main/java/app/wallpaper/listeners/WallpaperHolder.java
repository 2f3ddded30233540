/*
 * Minimal RecyclerView holder whose item view is a single ImageView, created by the banner
 * adapter.
 */
package app.wallpaper.listeners;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class WallpaperHolder extends RecyclerView.ViewHolder {

    public WallpaperHolder(final ImageView itemView) {
        super(itemView);
    }
}
