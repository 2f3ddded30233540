/*
 * Serves two roles picked by its constructor, kept in shared untyped fields. With the six-argument
 * constructor it holds a ScreenAdManager, activity, positions and AdConfig for onReject, which
 * forwards to onLoadError. The five-argument constructor sets kind 2 and holds a wallpaper
 * presenter, WallPaper and source string for onClick. onClick shows a reward video through
 * AdHelper and hands the result to ScanUnlockCallback. Each method casts the fields to its own
 * constructor's types, so an instance works only in the role it was built for.
 */
package com.by.telrino.adhelper.helper;

import android.app.Activity;

import com.telrino.wallpaper.entity.WallPaper;
import com.telrino.wallpaper.ui.activity.ScanUnlockCallback;
import com.telrino.wallpaper.ui.activity.ScanWallPaperActivity;

import ad.core.AdConfig;
import ad.core.AdHelper;
import adrule.RejectListener;
import app.dialog.UnlockDialog;

public final class WallpaperVideoCallback implements RejectListener,
        UnlockDialog.ConfirmListener {

    public final int kind;

    /**
     * owner is the ScreenAdManager or the presenter, target the Activity or the WallPaper, and tag
     * the AdConfig or the source string.
     */
    public final Object owner;

    public final Object target;

    public final int position;

    public final int index;

    public final Object tag;

    public WallpaperVideoCallback(ScreenAdManager helper, Activity activity, int position,
                                  int index, AdConfig tag, int kind) {
        this.kind = kind;
        this.owner = helper;
        target = activity;
        this.position = position;
        this.index = index;
        this.tag = tag;
    }

    @Override
    public final void onClick() {
        ScanWallPaperActivity.ItemClickListener presenter = (ScanWallPaperActivity.ItemClickListener) owner;
        int position = this.position;
        WallPaper wallPaper = (WallPaper) target;
        int index = this.index;
        String from = (String) tag;
        // The video is shown on the presenter's activity, not on anything stored here.
        AdHelper.InstanceHolder.instance.withModule("wallpaper", "video_more_wallpaper")
                .showVideo(presenter.activity, new ScanUnlockCallback(presenter, position, wallPaper, index, from));
    }

    @Override
    public final void onReject(int code, String msg) {
        switch (kind) {
            // Kinds 0 and 1 lead to the same onLoadError call.
            case 0:
                ((ScreenAdManager) this.owner).onLoadError(
                        (Activity) this.target, this.position, this.index, (AdConfig) this.tag, code, msg);
                return;
            default:
                ((ScreenAdManager) this.owner).onLoadError(
                        (Activity) this.target, this.position, this.index, (AdConfig) this.tag, code, msg);
                return;
        }
    }

    public WallpaperVideoCallback(ScanWallPaperActivity.ItemClickListener presenter, int position, WallPaper wallPaper, int subIndex,
                                  String from) {
        // Kind 2 marks the click role; onReject would take its default branch and fail on the
        // casts.
        kind = 2;
        this.owner = presenter;
        this.position = position;
        target = wallPaper;
        this.index = subIndex;
        this.tag = from;
    }
}
