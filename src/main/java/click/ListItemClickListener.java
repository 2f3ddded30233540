/*
 * Holds a click target, its item list and a position, and acts on a click according to kind.
 */
package click;

import android.view.View;

import app.wallpaper.listeners.WallpaperBannerLoader;

import java.util.List;

/**
 * Click on an item of a list. kind 1: a banner page, opened through the banner's fragment.
 */
public final class ListItemClickListener implements View.OnClickListener {
    public final Object target;
    public final List items;
    public final int position;
    public final int kind;

    /**
     * For kind 1, target must be a WallpaperBannerLoader and position must index items; otherwise
     * onClick throws.
     */
    public ListItemClickListener(Object target, List items, int position, int kind) {
        this.target = target;
        this.items = items;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 1:
                ((WallpaperBannerLoader) target).fragment.OnBannerClick(items.get(position), position);
                break;
            // Any kind other than 1 ignores the click.
            default:
                break;
        }
    }
}
