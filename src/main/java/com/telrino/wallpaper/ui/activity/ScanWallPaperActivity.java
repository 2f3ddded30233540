/*
 * Pages through one category's wallpapers from WallpaperApi and appends each page to wallPapers,
 * which backs the grid adapter and is saved through DbController after every page. loadPage sends
 * the request, guarded by the static scanState flag, and PageLoader routes the answer to
 * onPageLoaded or onPageFailed. onPageLoaded converts the beans, assigns locks and advances page.
 * ItemClickListener and the EventBus subscriber onUnlock read and change the same list, and
 * onDestroy unregisters the subscriber and resets the flag.
 */
package com.telrino.wallpaper.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import api.WallpaperApi;

import app.dialog.UnlockDialog;
import app.wallpaper.util.RandomPicker;
import app.wallpaper.util.UnlockStore;

import com.by.telrino.adhelper.helper.WallpaperVideoCallback;
import com.telrino.wallpaper.R;
import com.telrino.wallpaper.base.BaseActivity;
import com.telrino.wallpaper.databinding.ActivityScanWallpapersBinding;
import com.telrino.wallpaper.db.DbController;
import com.telrino.wallpaper.entity.WallPaper;
import com.telrino.wallpaper.entity.getWallpaper;

import event.UnlockEvent;

import java.util.Arrays;
import java.util.List;
import java.util.ArrayList;

import loader.ScanLoadCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import wallpaper.WallpaperAdapter;

/**
 * The wallpapers of one category ("imageKind"), ten a page, in a two-column grid with ad rows.
 * Each page gets three random locks, except ids unlocked before; a locked one is unlocked by a
 * reward video, an open one opens the viewer.
 */
public class ScanWallPaperActivity extends BaseActivity {
    public static final String NAME = "ScanWallPaperActivity";
    public static final int PAGE_SIZE = 10;
    /**
     * 1 while a page is loading.
     */
    public static int scanState;

    public ActivityScanWallpapersBinding binding;
    public ArrayList<WallPaper> wallPapers = new ArrayList<>();
    public WallpaperAdapter adapter;
    public int imageKind;
    /**
     * The next page number to request, starting at 1 and advanced only when a non-empty page
     * arrives; failures and empty pages leave it unchanged, so the same page is requested again.
     */
    public int page = 1;
    public String selectedIcon;
    public boolean selectedLock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityScanWallpapersBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        imageKind = getIntent().getIntExtra("imageKind", 0);
        adapter = new WallpaperAdapter(this, wallPapers, true, "scan_wallpaper");
        adapter.listener = new ItemClickListener(this);
        binding.wallPagersRcv.setLayoutManager(new GridLayoutManager(this, 2));
        binding.wallPagersRcv.setAdapter(adapter);
        binding.llMore.setOnClickListener(v -> loadPage());
        EventBus.getDefault().register(this);
        loadPage();
    }

    /**
     * A wallpaper unlocked elsewhere (the viewer) is unlocked in this list too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnlock(UnlockEvent event) {
        for (WallPaper wallPaper : wallPapers) {
            // Matches by image URL, so every entry sharing that URL is unlocked; icons in the list
            // are never null, because onPageLoaded only adds entries whose icon ends with .jpg.
            if (wallPaper.getIcon().equals(event.icon)) {
                wallPaper.setLock(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void loadPage() {
        // A second tap on llMore while a request is in flight is dropped instead of requesting the
        // same page twice.
        if (scanState == 1) {
            return;
        }
        scanState = 1;
        binding.gifLoad.setVisibility(View.VISIBLE);
        WallpaperApi.getInstance().loadWallpapers(String.valueOf(imageKind), page, PAGE_SIZE, true, new PageLoader(this));
    }

    public void onPageLoaded(List<getWallpaper.DataBean> list) {
        // Cleared first, so a new request may start even when this page turns out to be empty.
        scanState = 0;
        if (list.isEmpty()) {
            binding.gifLoad.setVisibility(View.GONE);
            Toast.makeText(this, getString(R.string.text_no_more_img), Toast.LENGTH_SHORT).show();
            return;
        }
        page++;
        // Only full pages get locks; a page with fewer than PAGE_SIZE items gets none. pickIndices
        // receives the highest index, 9 for a page of ten. Slots refer to positions in the
        // response, including items skipped below.
        List<Integer> lockSlots = list.size() >= PAGE_SIZE
                ? Arrays.asList(RandomPicker.pickIndices(list.size() - 1)) : new ArrayList<Integer>();
        List<String> unlockedIds = UnlockStore.getUnlockedIds();
        for (int i = 0; i < list.size(); i++) {
            getWallpaper.DataBean bean = list.get(i);
            if (!bean.getIcon().endsWith(".jpg")) {
                continue;
            }
            WallPaper wallPaper = new WallPaper();
            // The decimal strings of type and server id are joined and then parsed: type "3" with
            // id "101" gives 3101. Non-numeric text makes parseLong or parseInt throw
            // NumberFormatException.
            wallPaper.setId(Long.parseLong(bean.getType() + bean.getId()));
            wallPaper.setType(Integer.parseInt(bean.getType()));
            wallPaper.setIcon(bean.getIcon());
            // Locked only if the index is a lock slot and the id is not among the stored unlocked
            // ids; a null result from the store counts as nothing unlocked.
            wallPaper.setLock(lockSlots.contains(i)
                    && (unlockedIds == null || !unlockedIds.contains(String.valueOf(wallPaper.getId()))));
            wallPapers.add(wallPaper);
        }
        // Passes the entire accumulated list, not just this page; insertList replaces rows by id,
        // so earlier pages are rewritten rather than duplicated.
        DbController.getInstance(this).insertList(wallPapers);
        adapter.notifyDataSetChanged();
    }

    public void onPageFailed(String message) {
        // page is left as it was, so the next tap on llMore retries the same page.
        scanState = 0;
        binding.gifLoad.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        scanState = 0;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Forwards both outcomes straight to the activity; the failure message is passed on but
     * onPageFailed does not show it.
     */
    public static final class PageLoader implements ScanLoadCallback {
        public final ScanWallPaperActivity activity;

        public PageLoader(ScanWallPaperActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onWallpapersLoaded(List<getWallpaper.DataBean> list) {
            activity.onPageLoaded(list);
        }

        @Override
        public void onFailure(String message) {
            activity.onPageFailed(message);
        }
    }

    /**
     * A tap on a grid wallpaper: a locked one asks to unlock by a reward video (then
     * ScanUnlockCallback opens it), an open one opens the viewer.
     */
    public static final class ItemClickListener implements WallpaperAdapter.WallpaperClickListener {
        public final ScanWallPaperActivity activity;

        public ItemClickListener(ScanWallPaperActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onWallpaperClick(int position) {
            WallPaper wallPaper = activity.wallPapers.get(position);
            activity.selectedIcon = wallPaper.getIcon();
            activity.selectedLock = wallPaper.getLock();
            if (wallPaper.getLock()) {
                new UnlockDialog(activity, "video_more_wallpaper", "more_unlock",
                        new WallpaperVideoCallback(this, position, wallPaper, wallPaper.getType(), NAME)).show();
                return;
            }
            Intent intent = new Intent(activity, WallpaperActivity.class);
            intent.putExtra("id", wallPaper.getId());
            intent.putExtra("icon", wallPaper.getIcon());
            intent.putExtra("flg", wallPaper.getType());
            // Always false here, because this branch is reached only for unlocked items.
            intent.putExtra("lock", false);
            intent.putExtra("pos", position);
            intent.putExtra("activityName", NAME);
            Bundle bundle = new Bundle();
            // The whole list travels in a Bundle together with pos, the tapped index into it. This
            // works because WallPaper is Parcelable and the field is declared as the ArrayList
            // that putParcelableArrayList requires.
            bundle.putParcelableArrayList("wallPaperList", activity.wallPapers);
            intent.putExtra("bundle", bundle);
            activity.startActivity(intent);
        }
    }
}
