/*
 * Dialog with three rows that choose where the current wallpaper is applied: lock screen, home
 * screen or both. A tap stores the matching WallpaperManager flags in the static
 * WallpaperSaver.which, closes the dialog and passes the activity's icon to
 * WallpaperSaver.saveImageFromUrl.
 */
package com.telrino.wallpaper.ui.dialog;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.os.Bundle;
import android.view.View;

import com.telrino.wallpaper.R;
import com.telrino.wallpaper.ui.activity.WallpaperActivity;

import app.wallpaper.util.WallpaperSaver;

public class ChooseSetWallPaperTypeDialog extends Dialog implements View.OnClickListener {
    public final WallpaperActivity activity;

    public ChooseSetWallPaperTypeDialog(WallpaperActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_setting_type);
        // Must follow setContentView, because each row is looked up in the decor view and a
        // missing row throws.
        new ChooseSetWallPaperTypeDialog_ViewBinding(this, getWindow().getDecorView());
    }

    /**
     * The row picks the screens the picture on show goes to; then it is saved and set.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_set_lock_screen) {
            // which is static, so it is set before the save call and keeps its value for any later
            // save.
            WallpaperSaver.which = WallpaperManager.FLAG_LOCK;
        } else if (id == R.id.ll_set_desktop) {
            WallpaperSaver.which = WallpaperManager.FLAG_SYSTEM;
        } else {
            // Any other id, in this layout the both row, gets FLAG_SYSTEM | FLAG_LOCK, that is 1 |
            // 2 = 3.
            WallpaperSaver.which = WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK;
        }
        dismiss();
        WallpaperSaver.saveImageFromUrl(activity, activity.icon);
    }
}
