/*
 * Once onFinish is called, unlocks a wallpaper picked in ScanWallPaperActivity. It reloads the
 * changed database row into the activity's list and records its id in UnlockStore. It then
 * refreshes the grid, opens WallpaperActivity on that item, and posts an UnlockEvent so other
 * screens, such as WallpaperFragment, can refresh too. All state comes from the captured
 * ItemClickListener's activity and the constructor arguments.
 */
package com.telrino.wallpaper.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.by.telrino.adhelper.helper.RewardVideoHelper;
import com.telrino.wallpaper.db.DbController;
import com.telrino.wallpaper.entity.WallPaper;

import event.UnlockEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.wallpaper.util.UnlockStore;

public final class ScanUnlockCallback implements RewardVideoHelper.LegacyAction {
    public final ScanWallPaperActivity.ItemClickListener holder;
    public final int position;
    public final WallPaper paper;
    public final int flag;
    public final String activityName;

    public ScanUnlockCallback(ScanWallPaperActivity.ItemClickListener holder, int position, WallPaper paper, int flag, String activityName) {
        this.holder = holder;
        this.position = position;
        this.paper = paper;
        this.flag = flag;
        this.activityName = activityName;
    }

    @Override
    public final void onFinish() {
        // The row is updated before searchAll so that the reloaded row reflects the update.
        DbController.getInstance(holder.activity).update(holder.activity.selectedIcon);
        List<WallPaper> paperList = DbController.getInstance(holder.activity).searchAll();

        // Only the first row whose icon matches is used. If none matches, the list and UnlockStore
        // stay as they were, but WallpaperActivity is still opened and the event still posted.
        for (WallPaper p : paperList) {
            if (p.getIcon().equals(holder.activity.selectedIcon)) {
                holder.activity.wallPapers.set(position, p);
                UnlockStore.addUnlockedId(p.getId());
                break;
            }
        }
        // Cleared before the intent is built, so the lock extra sent below is always false.
        holder.activity.selectedLock = false;
        holder.activity.adapter.wallPapers = holder.activity.wallPapers;
        holder.activity.adapter.notifyDataSetChanged();
        holder.activity.adapter.notifyItemChanged(position);
        // The id comes from the paper passed in, while icon, lock and the list come from the
        // activity's current state.
        Intent intent = new Intent(holder.activity, WallpaperActivity.class);
        intent.putExtra("id", paper.getId());
        intent.putExtra("icon", holder.activity.selectedIcon);
        intent.putExtra("flg", flag);
        intent.putExtra("lock", holder.activity.selectedLock);
        intent.putExtra("pos", position);
        intent.putExtra("activityName", activityName);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("wallPaperList", holder.activity.wallPapers);
        intent.putExtra("bundle", bundle);
        holder.activity.startActivity(intent);
        // Posted after WallpaperActivity is started. WallpaperFragment refreshes its list only
        // when activityName is WallpaperFragment or ScanWallPaperActivity.
        EventBus.getDefault().post(new UnlockEvent(position, holder.activity.selectedIcon, activityName));
    }
}
