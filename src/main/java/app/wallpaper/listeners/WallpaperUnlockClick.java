/*
 * On confirm, asks the ad helper, under module "wallpaper" and position "video_wallpaper_main", to
 * show the video in the fragment's Activity. All five fields are captured at construction and
 * handed unchanged to the WallpaperOpener listener. This class itself reads only fragment, whose
 * context hosts the video.
 */
package app.wallpaper.listeners;

import android.app.Activity;

import ad.core.AdHelper;

import app.dialog.UnlockDialog;

import com.telrino.wallpaper.entity.WallPaper;
import com.telrino.wallpaper.ui.fragment.WallpaperFragment;

/**
 * Unlock-dialog confirm listener that shows a reward video and then opens the wallpaper through
 * WallpaperOpener.
 */
public final class WallpaperUnlockClick
        implements UnlockDialog.ConfirmListener {

    public final WallpaperFragment fragment;
    public final int position;
    public final WallPaper wallpaper;
    public final boolean locked;
    public final String activityName;

    public WallpaperUnlockClick(WallpaperFragment wallpaperFragment, int position, WallPaper wallpaper, boolean locked, String activityName) {
        this.fragment = wallpaperFragment;
        this.position = position;
        this.wallpaper = wallpaper;
        this.locked = locked;
        this.activityName = activityName;
    }

    @Override
    public final void onClick() {
        // The fragment must be attached to an Activity, because getContext() returns null when it
        // is detached and the cast needs an Activity.
        AdHelper.InstanceHolder.instance.withModule("wallpaper", "video_wallpaper_main")
                .showVideo((Activity) fragment.getContext(), new WallpaperOpener(fragment, position, wallpaper, locked, activityName));
    }
}
