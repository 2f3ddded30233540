/*
 * When the unlock dialog is confirmed, shows a reward video from the wallpaper module's
 * video_set_wallpaper slot. Its finish callback then unlocks the wallpaper at position inside
 * WallpaperActivity: it reloads the row into the activity's list, stores its id in UnlockStore,
 * clears the activity's locked flag, posts an UnlockEvent and hides the pager view at position.
 */
package com.telrino.wallpaper.ui.activity;

import android.view.View;

import ad.core.AdHelper;

import app.dialog.UnlockDialog;

import com.by.telrino.adhelper.helper.RewardVideoHelper;
import com.telrino.wallpaper.db.DbController;
import com.telrino.wallpaper.entity.WallPaper;

import event.UnlockEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.wallpaper.util.UnlockStore;

public final class VideoSetClickListener implements UnlockDialog.ConfirmListener {
    public final int position;
    public final WallpaperActivity.AdapterListener holder;

    public VideoSetClickListener(WallpaperActivity.AdapterListener holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick() {
        AdHelper.InstanceHolder.instance.withModule("wallpaper",
                "video_set_wallpaper").showVideo(holder.activity, new RewardVideoHelper.LegacyAction() {
            @Override
            public final void onFinish() {
                // Updated before searchAll so that the reload returns the changed row.
                holder.activity.dbController.update(holder.activity.wallPapers.get(position).getIcon());
                List<WallPaper> paperList = DbController.getInstance(holder.activity).searchAll();
                for (WallPaper p : paperList) {
                    if (p.getIcon().equals(holder.activity.icon)) {
                        holder.activity.wallPapers.set(position, p);
                        // Reads the id back from the list after the set, so it is the reloaded
                        // row's id.
                        UnlockStore.addUnlockedId(holder.activity.wallPapers.get(position).getId());
                        break;
                    }
                }
                // Cleared only inside the callback, so closing the video without this callback
                // leaves the item locked.
                holder.activity.locked = false;
                EventBus.getDefault().post(new UnlockEvent(position, holder.activity.icon,
                        holder.activity.activityName));
                // images is indexed by the same position as wallPapers, so position must be valid
                // in both.
                holder.activity.pagerAdapter.images[position].setVisibility(View.GONE);
            }
        });
    }
}
