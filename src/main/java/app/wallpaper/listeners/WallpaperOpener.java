/*
 * Runs from RewardVideoHelper's onFinish. It saves the fragment's selectedIcon to the database,
 * then reads all rows back to swap the matching entry into fragment.wallpapers at position and
 * record its id as unlocked. It then refreshes the adapter and opens WallpaperActivity with the
 * entry's details and the whole list.
 */
package app.wallpaper.listeners;

import android.content.Intent;
import android.os.Bundle;

import app.wallpaper.util.UnlockStore;

import com.by.telrino.adhelper.helper.RewardVideoHelper;
import com.telrino.wallpaper.db.DbController;
import com.telrino.wallpaper.entity.WallPaper;
import com.telrino.wallpaper.ui.activity.WallpaperActivity;
import com.telrino.wallpaper.ui.fragment.WallpaperFragment;

public final class WallpaperOpener
        implements RewardVideoHelper.LegacyAction {

    public final WallpaperFragment fragment;
    /**
     * Index in fragment.wallpapers to replace, also passed on as "pos".
     */
    public final int position;
    public final WallPaper paper;
    public final boolean locked;
    public final String activityName;

    public WallpaperOpener(WallpaperFragment wallpaperFragment, int position, WallPaper wallpaper, boolean locked, String activityName) {
        this.fragment = wallpaperFragment;
        this.position = position;
        this.paper = wallpaper;
        this.locked = locked;
        this.activityName = activityName;
    }

    @Override
    public final void onFinish() {
        DbController.getInstance(fragment.getContext()).update(fragment.selectedIcon);
        for (WallPaper wallPaper : DbController.getInstance(fragment.getContext()).searchAll()) {
            // Matches entries whose icon equals the fragment's selectedIcon, and only the first
            // match replaces the item at position.
            if (!wallPaper.getIcon().equals(fragment.selectedIcon)) continue;
            fragment.wallpapers.set(position, wallPaper);
            // Only the matched entry's id is recorded. If no row matches, the list and the unlock
            // store are left as before.
            UnlockStore.addUnlockedId(wallPaper.getId());
            break;
        }
        // Points the adapter at the fragment's list so the refresh below shows the replaced item.
        fragment.adapter.wallPapers = fragment.wallpapers;
        fragment.adapter.notifyDataSetChanged();
        fragment.adapter.notifyItemChanged(position);
        Intent intent = new Intent(fragment.getContext(), WallpaperActivity.class);
        // id comes from the paper given to the constructor, while flg below is read from the list
        // after the swap, so it reflects the database entry when one matched.
        intent.putExtra("id", paper.getId());
        intent.putExtra("icon", fragment.selectedIcon);
        intent.putExtra("flg", fragment.wallpapers.get(position).getType());
        // lock is sent as false here, and the constructor's locked value is not read in this
        // method.
        intent.putExtra("lock", false);
        intent.putExtra("pos", position);
        intent.putExtra("activityName", activityName);
        Bundle bundle = new Bundle();
        // putParcelableArrayList needs wallpapers to be an ArrayList of Parcelable items. The list
        // travels inside a nested Bundle under "bundle", so the receiver must read it from that
        // bundle rather than from the intent extras directly.
        bundle.putParcelableArrayList("wallPaperList", fragment.wallpapers);
        intent.putExtra("bundle", bundle);
        fragment.startActivity(intent);
    }
}
