/*
 * Reads the list and start index from the intent and builds a pager whose adapter shares the
 * bitmaps array. Every page change goes through selectPage, which keeps position, icon, locked and
 * canSetWallpaper in step with the page on show. The set button branches on those fields: locked
 * pages get an unlock dialog, and other pages go either straight to the screen chooser through
 * messageHandler or first through a confirm dialog. UnlockEvents are received on the main thread
 * from the end of onCreate until onDestroy, and they clear canSetWallpaper when their icon matches
 * the page on show.
 */
package com.telrino.wallpaper.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.viewpager.widget.ViewPager;

import ad.report.DialogConfig;

import app.callback.WallpaperActionHandler;
import app.dialog.UnlockDialog;
import app.wallpaper.util.PrefsManager;

import com.by.telrino.adhelper.view.CustomDialog;
import com.telrino.wallpaper.base.BaseActivity;
import com.telrino.wallpaper.databinding.ActivityWallpaperBinding;
import com.telrino.wallpaper.db.DbController;
import com.telrino.wallpaper.entity.WallPaper;
import com.telrino.wallpaper.ui.dialog.ChooseSetWallPaperTypeDialog;

import event.UnlockEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import wallpaper.WallpaperPagerAdapter;

/**
 * Full-screen wallpaper viewer. Pages through the list it was opened with, starting at "pos". A
 * locked wallpaper is unlocked by a reward video (tap the page or the set button); the set button
 * saves the image to the album and sets it as wallpaper on the screens picked in
 * ChooseSetWallPaperTypeDialog, after a one-time notice.
 */
public class WallpaperActivity extends BaseActivity {
    /**
     * When this preference reads true, onSetClick skips the notice dialog and goes straight to the
     * screen chooser. This class only reads the flag.
     */
    public static final String PREF_NOTICE_SHOWN = "Wallpager";

    public ActivityWallpaperBinding binding;
    public DbController dbController;
    public ArrayList<WallPaper> wallPapers;
    /**
     * Built in onCreate over wallPapers and bitmaps; its listener field is read back in onSetClick
     * and cast to AdapterListener.
     */
    public WallpaperPagerAdapter pagerAdapter;
    /**
     * One slot per wallpaper, sized to the list in onCreate. The same array is handed to the
     * adapter, so both see the same slots.
     */
    public Bitmap[] bitmaps;
    /**
     * Index of the page on show. selectPage rewrites it on every page change, and onSetClick
     * passes it to the unlock listener.
     */
    public int position;
    public String icon;
    public boolean locked;
    public String activityName;
    /**
     * Taps on the page offer the unlock: true while the page on show is locked.
     */
    public boolean canSetWallpaper;
    /**
     * Message 0 offers the screens to set the wallpaper on show on.
     */
    public final Handler messageHandler = new Handler(Looper.getMainLooper()) {
        // Any message other than 0 is ignored. The chooser is built on the main looper, whichever
        // thread sent the message.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                new ChooseSetWallPaperTypeDialog(WallpaperActivity.this).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWallpaperBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        // With no "pos" extra the viewer opens on the first page.
        position = intent.getIntExtra("pos", 0);
        activityName = intent.getStringExtra("activityName");
        // The intent must carry a "bundle" extra holding a "wallPaperList" parcelable list; the
        // list size fixes the bitmaps array and the page count.
        wallPapers = intent.getBundleExtra("bundle").getParcelableArrayList("wallPaperList");
        dbController = DbController.getInstance(this);
        bitmaps = new Bitmap[wallPapers.size()];
        pagerAdapter = new WallpaperPagerAdapter(this, wallPapers, bitmaps);
        pagerAdapter.listener = new AdapterListener(this);
        binding.imagePager.setAdapter(pagerAdapter);
        binding.imagePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                selectPage(page);
            }
        });
        // Jumps to the start page without animation. For example, with pos 0 the pager is already
        // on that page, so no page-change callback fires; the next line sets the fields directly
        // for that reason.
        binding.imagePager.setCurrentItem(position, false);
        selectPage(position);
        binding.ivClose.setOnClickListener(v -> finish());
        binding.ivSet.setOnClickListener(v -> onSetClick());
        // Registered last, so selectPage has already set icon by the time any UnlockEvent is
        // delivered to onUnlock.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus stops delivering to a finished
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * A page unlocked here (VideoSetClickListener) no longer offers the unlock.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnlock(UnlockEvent event) {
        // Matches on the icon alone; the event's position and activityName are not checked. An
        // unlock of the same icon therefore counts for the page on show.
        if (icon.equals(event.icon)) {
            canSetWallpaper = false;
        }
    }

    public void selectPage(int page) {
        // Example: selectPage(2) on a list whose third entry is locked sets position 2, that
        // entry's icon, and locked and canSetWallpaper both true.
        position = page;
        WallPaper wallPaper = wallPapers.get(page);
        icon = wallPaper.getIcon();
        locked = wallPaper.getLock();
        canSetWallpaper = locked;
    }

    public void onSetClick() {
        // A locked page never reaches the notice or chooser. It gets an unlock dialog whose
        // listener carries the adapter listener and the current page index.
        if (locked) {
            new UnlockDialog(this, "video_set_wallpaper", "set_wallpaper",
                    new VideoSetClickListener((AdapterListener) pagerAdapter.listener, position)).show();
            return;
        }
        if (PrefsManager.getInstance().prefs.getBoolean(PREF_NOTICE_SHOWN, false)) {
            // The notice was already shown once, so message 0 goes straight to the chooser via
            // messageHandler.
            messageHandler.sendEmptyMessage(0);
            return;
        }
        // The notice's title, message and two button texts. WallpaperActionHandler receives this
        // activity and the dialog and handles the button events.
        DialogConfig config = new DialogConfig();
        config.titleText = "设置壁纸";
        config.messageText = "图片将保存到相册并设置为壁纸";
        config.positiveText = "确定";
        config.negativeText = "取消";
        CustomDialog dialog = new CustomDialog(this, config);
        dialog.setOnDialogEvent(new WallpaperActionHandler(this, dialog));
        dialog.show();
    }

    /**
     * Taps on the pager's pages come here (see WallpaperPagerAdapter).
     */
    public static final class AdapterListener implements WallpaperPagerAdapter.LockClickListener {
        /**
         * The activity whose pager taps this listener serves, fixed at construction.
         */
        public final WallpaperActivity activity;

        public AdapterListener(WallpaperActivity activity) {
            this.activity = activity;
        }
    }
}
