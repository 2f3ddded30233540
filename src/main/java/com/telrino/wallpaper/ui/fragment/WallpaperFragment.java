/*
 * Builds the wallpaper home screen: a banner, category icons and a two-column recommendation grid
 * filled page by page from WallpaperApi. Each loaded page becomes WallPaper items, some randomly
 * locked unless their ids are in UnlockStore. The items are appended to wallpapers, queued for
 * database insertion through insertHandler and shown by a fresh WallpaperAdapter. Category taps
 * open ScanWallPaperActivity and banner taps open WallpaperActivity. UnlockEvents from other
 * screens refresh matching items between the EventBus register in onCreateView and the unregister
 * in onDestroy.
 */
package com.telrino.wallpaper.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import adtask.SdkTaskRunner;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.callback.WallpaperActionHandler;

import ad.core.DispatchTask;

import api.WallpaperApi;

import callback.WallpaperFailureCallback;

import com.by.telrino.adhelper.helper.UIHelper;
import com.youth.banner.listener.OnBannerListener;
import com.telrino.appcollection.databinding.FragmentCustomUiWallpaperBinding;
import com.telrino.wallpaper.R;
import com.telrino.wallpaper.db.DbController;
import com.telrino.wallpaper.entity.WallPaper;
import com.telrino.wallpaper.entity.getWallpaper.DataBean;
import com.telrino.wallpaper.ui.activity.ScanWallPaperActivity;
import com.telrino.wallpaper.ui.activity.WallpaperActivity;

import event.UnlockEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.wallpaper.listeners.LoadMoreClick;
import app.wallpaper.listeners.WallpaperBannerLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.wallpaper.util.RandomPicker;
import app.wallpaper.util.UnlockStore;

import wallpaper.WallpaperAdapter;

public class WallpaperFragment extends Fragment implements WallpaperFailureCallback, OnBannerListener, View.OnClickListener {

    public FragmentCustomUiWallpaperBinding binding;
    // 本地存储用的
    public ArrayList<WallPaper> wallpapers = new ArrayList<>();

    // 列表数据，可为空
    public WallpaperAdapter adapter;
    /**
     * Next page to request. The pageNo++ in onCreateView sends 1 and leaves 2 here.
     */
    public int pageNo = 1;
    /**
     * OnBannerClick indexes this list by the tapped position, so it must hold that many items.
     */
    public ArrayList<WallPaper> bannerList = new ArrayList<>();
    public RecyclerView recyclerView;
    /**
     * Copied from pageNo at field setup, so it starts at 1. onWallpapersLoaded adds one for each
     * non-empty page.
     */
    public int loadedPages = pageNo;
    public static final int DEFAULT_TYPE = 0;
    public String selectedIcon;
    /**
     * Counts non-empty pages handled. The toast shows only when the second page arrives, and every
     * page after the first scrolls the grid.
     */
    public int loadCount = 0;
    /**
     * Handler() with no Looper binds to the looper of the thread that creates the fragment. The
     * insert therefore runs later on that thread, not inside onWallpapersLoaded.
     */
    public Handler insertHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is the fragment's own wallpapers list, passed by reference, so the insert
            // sees what the list holds when the message runs.
            List<WallPaper> wallPaperList = (List<WallPaper>) msg.obj;
            DbController.getInstance(getContext()).insertList(wallPaperList);
        }
    };
    public View inflatedView;
    public View recommendView;
    public Handler handler = new Handler();
    public ViewPager2 viewPager;
    public Runnable pendingRunnable;

    /**
     * Failures are ignored: the grid keeps its items, and loadedPages and loadCount are unchanged.
     */
    @Override
    public final void onLoadFailed(String msg) {
    }


    @Override
    public final void onWallpapersLoaded(List<DataBean> wallpaperInfo) {
        // A null or empty page changes nothing, not even loadedPages.
        if (wallpaperInfo != null && wallpaperInfo.size() > 0) {
            loadedPages++;
            if (wallpaperInfo.size() >= 10) {
                // Only pages of at least 10 items get random locks. The indices returned by
                // RandomPicker.pickIndices, called with size minus one, mark which wallpaperInfo
                // positions are locked.
                Integer[] arr = RandomPicker.pickIndices(wallpaperInfo.size() - 1);
                List<Integer> list = Arrays.asList(arr);
                for (int i = 0; i < wallpaperInfo.size(); i++) {
                    DataBean info = wallpaperInfo.get(i);
                    WallPaper wallPaper = new WallPaper();
                    // Type and id are joined as text before parsing: type "3" and id "27" give
                    // 327. Both parts must be digits, or parseLong throws.
                    wallPaper.setId(Long.parseLong(info.getType() + info.getId()));
                    wallPaper.setType(Integer.parseInt(info.getType()));
                    wallPaper.setIcon(info.getIcon());
                    // 随机加锁
                    if (list.contains(i)) {
                        wallPaper.setLock(true);
                        // A locked item is unlocked again if its id is among the stored unlocked
                        // ids. These are kept as strings and parsed to long for the comparison.
                        List<String> unlockIds = UnlockStore.getUnlockedIds();
                        if (unlockIds != null && unlockIds.size() != 0) {
                            for (int j = 0; j < unlockIds.size(); j++) {
                                if (wallPaper.getId().equals(Long.parseLong(unlockIds.get(j)))) {
                                    wallPaper.setLock(false);
                                }
                            }
                        }
                    } else {
                        wallPaper.setLock(false);
                    }
                    // Only icons ending in ".jpg" are kept, so wallpapers can grow by fewer items
                    // than the page had. The lock indices count wallpaperInfo positions, not
                    // wallpapers positions.
                    if (wallPaper.getIcon() != null && wallPaper.getIcon().endsWith(".jpg")) {
                        wallpapers.add(wallPaper);
                    }
                }
            } else {
                // Short pages, under 10 items, are added with every item unlocked.
                for (int i = 0; i < wallpaperInfo.size(); i++) {
                    DataBean info = wallpaperInfo.get(i);
                    WallPaper wallPaper = new WallPaper();
                    wallPaper.setId(Long.parseLong(info.getType() + info.getId()));
                    wallPaper.setType(Integer.parseInt(info.getType()));
                    wallPaper.setIcon(info.getIcon());
                    // 取消加锁
                    wallPaper.setLock(false);
                    if (wallPaper.getIcon() != null && wallPaper.getIcon().endsWith(".jpg")) {
                        wallpapers.add(wallPaper);
                    }
                }
            }

            // 存一份数据到数据库
            insertHandler.obtainMessage(0, wallpapers).sendToTarget();

            // A new adapter and layout manager are set on every page with the full list, so the
            // grid is rebuilt rather than extended.
            adapter = new WallpaperAdapter(getContext(), wallpapers, false, "");
            GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
            adapter.listener = new WallpaperActionHandler(this, "WallpaperFragment");
            // First page: loadCount 0, no toast, no scroll, then 1. Second page: toast and 2,
            // scroll, then 3. Later pages: scroll, then add one.
            if (loadCount == 1) {
                SdkTaskRunner.showToast(getContext(), getString(R.string.text_see_more));
                loadCount++;
            }

            if (loadCount != 0) {
                recyclerView.smoothScrollBy(0, 300);
            }

            loadCount++;

            // After the first page, recommendView is already a child of zyRecommend. Removing all
            // children first lets addView take it again, since a view that still has a parent
            // can't be added.
            binding.zyRecommend.removeAllViews();
            binding.zyRecommend.addView(recommendView);
        }
    }

    @Override
    public final void OnBannerClick(Object data, int position) {
        // Opens WallpaperActivity at the tapped banner position with the whole bannerList. Unlike
        // the unlock path, no id, flg or lock extras are sent.
        Intent intent = new Intent(getContext(), WallpaperActivity.class);
        intent.putExtra("icon", bannerList.get(position).getIcon());
        intent.putExtra("pos", position);
        intent.putExtra("activityName", "WallpaperFragment");
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("wallPaperList", bannerList);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        inflatedView = LayoutInflater.from(getContext()).inflate(UIHelper.mapBtn(this, R.layout.fragment_custom_ui_wallpaper), container, false);
        binding = FragmentCustomUiWallpaperBinding.bind(inflatedView);

        // View.post runs the task once the root is attached and the main message queue reaches it.
        binding.getRoot().post(new DispatchTask(13, this));
        // This is paired with the unregister in onDestroy. A view made again, without the
        // fragment being destroyed, keeps the one registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        int random = RandomPicker.random.nextInt(8) % 8;
        viewPager = new ViewPager2(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        viewPager.setLayoutParams(layoutParams);

        // Inflated without a parent. It joins zyRecommend only when a non-empty page loads.
        recommendView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_w_recommend, null, false);
        recyclerView = recommendView.findViewById(R.id.rcv_recommend);

        binding.zyBanner.removeAllViews();
        // The banner has its own request and loader, separate from the grid's paging through this
        // fragment.
        WallpaperApi.getInstance().loadWallpapers(null, 1, 5, true, new WallpaperBannerLoader(this));
        // The grid's first request. Its result arrives in onWallpapersLoaded or onLoadFailed.
        WallpaperApi.getInstance().loadWallpapers("", pageNo++, 10, true, this);
        binding.ivMore.setOnClickListener(new LoadMoreClick(this));
        // All category icons share onClick, which reads the category from the view's tag.
        binding.ivAnimal.setOnClickListener(this);
        binding.ivBuilding.setOnClickListener(this);
        binding.ivCar.setOnClickListener(this);
        binding.ivFlower.setOnClickListener(this);
        binding.ivGym.setOnClickListener(this);
        binding.ivSky.setOnClickListener(this);
        binding.ivTea.setOnClickListener(this);
        binding.ivWater.setOnClickListener(this);
        binding.ivAutumn.setOnClickListener(this);
        binding.ivCoffee.setOnClickListener(this);
        binding.ivGirl.setOnClickListener(this);
        binding.ivNight.setOnClickListener(this);
        binding.ivRain.setOnClickListener(this);
        binding.ivRoad.setOnClickListener(this);
        binding.ivSea.setOnClickListener(this);
        binding.ivSummer.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public final void onClick(View v) {
        // The tag must be a String of digits. Another type throws ClassCastException, and
        // non-digits throw NumberFormatException.
        int imageKind = Integer.parseInt((String) v.getTag());
        Intent intent = new Intent(getActivity(), ScanWallPaperActivity.class);
        intent.putExtra("imageKind", imageKind);
        startActivity(intent);
    }

    /**
     * Delivered on the main thread whatever thread posted, so the adapter can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnlock(UnlockEvent event) {
        // The database row is updated for every event, but the list is refreshed only for events
        // from this fragment or ScanWallPaperActivity.
        DbController.getInstance(getContext()).update(event.icon);
        if (event.activityName.equals("WallpaperFragment") || event.activityName.equals("ScanWallPaperActivity")) {
            List<WallPaper> paperList = DbController.getInstance(getContext()).searchAll();
            for (WallPaper p : paperList) {
                // Every list item with this image takes the unlocked row; event.position may
                // belong to another screen's list. adapter stays null until the first page loads.
                if (p.getIcon().equals(event.icon)) {
                    for (int i = 0; i < wallpapers.size(); i++) if (p.getIcon().equals(wallpapers.get(i).getIcon())) wallpapers.set(i, p);
                }
            }
            if (adapter == null) return;
            adapter.wallPapers = wallpapers;
            adapter.notifyDataSetChanged();
            adapter.notifyItemChanged(event.position);
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops anything still queued on handler before the fragment goes away.
        handler.removeCallbacksAndMessages(null);
        // Pairs with the register in onCreateView. After this, no UnlockEvent reaches the
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
